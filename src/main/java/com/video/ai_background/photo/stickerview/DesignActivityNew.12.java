package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.cardview.widget.CardView;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;
import java.util.ArrayList;

/**
 * Builds its dialogs in code on top of the shared layout_rate layout, sizing every piece as a
 * fraction of the stored screen size.
 */
public class DesignActivityNew extends Activity{
	static  CardView captureCard;
	public static FrameLayout LAYOUT_CONTRO_STICKER ;
	/**
	 * These sizes are read by every dialog builder in this class. They must be set before any
	 * dialog is shown; at 0 the dialogs collapse to zero size.
	 */
	public static int witdhScreen, heightScreen;
	/**
	 * These lists are static and outlive this activity. A non-empty BackgroundSeverArray makes
	 * taskLoadBackgroundServer reuse it instead of loading again.
	 */
	public static ArrayList<String> nameTypeBackgroundSeverArray = new ArrayList<>();
	public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();
	public RecyclerListAdapter adapterLAYERS;
	MotionView motionView;
	FrameLayout bottomContainer;
	Dialog dialogSave;
	ProgressDialog progressDialog;
	String currentPath;
	DownloadAllData2 downloadAllData;
	/**
	 * Shows the save dialog with two choices, PNG and JPG. Any exception while building it is
	 * swallowed, so the dialog can appear only partly filled.
	 */
	public void saveOptionSave(final Activity act) {
		try {
			dialogSave = new Dialog(act);
			dialogSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogSave.setContentView(R.layout.layout_rate);
			dialogSave.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogSave.show();
			dialogSave.setCancelable(true);
			android.widget.FrameLayout layoutRoot = (android.widget.FrameLayout) dialogSave.findViewById(R.id.layoutRoot);
			android.widget.FrameLayout Frame_main = Util.createFrameCenter(act, 0, 0, android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
			layoutRoot.addView(Frame_main);
			// The save dialog is sized from the width alone: 1080 pixels gives 810 by 561.
			android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams((int) (witdhScreen * (0.75)), (int) (witdhScreen * (0.52)));
			lp.gravity = Gravity.CENTER;
			layoutRoot.setLayoutParams(lp);

			GradientDrawable drawableBg1 = new GradientDrawable();
			drawableBg1.setColor(Color.parseColor("#ffffff"));
			// Integer division truncates the corner radius: a 1080-pixel width gives 1080 / 74 =
			// 14, not 14.59.
			drawableBg1.setCornerRadius(witdhScreen / 74);
			Frame_main.setBackground(drawableBg1);
			Frame_main.setAlpha(1f);

			android.widget.TextView textView1 = new android.widget.TextView(this);
			android.widget.FrameLayout.LayoutParams lp1 = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
			lp1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			lp1.topMargin = (int) (witdhScreen * (0.017));
			textView1.setLayoutParams(lp1);
                setTextAppearance(textView1, act, android.R.style.TextAppearance_Medium);
                 textView1.setTypeface(textView1.getTypeface(), Typeface.BOLD);
                textView1.setLetterSpacing((float) (0.1));
                textView1.setText("Save As");
                textView1.setLetterSpacing((float) (0.1));
			textView1.setTextColor(Color.parseColor("#561aed"));
			layoutRoot.addView(textView1);
			// Vertical offsets and thicknesses here use heightScreen while widths use witdhScreen,
			// so the dialog's proportions shift with the screen's aspect ratio.
			android.widget.FrameLayout frame_line1 = Util.createFrameTop(this, 0, (int) (heightScreen * (0.06)), (int) (witdhScreen * (0.62)), (int) (heightScreen * (0.002)));
			frame_line1.setBackgroundColor(Color.parseColor("#afafc0"));
			layoutRoot.addView(frame_line1);
			// The PNG button sits lower than the JPG button: its top offset is 0.34 of the width
			// against 0.18. On a 1080-pixel width that is 367 against 194.
			android.widget.FrameLayout frame_choose_1 = Util.createFrameTop(this, 0, (int) (witdhScreen * (0.34)), (int) (witdhScreen * (0.6)), (int) (heightScreen * (0.063)));
			GradientDrawable drawableBg2 = new GradientDrawable();
			drawableBg2.setCornerRadius((int) (witdhScreen * (0.01)));
			drawableBg2.setColor(Color.parseColor("#561aed"));
			frame_choose_1.setBackground(drawableBg2);
			layoutRoot.addView(frame_choose_1);

			android.widget.TextView textChoose1 = new android.widget.TextView(this);
			android.widget.FrameLayout.LayoutParams lp_choose1 = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
			lp_choose1.gravity = Gravity.CENTER;
			textChoose1.setLayoutParams(lp_choose1);
			textChoose1.setGravity(Gravity.CENTER);
                setTextAppearance(textChoose1, act, android.R.style.TextAppearance_Small);
			textChoose1.setLetterSpacing((float) (0.1));

			textChoose1.setText("LOGO WITH TRANPARENT/.PNG");
			textChoose1.setTextColor(Color.parseColor("#ffffff"));
			frame_choose_1.addView(textChoose1);

			android.widget.FrameLayout frame_choose_2 = Util.createFrameTop(this, 0, (int) (witdhScreen * (0.18)), (int) (witdhScreen * (0.62)), (int) (heightScreen * (0.063)));
			GradientDrawable drawableBg3 = new GradientDrawable();
			drawableBg3.setCornerRadius((int) (witdhScreen * (0.01)));
			drawableBg3.setColor(Color.parseColor("#ff4b72"));
			frame_choose_2.setBackground(drawableBg3);
			layoutRoot.addView(frame_choose_2);
			android.widget.TextView textChoose2 = new android.widget.TextView(this);
			android.widget.FrameLayout.LayoutParams lp_choose2 = new android.widget.FrameLayout.LayoutParams((int) (witdhScreen * (0.45)), android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
			lp_choose2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
			textChoose2.setLayoutParams(lp_choose2);
			textChoose2.setGravity(Gravity.CENTER);
			setTextAppearance(textChoose2, act, android.R.style.TextAppearance_Small);
			textChoose2.setLetterSpacing((float) (0.1));
			textChoose2.setText("LOGO WITH BACKGROUND/.JPG");
			textChoose2.setTextColor(Color.parseColor("#ffffff"));
			frame_choose_2.addView(textChoose2);
			frame_choose_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A failed dismiss is ignored on purpose, so the save task still starts.
					try {
						dialogSave.dismiss();
					} catch (Exception e) {

					}

					// Clearing the selection and invalidating before the capture keeps the
					// selected-state drawing out of the image taken from captureCard. This happens
					// on both the PNG and JPG paths.
					if (motionView.getSelectedEntity() != null) {
						motionView.getSelectedEntity().setIsSelected(false);
						motionView.invalidate();
					}
					// captureCard is static and must already hold the card to capture when a
					// choice is tapped.
					SavePNG s = new SavePNG(captureCard);
					s.execute();
				}
			});
			frame_choose_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialogSave.dismiss();
					} catch (Exception e) {

					}
					if (motionView.getSelectedEntity() != null) {
						motionView.getSelectedEntity().setIsSelected(false);
						motionView.invalidate();
					}
					SaveJPG s = new SaveJPG(captureCard);
					s.execute();
				}
			});
		} catch (Exception e) {

		}
	}
	/**
	 * The layers are set up before the sticker is added, so the sticker lands in adapterLAYERS.
	 * The sticker comes from currentPath.
	 */
	public void setDataUserSelect(int radius, int leng_angle, boolean is_cropFront) {
		initLayers();
		LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
		ToolStatic.addSticker(is_cropFront, DesignActivityNew.this, currentPath, motionView, adapterLAYERS, false, radius, leng_angle);
	}
	public void setTextAppearance(TextView textView, Context context, int Style) {
		// Below API 23 only the two-argument setTextAppearance exists.
		if (Build.VERSION.SDK_INT < 23) {
			textView.setTextAppearance(context, Style);
		} else {
			textView.setTextAppearance(Style);
		}
	}
	final int stickerLimit;
	Dialog dialogConfirm;
	Dialog tutorialDialog;
	LoadDataBackground backgroundLoader;
	public void showDialogBackgroundDownload(String SERVER_LINK, String NAME_Download) {
		// A second call while progressDialog is still set is ignored, so only one template
		// download runs from here at a time.
		if (progressDialog == null) {
			progressDialog = DialogLoading.getNewProcess_Have_percent(this,
					"Downloading Template...",
					true);
			progressDialog.show();
			progressDialog.setCancelable(true);

			// The listener only acts while the download is unfinished. It cancels the download and
			// clears progressDialog so a later call can start again. After a finished download
			// this listener leaves progressDialog set, so further calls to this method do nothing.
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (!downloadAllData.isFinish()) {
						dialog.dismiss();
						downloadAllData.cancelDow();
						progressDialog = null;
						Toast.makeText(DesignActivityNew.this, "Download was cancel", Toast.LENGTH_SHORT).show();
					}
				}
			});
			String URL_ASSET = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(SERVER_LINK);
			// Any earlier downloader is cancelled before it is replaced, so two downloads never
			// report to the same dialog from this method.
			if (downloadAllData != null) {
				downloadAllData.cancelDow();
				downloadAllData = null;
			}
			downloadAllData = new DownloadAllData2(this, progressDialog, URL_ASSET, SERVER_LINK, NAME_Download);
			downloadAllData.execute();
		}
	}

	/**
	 * Replaces any tutorial dialog still open, so only one is ever shown from here.
	 */
	public void showTutorial2() {
		try {
			if (tutorialDialog != null) {
				if (tutorialDialog.isShowing()) tutorialDialog.dismiss();
				tutorialDialog = null;
			}
			tutorialDialog = new Dialog(DesignActivityNew.this);
			tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tutorialDialog.setContentView(R.layout.layout_rate);
			tutorialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			tutorialDialog.show();
			tutorialDialog.setCancelable(true);

			FrameLayout LAYOUT_root = (FrameLayout) tutorialDialog.findViewById(R.id.layoutRoot);
			FrameLayout frameroot = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			LAYOUT_root.addView(frameroot);
			// The tutorial dialog is 0.85 of the width at a 16:9 height: 1080 pixels gives 918 by
			// 1632.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (witdhScreen * (0.85)), (int) (witdhScreen * (0.85)*16/9));
			lp.gravity = Gravity.CENTER;
			LAYOUT_root.setLayoutParams(lp);
			GradientDrawable drawableBg1 = new GradientDrawable();
			drawableBg1.setColor(Color.parseColor("#ffffff"));
			frameroot.setBackground(drawableBg1);
			frameroot.setAlpha(1f);
			/// TEXT CutOut Manual
			TextView textViewAppName = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * (0)), (int) (heightScreen * (0.010)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
			Util.setTextAppearance(textViewAppName, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
			textViewAppName.setText("CutOut Manual");
			textViewAppName.setTextColor(Color.parseColor("#ff4b72"));
			textViewAppName.setTypeface(font, Typeface.BOLD);
			textViewAppName.setLetterSpacing(0.1f);
			LAYOUT_root.addView(textViewAppName);
			///Frame LINE
			FrameLayout FrameLINE = Util.createFrameTop(this, 0, (int) (heightScreen * (0.065)), (int) (witdhScreen * (0.75)), (int) (heightScreen * (0.0015)));
			FrameLINE.setBackgroundColor(Color.parseColor("#afafc0"));
			LAYOUT_root.addView(FrameLINE);
			/// TEXT manual cut out hint
			TextView textViewYouCan = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * (0)), (int) (heightScreen * (0.08)), (int) (witdhScreen * (0.69)), FrameLayout.LayoutParams.WRAP_CONTENT);
			textViewYouCan.setText("Manual cut out background with Eraser Tool");
			Util.setTextAppearance(textViewYouCan, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textViewYouCan.setGravity(Gravity.CENTER);
			textViewYouCan.setTypeface(font, Typeface.BOLD);
			textViewYouCan.setLetterSpacing(0.09f);
			textViewYouCan.setTextColor(Color.parseColor("#9ba8bb"));
			LAYOUT_root.addView(textViewYouCan);
			//// VIDEO
			final VideoView textViewAppVideo = new VideoView(DesignActivityNew.this);
			// The video box height is 0.6 × 0.8 of the width scaled to 16:9: 1080 pixels gives
			// 518.4 × 16 / 9 = 921 after truncation.
			FrameLayout.LayoutParams lpVideo= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (((witdhScreen * (0.6))*(0.8))*16/9));
			lpVideo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			lpVideo.topMargin = (int) (heightScreen * (0.16));
			textViewAppVideo.setLayoutParams(lpVideo);
			LAYOUT_root.addView(textViewAppVideo);
			textViewAppVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689472"));
			textViewAppVideo.start();
			// Looping is turned on once the player is prepared, so the clip repeats for as long as
			// the dialog stays open.
			textViewAppVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);}
			});
			/// FRAME Close
			FrameLayout layoutBottomOK = Util.createFrameBottomCenter(this, -(int) (witdhScreen * (0)), (int) (witdhScreen * (0.03)), (int) (witdhScreen * (0.20)), (int) (witdhScreen * (0.08)));
			LAYOUT_root.addView(layoutBottomOK);
			GradientDrawable drawableBg5 = new GradientDrawable();
			drawableBg5.setCornerRadius((int) (witdhScreen * (0.01)));
			drawableBg5.setColor(Color.parseColor("#246df2"));
			layoutBottomOK.setBackground(drawableBg5);

			TextView textOK = Util.createTextViewCenterBottom(this, 0, (int) (witdhScreen * (0.17)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			textOK.setText("OK, Not show again");
			Util.setTextAppearance(textOK, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textOK.setGravity(Gravity.CENTER);
			textOK.setTypeface(textOK.getTypeface(), Typeface.BOLD);
			textOK.setLetterSpacing(0.09f);
			textOK.setTextColor(Color.parseColor("#757575"));
			LAYOUT_root.addView(textOK);
			TextView textviewCAncel1222 = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * (0)), (int) (heightScreen * (0)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			textviewCAncel1222.setText("Close");
			Util.setTextAppearance(textviewCAncel1222, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textviewCAncel1222.setGravity(Gravity.CENTER);
			textviewCAncel1222.setTypeface(textviewCAncel1222.getTypeface(), Typeface.BOLD);
			textviewCAncel1222.setLetterSpacing(0.09f);
			textviewCAncel1222.setTextColor(Color.parseColor("#ffffff"));
			layoutBottomOK.addView(textviewCAncel1222);

			textviewCAncel1222.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tutorialDialog.dismiss();
				}
			});

			textOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only this button stores "first" = false in the package-named preferences.
					// Close just dismisses.
					SharedPreferences pref1 = getSharedPreferences(getPackageName(), MODE_PRIVATE);
					SharedPreferences.Editor editor1 = pref1.edit();
					editor1.putBoolean("first", false);
					// apply() writes in the background, so the dialog closes without waiting for
					// the disk.
					editor1.apply();
					tutorialDialog.dismiss();
				}
			});

			// Playback stops on every dismissal. Because the dialog is cancelable, that includes
			// back and outside taps, not only the two buttons.
			tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					try {
						textViewAppVideo.stopPlayback();
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces any open text dialog, then builds a new one with an input field, Cancel and Add.
	 */
	public void show_inputTextDialog() {
		try {
			if (dialogConfirm != null) {
				if (dialogConfirm.isShowing()) dialogConfirm.dismiss();
				dialogConfirm = null;
			}
			dialogConfirm = new Dialog(DesignActivityNew.this);
			dialogConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogConfirm.setContentView(R.layout.layout_rate);
			dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogConfirm.show();
			dialogConfirm.setCancelable(true);

			FrameLayout LAYOUT_root = (FrameLayout) dialogConfirm.findViewById(R.id.layoutRoot);
			FrameLayout frameroot = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			LAYOUT_root.addView(frameroot);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (witdhScreen * (0.8)), (int) (witdhScreen * (0.75)));
			lp.gravity = Gravity.CENTER;
			LAYOUT_root.setLayoutParams(lp);
			GradientDrawable drawableBg1 = new GradientDrawable();
			drawableBg1.setColor(Color.parseColor("#ffffff"));
			frameroot.setBackground(drawableBg1);
			frameroot.setAlpha(1f);
			/// TEXT
			TextView textViewAppName = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * (0)), (int) (heightScreen * (0.010)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
			Util.setTextAppearance(textViewAppName, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
			textViewAppName.setText("Add Text");
			textViewAppName.setTextColor(Color.parseColor("#f00844"));
			textViewAppName.setTypeface(font, Typeface.BOLD);
			textViewAppName.setLetterSpacing(0.1f);
			LAYOUT_root.addView(textViewAppName);

			FrameLayout frame_TEXT_INPUT = Util.createFrameTop(this, 0, (int) (heightScreen * (0.055)), (int) (witdhScreen * (0.75)), (int) (heightScreen * (0.0015)));
			frame_TEXT_INPUT.setBackgroundColor(Color.parseColor("#afafc0"));
			LAYOUT_root.addView(frame_TEXT_INPUT);
			final EditText editTextDIALOG = new EditText(DesignActivityNew.this);
			editTextDIALOG.setBackgroundColor(Color.parseColor("#dfdfdf"));
			FrameLayout.LayoutParams lpEDIT= new FrameLayout.LayoutParams((int) (witdhScreen * (0.75)),  (int) (heightScreen * (0.21)));
			lpEDIT.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			lpEDIT.topMargin = (int) (heightScreen * (0.07));
			editTextDIALOG.setLayoutParams(lpEDIT);
			editTextDIALOG.setHint("Add Text here");
			editTextDIALOG.setGravity(Gravity.CENTER);
			LAYOUT_root.addView(editTextDIALOG);
			/// FRAME Cancel
			FrameLayout layoutBottomRemove = Util.createFrameBottomCenter(this, -(int) (witdhScreen * (0.17)), (int) (heightScreen * (0.02)), (int) (witdhScreen * (0.29)), (int) (witdhScreen * (0.1)));
			LAYOUT_root.addView(layoutBottomRemove);
			GradientDrawable drawableBg5 = new GradientDrawable();
			drawableBg5.setCornerRadius((int) (witdhScreen * (0.01)));
			drawableBg5.setColor(Color.parseColor("#afafc0"));
			layoutBottomRemove.setBackground(drawableBg5);

			TextView textviewCAncel = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * (0)), (int) (heightScreen * (0)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			textviewCAncel.setText("Cancel");
			Util.setTextAppearance(textviewCAncel, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textviewCAncel.setGravity(Gravity.CENTER);
			textviewCAncel.setTypeface(textviewCAncel.getTypeface(), Typeface.BOLD);
			textviewCAncel.setLetterSpacing(0.09f);
			textviewCAncel.setTextColor(Color.parseColor("#ffffff"));
			layoutBottomRemove.addView(textviewCAncel);
			/// FRAME ADD
			FrameLayout layoutBottomADD = Util.createFrameBottomCenter(this, (int) (witdhScreen * (0.17)), (int) (heightScreen * (0.02)), (int) (witdhScreen * (0.29)), (int) (witdhScreen * (0.1)));
			LAYOUT_root.addView(layoutBottomADD);
			GradientDrawable drawableBgADD = new GradientDrawable();
			drawableBgADD.setColor(Color.parseColor("#f00844"));
			drawableBgADD.setCornerRadius((int) (witdhScreen * (0.01)));
			layoutBottomADD.setBackground(drawableBgADD);
			TextView textviewAdd = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * (0)), (int) (heightScreen * (0)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			textviewAdd.setText("Add");
			Util.setTextAppearance(textviewAdd, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textviewAdd.setGravity(Gravity.CENTER);
			textviewAdd.setTypeface(textviewCAncel.getTypeface(), Typeface.BOLD);
			textviewAdd.setLetterSpacing(0.09f);
			textviewAdd.setTextColor(Color.parseColor("#ffffff"));
			layoutBottomADD.addView(textviewAdd);
			layoutBottomRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (dialogConfirm != null) dialogConfirm.dismiss();
					} catch (Exception e) {
					}
				}
			});

			layoutBottomADD.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Empty input keeps the dialog open and adds nothing. Whitespace-only text
						// is not empty and is added.
						if (!editTextDIALOG.getText().toString().equals("") ) {
							// The dialog is dismissed before the sticker is added. If adding
							// throws, the error is swallowed after the dialog has already closed.
							if (dialogConfirm != null) dialogConfirm.dismiss();
							addTEXT_Sticker(editTextDIALOG.getText().toString());
						}
					} catch (Exception e) {
						e.getMessage();
					}
				}
			});
		} catch (Exception e) {
		}
	}
	/**
	 * Loads background data from the server once per process. If the static list already has
	 * entries, the adapter is only refreshed.
	 */
	public void taskLoadBackgroundServer() {
		if (DesignActivityNew.BackgroundSeverArray.size() > 0) {
			refreshAdapterBackground();
			return;
		}
		// Any running loader is stopped first, so only one loader writes into
		// BackgroundSeverArray.
		if (backgroundLoader != null) {
			backgroundLoader.stopLOADATA();
			backgroundLoader=null;
		}
		// The names are cleared and the adapter refreshed before loading starts, so it shows an
		// empty list until the loader fills it.
		nameTypeBackgroundSeverArray.clear();
		refreshAdapterBackground();
		backgroundLoader = new LoadDataBackground(DesignActivityNew.this, BackgroundSeverArray, true);
		backgroundLoader.execute();
	}
	/**
	 * "Default" takes font.ttf from the current effect folder when that file exists, and otherwise
	 * the bundled Arial. Any other value is treated as a file name under fonts/ in the assets. A
	 * missing asset or a null text throws, and the error is swallowed, leaving the font unchanged.
	 */
	public void textChangedFont(final String text) {
		try {
			Typeface font;
			if (text.equals("Default")) {
				String path_font_stricker6 = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/" + "font.ttf";
				if (Util.checkExitFile(path_font_stricker6)) {
					font = Typeface.createFromFile(path_font_stricker6);
				} else {
					font = Typeface.createFromAsset(getAssets(), "fonts/Arial.ttf");
				}} else {
				font = Typeface.createFromAsset(getAssets(), "fonts/" + text);}
			// With no text entity selected, the font is built but not applied.
			TextEntity k = currentTextEntity();
			if (k != null) {
				k.getLayer().setTypeFACECurrent(font);
				// Bold, italic and underline are reset whenever the typeface changes. The chosen
				// name is stored as well, so the layer keeps the selection.
				k.getLayer().setBold(false);
				k.getLayer().setITATIC(false);
				k.getLayer().setUNDER_LINE(false);
				k.getLayer().getFont().setTypeface(text);
				k.updateEntity();
				motionView.invalidate();
			}
		} catch (Exception e) {
		}
	}
}
