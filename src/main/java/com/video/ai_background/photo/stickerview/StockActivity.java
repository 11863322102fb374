/*
 * Lets the user pick a stock photo or a colour and hands the choice back to the calling screen
 * through setResult, building the whole screen in code from the real display size. The screen has
 * a title bar, a row of category buttons, a search box, a three-column photo grid, a hidden colour
 * strip and a bottom banner ad. Picking a category or submitting a search sets pageNumber back to
 * 1, clears the shared static list and restarts LoadJSonDataStock through loadALL_DATA_AGAIN.
 * Scrolling to the bottom asks for the next page, and refeshAdapter appends each page to the list.
 * Tapping a photo opens a preview whose Apply button starts DownloadAllDataStock;
 * finisDownloadBackground then returns the result, sometimes after an interstitial ad. State moves
 * between these steps through static fields and MANAGER_DATA, so onCreate must build the adapter
 * before the first load starts.
 */
package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockActivity extends Activity {

	/**
	 * Real display width in pixels, set in onCreate before any view is built. Nearly every size
	 * and margin on this screen is a fraction of it, so each builder method needs onCreate to have
	 * run first.
	 */
	public static int witdhScreen;
    /**
     * Usable height: the real display height minus the status and navigation bar heights. For
     * example, 2400 - 80 - 130 = 2190 px.
     */
    public static int heightScreen;
	EditText searchEditText;
	final int stockCode = 101211;
	final int limit = 256;
	/**
	 * One-based page of the current type or search term. Every new type or search sets it back to
	 * 1, the scroll listener raises it by one, and the Reload button asks for the same page again.
	 */
	int pageNumber = 1;
	String currentType = "HEART";
	/**
	 * The category label and card shown as selected. A click on another category greys them out
	 * before the new button takes their place.
	 */
	TextView selectedText;
	CardView selectedCard;
	/**
	 * True while a download started from clickItemData is running. Further item clicks are ignored
	 * until the progress dialog's dismiss listener clears it.
	 */
	boolean isDownloading;
	/**
	 * Request code that onActivityResult checks before it reads the picked photo path.
	 */
	final int pickRequestCode = 74034;
	/**
	 * Static lists. array_Data_Current_Type is the list the grid adapter is bound to, and it is
	 * cleared when the screen opens and whenever the category or search term changes.
	 */
	public static ArrayList<PixalData> array_Data_Current_Type = new ArrayList<PixalData>();;
	/**
	 * Emptied when the server cannot be reached, just before the retry dialog is shown.
	 */
	public static ArrayList<PixalData> array_Data_ALL = new ArrayList<PixalData>();;
	private ClipboardManager myClipboard;
	private ClipData myClip;
	/**
	 * Static adapter bound to array_Data_Current_Type. Any change to that list only shows up after
	 * notifyDataSetChanged is called on it.
	 */
	public static StockRecyleViewAdapter mAdapterBackground;
	/**
	 * Set to the full screen width when the grid is built.
	 */
	public static int height_item_grid;
	RecyclerView gridRecycler;
	FrameLayout mainContent;
	LinearLayout typeButtonsLayout;
	FrameLayout titleBar;
	/**
	 * At most one download is referenced: showDialogTextDownload cancels the old task before it
	 * creates a new one, and the dismiss listener cancels it.
	 */
	DownloadAllDataStock downloadTask;
	FrameLayout typeContainer;
	FrameLayout searchContainer;
	FrameLayout bottomContainer;
	FrameLayout colorBackground;
	/**
	 * Created in onCreate and handed to every LoadJSonDataStock that loadALL_DATA_AGAIN starts.
	 */
	FrameLayout loaderContainer;
	/**
	 * Created fresh for each download in showDialogTextDownload and set to null when it is
	 * dismissed on finish or cancel.
	 */
	ProgressDialog progressDialog;
	/**
	 * Each call to addItemTypeSticker appends one card and one label, so both lists hold the
	 * buttons in the order they were created.
	 */
	ArrayList<TextView> typeTextViews = new ArrayList<>();
	ArrayList<CardView> typeCards = new ArrayList<>();
	
	/**
	 * Each of these dialogs is rebuilt on every request, and any instance still showing is
	 * dismissed first, so at most one of each kind is on screen.
	 */
	Dialog previewDialog;
	Dialog exitDialog;
	/**
	 * Height of the banner slot: the adaptive banner height plus 0.6% of heightScreen.
	 */
	int adLayoutHeight;
    AdView adView;
    AdSize adSize;
	/**
	 * Static category names filled by loadTypeButtonBackground and cleared when that task is
	 * constructed.
	 */
	static ArrayList<String> typeList = new ArrayList<>();
	/**
	 * Static, so it counts finished downloads across every opening of this screen.
	 * finisDownloadBackground sets it back to 0 each time it shows an interstitial.
	 */
	static int interstitialCount = 0;
	/**
	 * The running page loader. loadALL_DATA_AGAIN replaces it, and the scroll listener reads its
	 * status, so it is set in onCreate before the user can scroll.
	 */
	LoadJSonDataStock loadDataTask;
	int clickedPosition;

    /**
     * Hides the soft keyboard for whichever view has focus. It does nothing when no view has
     * focus.
     */
    private void closeKeyborad() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /** Returns an adaptive banner size for the current screen width */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banners take their width in dp, so pixels are divided by density. For example,
        // 1080 px / 2.75 = 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

	/**
	 * Builds one category button inside the given row: a FrameLayout holding a rounded CardView
	 * with a bold label. When selected is true, the button is drawn pink and becomes the current
	 * selection. Its click handler moves the highlight, switches the grid back into view and
	 * reloads page 1 of that category.
	 */
	public void addItemTypeSticker(final LinearLayout typeButtonsLayout, final String type, boolean selected, boolean isNew) {
		FrameLayout buttonTypeLayout = new FrameLayout(this);
		LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParamsBtn.gravity = Gravity.CENTER;
		layoutParamsBtn.setMargins(10, 0, 0, 0);
		buttonTypeLayout.setLayoutParams(layoutParamsBtn);
		typeButtonsLayout.addView(buttonTypeLayout);
		
		final CardView card = new CardView(this);
	    // Card height is 15% of the screen width, for example 0.15 * 1080 = 162 px; the card's
	    // width follows its label.
	    FrameLayout.LayoutParams paramsCard = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.15));
	    paramsCard.gravity = Gravity.CENTER_HORIZONTAL;
	    paramsCard.topMargin = (int) (heightScreen * 0.01);
	    card.setCardBackgroundColor(Color.parseColor("#ebebeb"));
	    card.setLayoutParams(paramsCard);
	    buttonTypeLayout.addView(card);
	    card.setRadius((int) (witdhScreen*0.04));
	    card.setUseCompatPadding(true);
	    card.setElevation((int) (witdhScreen*0.005));
	    
	    final TextView textView = new TextView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		card.addView(textView);
		// The spaces on each side pad the label, so the wrap-content card comes out wider than the
		// bare text.
		textView.setText("       " + type + "       ");
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		textView.setLetterSpacing(0.0f);
		typeCards.add(card);
		typeTextViews.add(textView);
		
		if(selected) {
			textView.setTextColor(Color.parseColor("#ffffff"));
			card.setCardBackgroundColor(Color.parseColor("#fd436b"));
			selectedCard = card;
			selectedText = textView;
		} else {
			textView.setTextColor(Color.parseColor("#282828"));
	        card.setCardBackgroundColor(Color.parseColor("#ebebeb"));
		}

		buttonTypeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The previous selection can be null when no button was created selected; the
				// empty catch then skips restoring it and the click goes on.
				try {
					selectedText.setTextColor(Color.parseColor("#282828"));
					selectedCard.setCardBackgroundColor(Color.parseColor("#ebebeb"));
				} catch (Exception e) {
				}
				selectedCard = card;
				selectedText = textView;
				searchEditText.setHint(type);
				textView.setTextColor(Color.parseColor("#ffffff"));
				card.setCardBackgroundColor(Color.parseColor("#fd436b"));
				colorBackground.setVisibility(View.INVISIBLE);
				gridRecycler.setVisibility(View.VISIBLE);
				// The page is reset and the list emptied before the reload, so the new category's
				// first page does not land after the old items. While the list is empty, the
				// scroll listener also stops asking for more pages.
				pageNumber = 1;
				MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = type;
				array_Data_Current_Type.clear();
				loadALL_DATA_AGAIN(pageNumber, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
			}
		});
	}

	/**
	 * Dismisses and drops the progress dialog. Dismissing also fires the listener set in
	 * showDialogTextDownload, which cancels a download that has not finished. If the dialog is
	 * already null, the empty catch swallows the error.
	 */
	public void cancelDownloadVideo() {
		try {
			progressDialog.dismiss();
			progressDialog = null;
		} catch (Exception e) {
		}
	}
	
	/**
	 * Clears the full data list and opens the retry dialog, which offers Continue or Reload.
	 */
	public void cannotloaddatserver() {
		array_Data_ALL.clear();
		exit_Dialog();
	}

	/**
	 * Handles a tap on a grid item unless a download is already running. It stores the name and
	 * folder in MANAGER_DATA, then looks for icon.png and then icon.jpg in the local folder from
	 * AppUtil.getPath_source_effect. If either file exists, the name is returned as "data" and the
	 * folder as "type", and the activity finishes with no download. Otherwise it marks a download
	 * as running and passes name_effect to showDialogTextDownload as the URL.
	 */
	public void clickItemData(int position, String name_effect, String foldername) {
		clickedPosition = position;
		if (isDownloading) {
			return;
		}
		MANAGER_DATA.name_effect = name_effect;
		MANAGER_DATA.NAME_TYPE_FRAME = foldername;
		
		if ((Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, foldername) + "/icon.png"))) {
			clickedPosition = position;
			Intent intent = new Intent();
			intent.putExtra("data", name_effect);
			intent.putExtra("type", foldername);
			setResult(RESULT_OK, intent);
			finish();
			
		} else if ((Util.checkExitFile(AppUtil.getPath_source_effect(name_effect, foldername) + "/icon.jpg"))) {
			clickedPosition = position;
			Intent intent = new Intent();
			intent.putExtra("data", name_effect);
			intent.putExtra("type", foldername);
			setResult(RESULT_OK, intent);
			finish();
			
		} else {
			isDownloading = true;
			showDialogTextDownload(name_effect);
		}
	}
	
	/**
	 * Builds the retry dialog on the layout_rate layout: a title, a divider, a message and two
	 * buttons. The root is sized to 80% by 46.5% of the screen width, for example 864 x 502 px on
	 * a 1080 px screen. Continue only closes the dialog. Reload closes it and requests the same
	 * pageNumber and type again. Any exception while building is swallowed, so no dialog appears
	 * in that case.
	 */
	public void exit_Dialog() {
        try {
            if (exitDialog != null) {
                if (exitDialog.isShowing())
                    exitDialog.dismiss();
                exitDialog = null;
            }
            // The old instance was dismissed above, so repeated load failures replace the dialog
            // instead of stacking copies of it.
            exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.layout_rate);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            exitDialog.show();
            exitDialog.setCancelable(true);

            FrameLayout layoutRoot = exitDialog.findViewById(R.id.layoutRoot);
            FrameLayout layoutRTContainer = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(layoutRTContainer);
            // These sizes are set on layoutRoot, the layout's own root, not on the container added
            // to it just above.
            FrameLayout.LayoutParams layoutRTContainerParams = new FrameLayout.LayoutParams((int) (0.8 * witdhScreen), (int) (0.465*witdhScreen));
            layoutRTContainerParams.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(layoutRTContainerParams);

            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setColor(Color.parseColor("#ffffff"));
            layoutRTContainer.setBackground(gdDefault);
            layoutRTContainer.setAlpha(1.0f);

            // dialog title
            TextView textTitle = Util.createTextViewTopCener(this.getApplicationContext(), (0*witdhScreen), (int) (0.01*heightScreen), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(textTitle,this, android.R.style.TextAppearance_Medium);
            textTitle.setText("Connect Internet?");
            textTitle.setTextColor(Color.parseColor("#8338ec"));
            textTitle.setTypeface(typeface, Typeface.BOLD);
            textTitle.setLetterSpacing(0.1f);
            layoutRoot.addView(textTitle);
            
            //line center
            FrameLayout lineRate = Util.createFrameTop(this, 0, (int) (0.055*heightScreen), (int) (0.75*witdhScreen), (int) (0.0015*heightScreen));
            lineRate.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineRate);

            //text content
            TextView textMessage = Util.createTextViewTopCener(this.getApplicationContext(), (0*witdhScreen), (int) (0.06*heightScreen), (int) (0.69*witdhScreen), FrameLayout.LayoutParams.WRAP_CONTENT);
			textMessage.setText("Can't load data from server. Please connect internet!");
			Util.setTextAppearance(textMessage, this, android.R.style.TextAppearance_Small);
			textMessage.setGravity(Gravity.CENTER);
			textMessage.setTypeface(typeface, Typeface.BOLD);
			textMessage.setLetterSpacing(0.09f);
			textMessage.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(textMessage);

            // Continue and Reload use the same 0.29 x 0.1 screen-width size and vertical offset.
            // Their horizontal offsets differ only in the sign of 0.17 * width.
            FrameLayout layoutButtonCancel = Util.createFrameTopCenter(this, (-1) * (int) (0.17*witdhScreen), (int) (0.32*witdhScreen), (int) (0.29*witdhScreen), (int) (0.1*witdhScreen));
            layoutRoot.addView(layoutButtonCancel);
            GradientDrawable gdButtonCancel = new GradientDrawable();
            gdButtonCancel.setCornerRadius((int) (0.01*witdhScreen));
            gdButtonCancel.setColor(Color.parseColor("#afafc0"));
            layoutButtonCancel.setBackground(gdButtonCancel);

            TextView textContinue = Util.createTextViewCenter(this.getApplicationContext(), (0*witdhScreen), (0*heightScreen), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textContinue.setText("Continue");
            Util.setTextAppearance(textContinue, this, android.R.style.TextAppearance_Small);
            textContinue.setGravity(Gravity.CENTER);
            textContinue.setTypeface(textContinue.getTypeface(), Typeface.BOLD);
            textContinue.setLetterSpacing(0.09f);
            textContinue.setTextColor(Color.parseColor("#ffffff"));
            layoutButtonCancel.addView(textContinue);
            // reload button
            
            FrameLayout layoutButtonReload = Util.createFrameTopCenter(this, (int) (0.17*witdhScreen), (int) (0.32*witdhScreen), (int) (0.29*witdhScreen), (int) (0.1*witdhScreen));
            layoutRoot.addView(layoutButtonReload);
            GradientDrawable gdButtonReload = new GradientDrawable();
            gdButtonReload.setColor(Color.parseColor("#8338ec"));
            gdButtonReload.setCornerRadius((int) (0.01*witdhScreen));
            layoutButtonReload.setBackground(gdButtonReload);

            TextView textReloadData = Util.createTextViewCenter(this.getApplicationContext(), (0*witdhScreen), (0*heightScreen), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textReloadData.setText("Reload");
            Util.setTextAppearance(textReloadData, this, android.R.style.TextAppearance_Small);
            textReloadData.setGravity(Gravity.CENTER);
            textReloadData.setTypeface(textContinue.getTypeface(), Typeface.BOLD);
            textReloadData.setLetterSpacing(0.09f);
            textReloadData.setTextColor(Color.parseColor("#ffffff"));
            layoutButtonReload.addView(textReloadData);
            
            layoutButtonCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        if (exitDialog != null)
                            exitDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            
            // Reload asks again for the page of the current type that failed.
            layoutButtonReload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        if (exitDialog != null)
                            exitDialog.dismiss();
                        loadALL_DATA_AGAIN(pageNumber, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
        }
    }
	
	/**
	 * Called when a download ends, with the value to return as "data". It closes the progress
	 * dialog and counts the download. When an interstitial is loaded and the count has reached 2,
	 * it resets the count and shows the ad; the result is delivered when the ad closes. Otherwise
	 * it returns the result and finishes at once. Example: the first download gives count 1 and
	 * returns directly; the second gives 2 and shows a loaded ad. If no ad is loaded at that
	 * point, the count keeps growing until one is.
	 */
	public void finisDownloadBackground(final String data) {
		try {
			progressDialog.dismiss();
			progressDialog = null;
			interstitialCount++;
			if(ADMOB.mInterstitialAd != null && interstitialCount >= 2) {
				interstitialCount = 0;
				ADMOB.mInterstitialAd.show(StockActivity.this);
				// When the ad is shown, the result is only delivered and the activity only
				// finished once the ad is dismissed or fails to show.
				ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						Log.d("TAG", "The ad failed to show.");
						// A failed show goes through the dismissal handler, so the caller still
						// gets its result.
						onAdDismissedFullScreenContent();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Set the ad reference to null so you don't show the ad a second time.
						ADMOB.mInterstitialAd = null;
						Log.d("TAG", "The ad was shown.");
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						Intent intent = new Intent();
						intent.putExtra("data", data);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
			} else {
				Intent intent = new Intent();
				intent.putExtra("data", data);
				setResult(RESULT_OK, intent);
				finish();
			}
        } catch (Exception e) {
        }
    }

	/**
	 * Returns the system navigation bar height in pixels. It returns 0 when the device has a
	 * permanent menu key or the system dimension is not found.
	 */
	public int getNavigationBarHeight() {
		boolean hasMenuKey = ViewConfiguration.get(this)
		.hasPermanentMenuKey();
		int resourceId = getResources().getIdentifier("navigation_bar_height",
		"dimen", "android");

		if (resourceId > 0 && !hasMenuKey) {
			return getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}
    
    /**
     * Reads the system status bar height in pixels, or returns 0 when the resource does not exist.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
	
	/**
	 * Builds the colour strip, hidden at first, over the grid area. A picker icon on the left
	 * opens ColorPickerDialog. To its right, a scrollable row holds 34 fixed swatches. Both the
	 * picker and each swatch return the chosen hex code as the "color" extra and finish the
	 * activity.
	 */
	public void initColorBackground(FrameLayout bottomContainer) {
		colorBackground = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	    bottomContainer.addView(colorBackground);
	    colorBackground.setBackgroundColor(Color.parseColor("#2c2c2c"));
	    colorBackground.setVisibility(View.INVISIBLE);
	    
		ImageView imageView = Util.createImageViewLeftCenter(this, (int) (0.0 * witdhScreen), (int) (0.0 * heightScreen), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (0.09 * heightScreen));
        // The icon image is loaded only while the activity is not finishing, because Glide cannot
        // start a request for a finishing activity.
        if (!isFinishing()) {
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(imageView);
        }
		colorBackground.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog
                        .Builder(StockActivity.this)        				// Pass Activity Instance
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorCode) {
                                Intent intent = new Intent();
                                intent.putExtra("color", colorCode);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .show();
            }
        });
	    
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		// The row is 78% of the width with a 20% left margin, which leaves the left edge for the
		// picker icon. On a 1080 px screen the row is 842 px wide and starts at 216 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen*0.78),(int) (heightScreen*0.12));
		layoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
		layoutParams.leftMargin = (int) (witdhScreen*0.2);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setLayoutParams(layoutParams);
		colorBackground.addView(horizontalScrollView);
		
		LinearLayout buttonsLayout = new LinearLayout(this);
		FrameLayout.LayoutParams layoutParamsBtn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsBtn.gravity = Gravity.LEFT | Gravity.CENTER;
		buttonsLayout.setLayoutParams(layoutParamsBtn);
		horizontalScrollView.addView(buttonsLayout);
		final String[] colorCode = {"#ffffff","#cccccc","#999999","#666666","#333333","#000000","#ffee90","#ffd700","#daa520","#b8860b","#ccff66","#adff2f","#01fa9a","#01ff7f","#01ff00","#32cd32","#3cb371","#99cccc","#66cccc","#339999","#669999","#006666","#336666","#ffcccc","#ff9999","#ff3333","#ff0033","#cc0033","#f3cebd","#ebc243","#404041","#72c2bd","#f96f7e","#aeed9e"};
		for(int i=0;i<colorCode.length;i++) {
			final FrameLayout buttonTypeLayout = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen*0.12), (int) (heightScreen*0.12), Color.parseColor(colorCode[i]));
			buttonsLayout.addView(buttonTypeLayout);
			// A final copy of the loop index is captured, so each swatch listener returns its own
			// colour.
			final int codePosition = i;
			buttonTypeLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("color", colorCode[codePosition]);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
	}
	
	/**
	 * Builds the search box inside a rounded card, with its hint set to the current category. A
	 * search can come from two places: the keyboard's NEXT action or a hardware ENTER key-down.
	 * Either one replaces the current type with the typed text, resets paging, clears the list and
	 * reloads. This runs last in onCreate, so searchEditText is null until then.
	 */
	public void initEditTextSearch() {		
		CardView cardEdittext = Util.createCardViewCenter(this, 0, 0, (int) (witdhScreen*0.8), (int) (heightScreen*0.064));
		cardEdittext.setCardBackgroundColor(Color.parseColor("#f5f5f5"));
		cardEdittext.setRadius((int) (witdhScreen*0.04));
		searchContainer.addView(cardEdittext);
		
		ImageView imageView = Util.createImageViewLeftCenter(this, (int) (witdhScreen*0.03), 0, (int) (heightScreen*0.029), (int) (heightScreen*0.029));
		cardEdittext.addView(imageView);
		
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.skipMemoryCache(false);
		requestOptions.centerCrop();
	    requestOptions.override(200,200);
	    Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/search.png")).apply(requestOptions).into(imageView);
		
		searchEditText = new EditText(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen*0.5),(int) (heightScreen*0.058));
		layoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
		layoutParams.leftMargin = (int) (witdhScreen*0.11);
		searchEditText.setBackgroundResource(android.R.color.transparent);
		searchEditText.setLayoutParams(layoutParams);
		cardEdittext.addView(searchEditText);
		searchEditText.setHint(MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
		searchEditText.setMaxLines(1);
		searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		searchEditText.setImeActionLabel("Search", KeyEvent.KEYCODE_ENTER);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
            @Override  
            public boolean onEditorAction(TextView v, int actionId,  
                    KeyEvent event) {  
                // Only the NEXT action starts a search and consumes the event; any other action
                // returns false, so the system handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                	pageNumber = 1;
					MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = searchEditText.getText().toString();
					array_Data_Current_Type.clear();
					loadALL_DATA_AGAIN(pageNumber, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
                    return true;  
                }
                return false;  
            }  
        });
		
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {  
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))  
				{             
					pageNumber = 1;
					MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = searchEditText.getText().toString();
					array_Data_Current_Type.clear();
					loadALL_DATA_AGAIN(pageNumber, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
				}  
				// Always returns false, so the key event still reaches the default handling even
				// after a search starts.
				return false;  
			}
		});
	}
	
	/**
	 * Builds the title bar: an exit icon that finishes without setting a result, so the caller
	 * gets RESULT_CANCELED, and a centred title.
	 */
	public void initTitle() {
		
		ImageView imageView = Util.createImageViewLeft(this, (int) (witdhScreen*0.02), (int) (witdhScreen*0.0), (int) (heightScreen*0.03), (int) (heightScreen*0.03));
		titleBar.addView(imageView);
		RequestOptions requestOptions = new RequestOptions();
        Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/exit.png")).apply(requestOptions).into(imageView);
		
		TextView textTitle = new TextView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
        textTitle.setLayoutParams(layoutParams);
        titleBar.addView(textTitle);
		textTitle.setText("STOCK PHOTOS");
		textTitle.setGravity(Gravity.CENTER);
		// Uses this class's own setTextAppearance, which picks the call that fits the SDK level.
		setTextAppearance(textTitle, this, android.R.style.TextAppearance_Medium);
		textTitle.setTypeface(textTitle.getTypeface(), Typeface.NORMAL);
		textTitle.setLetterSpacing(0.0f);
		textTitle.setTextColor(Color.parseColor("#000000"));
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	/**
	 * Builds the row of category buttons inside a full-width horizontal scroll view. It adds nine
	 * fixed categories, with Bokeh selected first to match the type that onCreate loads first.
	 */
	public void initTypeBackground() {
		FrameLayout layoutTextContainer = Util.createFrameTop(this, 0, 0, witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT);
		typeContainer.addView(layoutTextContainer);
		typeContainer.setBackgroundColor(Color.parseColor("#ffffff"));
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setLayoutParams(layoutParams);
		layoutTextContainer.addView(horizontalScrollView);
		
		typeButtonsLayout = new LinearLayout(this);
		FrameLayout.LayoutParams layoutParamsBtn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParamsBtn.gravity = Gravity.LEFT | Gravity.CENTER;
		typeButtonsLayout.setLayoutParams(layoutParamsBtn);
		horizontalScrollView.addView(typeButtonsLayout);
		addItemTypeSticker(typeButtonsLayout, "Bokeh", true, false);
		addItemTypeSticker(typeButtonsLayout, "Wood", false, false);
		addItemTypeSticker(typeButtonsLayout, "Car", false, false);
		addItemTypeSticker(typeButtonsLayout, "Colorful", false, false);
		addItemTypeSticker(typeButtonsLayout, "Wall", false, false);
		addItemTypeSticker(typeButtonsLayout, "Holiday", false, false);
		addItemTypeSticker(typeButtonsLayout, "Winter", false, false);
		addItemTypeSticker(typeButtonsLayout, "Spring", false, false);
		addItemTypeSticker(typeButtonsLayout, "Beach", false, false);
	}
	
	/**
	 * Builds the photo grid: a vertical RecyclerView with three columns, bound to
	 * array_Data_Current_Type through a new static adapter. It then adds the scroll listener that
	 * loads the next page.
	 */
	public void intGridBackground() {
		height_item_grid = witdhScreen;
		gridRecycler = new RecyclerView(this);
		FrameLayout.LayoutParams layoutParamsGridView = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParamsGridView.gravity = Gravity.LEFT | Gravity.CENTER;
		gridRecycler.setLayoutParams(layoutParamsGridView);
		bottomContainer.addView(gridRecycler);		
		bottomContainer.setBackgroundColor(Color.parseColor("#ffffff"));
		
		mAdapterBackground = new StockRecyleViewAdapter(this, array_Data_Current_Type);
		gridRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
		gridRecycler.setPadding(0, (int) (0.005*heightScreen), 0, (int) (0.005*heightScreen));
		gridRecycler.setHasFixedSize(true);
		gridRecycler.setAdapter(mAdapterBackground);
		gridRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
		    @Override
		    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		        super.onScrolled(recyclerView, dx, dy);
		        // Fires on every scroll event while the list is at its bottom. The next page is
		        // asked for only once the last load has ended, so a pending page is never replaced.
		        if (!recyclerView.canScrollVertically(1) && !array_Data_Current_Type.isEmpty() && loadDataTask.getStatus() == AsyncTask.Status.FINISHED) {
		        	// Pre-increment: the page after the last one loaded is requested. An emptied
		        	// list is still waiting for its first page, which must not be replaced.
		        	loadALL_DATA_AGAIN(++pageNumber, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
		        }
		    }
		});
	}
	
	/**
	 * Starts loading one page of a type or search term. It calls notify first, so a list just
	 * emptied by the caller disappears from the grid at once. A loader that is still running gets
	 * setCancelLoad and cancel(true) before its replacement starts, so only one loader is
	 * referenced. The parameters hide the fields of the same names, so this method never changes
	 * the field pageNumber.
	 */
	public void loadALL_DATA_AGAIN(int pageNumber, String currentType) {
		refreshListAdapterBackground();
		if(loadDataTask == null) {
			loadDataTask = new LoadJSonDataStock(this, pageNumber, currentType, loaderContainer, true);
			loadDataTask.execute();
		} else {
			loadDataTask.setCancelLoad();
			loadDataTask.cancel(true);
			loadDataTask = null;
			loadDataTask = new LoadJSonDataStock(this, pageNumber, currentType, loaderContainer, true);
			loadDataTask.execute();
		}
	}
	
	/**
	 * Adds the bottom banner slot and an adaptive AdView to mainContent. An ad is requested only
	 * when no purchase is recorded. The "Loading Ad.." text is added after the AdView, so it draws
	 * on top of it. This must run before onCreate sizes the main container, which reads adSize.
	 */
	public void loadAdViewButtomLayout() {
	    adSize = getAdSize();
	    // For example, a 150 px banner on a 2190 px usable height gives 150 + (int)(13.14) = 163
	    // px.
	    adLayoutHeight = adSize.getHeightInPixels(this) + (int) (0.006*heightScreen);
	    FrameLayout adLayout = Util.createFrameBottom(this, 0, (0*heightScreen), witdhScreen, adLayoutHeight);
	    mainContent.addView(adLayout);
	    
	    // Create a new ad view.
        adView = new AdView(this);
        FrameLayout.LayoutParams layoutParamsAd = new FrameLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
		layoutParamsAd.gravity = Gravity.BOTTOM;
		adView.setLayoutParams(layoutParamsAd);
        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        adLayout.addView(adView);
        adLayout.setBackgroundColor(Color.parseColor("#6f6f6f"));
        
        if(!AppConst.STATUS_PURCHASE) {
        	// Start loading the ad in the background.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        TextView textLoader = new TextView(this);
		FrameLayout.LayoutParams layoutParamsText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsText.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParamsText.topMargin = (int) (0.02*heightScreen);
		textLoader.setLayoutParams(layoutParamsText);
		textLoader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textLoader.setTypeface(textLoader.getTypeface(), Typeface.NORMAL);
		textLoader.setTextColor(Color.parseColor("#ffffff"));
		adLayout.addView(textLoader);
		textLoader.setText("Loading Ad..");
		textLoader.setAlpha(0.5f);
	}

	/**
	 * Handles the result of a photo pick: when it is OK, the first path in
	 * MANAGER_DATA.list_photo_link is returned as both "data" and "type", but only if that file
	 * exists. Otherwise a toast is shown and the activity stays open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode==pickRequestCode) {
				final String path = MANAGER_DATA.list_photo_link.get(0);
				if ((Util.checkExitFile(path))) {
					Intent intent = new Intent();
					intent.putExtra("data", path);
					intent.putExtra("type", path);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Toast.makeText(this, "Can't pick Sticker", Toast.LENGTH_SHORT).show();
				}
				
			}
		}

	}
	
	/**
	 * Sets up the window, measures the screen and builds every part in order: the banner first,
	 * then a vertical container split 8/10/8/74 for the title, categories, search and grid. After
	 * that it fills in the title, categories, grid and colour strip, loads an interstitial and
	 * starts loading page 1 of Bokeh. The grid must be built before that load, because
	 * loadALL_DATA_AGAIN notifies mAdapterBackground.
	 */
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Window window = this.getWindow();
			window.getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.setStatusBarColor(Color.parseColor("#eaeaea"));
			window.setNavigationBarColor(Color.parseColor("#ffffff"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_met1);
        // Portrait is locked on every SDK level except API 26.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
		new AppUtil(this);
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		// getRealMetrics includes the system bars, so the bar heights are subtracted on the next
		// lines to get the usable height.
		display.getRealMetrics(outMetrics);
		witdhScreen = outMetrics.widthPixels;
		heightScreen = outMetrics.heightPixels;
        heightScreen = heightScreen - getStatusBarHeight() - getNavigationBarHeight();
        mainContent = findViewById(R.id.main_content);
        mainContent.setBackgroundColor(Color.parseColor("#f1f2f4"));
		loadAdViewButtomLayout();
		// Container height is the usable height less 0.5% and the banner. For example, 2190 - 10 -
		// 150 = 2030 px.
		FrameLayout.LayoutParams layoutParamsContainer = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (0.005*heightScreen) - adSize.getHeightInPixels(this));
		layoutParamsContainer.gravity = Gravity.TOP;
		LinearLayout container = new LinearLayout(this);
		container.setWeightSum(10);
		container.setLayoutParams(layoutParamsContainer);
		mainContent.addView(container);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setVerticalGravity(Gravity.TOP);
		// This second call replaces the earlier sum of 10. The four children's weights, 8 + 10 + 8
		// + 74, add up to this 100, so with a 2030 px container the title bar gets about 162 px.
		container.setWeightSum(100);
		
		titleBar = new FrameLayout(this);
		LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8);
		titleBar.setLayoutParams(layoutParamsTitle);
		container.addView(titleBar);
		titleBar.setBackgroundColor(Color.parseColor("#eaeaea"));
		
		typeContainer = new FrameLayout(this);
		LinearLayout.LayoutParams layoutParamsType = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 10);
		typeContainer.setLayoutParams(layoutParamsType);
		container.addView(typeContainer);
		
		searchContainer = new FrameLayout(this);
		LinearLayout.LayoutParams layoutParamsSearch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8);
		searchContainer.setLayoutParams(layoutParamsSearch);
		searchContainer.setBackgroundColor(Color.parseColor("#ffffff"));
		container.addView(searchContainer);
		
		bottomContainer = new FrameLayout(this);
		LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 74);
		layoutParamsBottom.gravity = Gravity.BOTTOM;
		bottomContainer.setLayoutParams(layoutParamsBottom);
		bottomContainer.setBackgroundColor(Color.parseColor("#ffffff"));
		container.addView(bottomContainer);
		
		typeContainer.setBackgroundColor(Color.parseColor("#f1f2f4"));

		// This must exist before the first loadALL_DATA_AGAIN call below, which passes it to the
		// loader.
		loaderContainer = new FrameLayout(this);
		initTitle();
		initTypeBackground();
		intGridBackground();
		initColorBackground(bottomContainer);
		ADMOB.loadFULL(this);
		MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "Bokeh";
		array_Data_Current_Type.clear();
		loadALL_DATA_AGAIN(pageNumber, MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
		initEditTextSearch();
	}

	/**
	 * Opens the preview for the item at this position in array_Data_Current_Type, so the position
	 * must be inside the list as it stands now.
	 */
	public void onClicItem(int position, String url_pre_500_photo) {
		previewImageDialog(array_Data_Current_Type.get(position), url_pre_500_photo);
	}
	
	/**
	 * Builds the preview dialog on the same layout_rate layout as the retry dialog, sized 90% by
	 * 110% of the screen width. The image at url is loaded by Glide at 400 x 400. A strip copies
	 * the item's url_website to the clipboard. Apply closes the dialog and starts downloading url
	 * through showDialogTextDownload.
	 */
	public void previewImageDialog(final PixalData data, final String url) {
        try {
            if (previewDialog != null) {
                if (previewDialog.isShowing())
                    previewDialog.dismiss();
                previewDialog = null;
            }
            previewDialog = new Dialog(this);
            previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            previewDialog.setContentView(R.layout.layout_rate);
            previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            previewDialog.show();
            previewDialog.setCancelable(true);

            FrameLayout layoutRoot = previewDialog.findViewById(R.id.layoutRoot);
            
            FrameLayout layoutRTContainer = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(layoutRTContainer);
            final FrameLayout.LayoutParams layoutRTContainerParams = new FrameLayout.LayoutParams((int) (0.9 * witdhScreen), (int) (1.1*witdhScreen));
            layoutRTContainerParams.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(layoutRTContainerParams);

            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setColor(Color.parseColor("#ffffff"));
            layoutRTContainer.setBackground(gdDefault);
            layoutRTContainer.setAlpha(1.0f);

            // dialog title
            TextView textTitle = Util.createTextViewTopCener(this.getApplicationContext(), (0*witdhScreen), (int) (0.01*heightScreen), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Util.setTextAppearance(textTitle,this, android.R.style.TextAppearance_Medium);
            textTitle.setText("Preview Photos");
            textTitle.setTextColor(Color.parseColor("#ff4b72"));
            textTitle.setLetterSpacing(0.1f);
            layoutRoot.addView(textTitle);
            
            //line center
            FrameLayout lineRate = Util.createFrameTop(this, 0, (int) (0.055*heightScreen), (int) (0.75*witdhScreen), (int) (0.0015*heightScreen));
            lineRate.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineRate);

            FrameLayout imageContainer = Util.createFrameTopCenter(this, 0, (int) (0.12*witdhScreen), (int) (0.7*witdhScreen), (int) (0.6*witdhScreen));
            layoutRoot.addView(imageContainer);
            // preview image
            ImageView thumbImage = Util.createImageViewTopCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageContainer.addView(thumbImage);
            
            new RequestOptions().fitCenter();
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false);
            options.override(400, 400);
            Glide.with(this).load(url).apply(options).into(thumbImage);
			
            FrameLayout layoutButtonCopy = Util.createFrameTopCenter(this, 0, (int) (0.76*witdhScreen), (int) (0.8*witdhScreen), (int) (0.10*witdhScreen));
            layoutButtonCopy.setBackgroundColor(Color.parseColor("#e5e5e5"));
            layoutRoot.addView(layoutButtonCopy);
            
            
            TextView textCopyLink = Util.createTextViewCenter(this.getApplicationContext(), (0*witdhScreen), (int) (0.0*witdhScreen), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textCopyLink.setText("Photo by Pixabay.com   <Copy Link>");
			Util.setTextAppearance(textCopyLink, this, android.R.style.TextAppearance_Small);
            textCopyLink.setGravity(Gravity.LEFT);
            textCopyLink.setLetterSpacing(0.09f);
            textCopyLink.setTextColor(Color.parseColor("#9ba8bb"));
            layoutButtonCopy.addView(textCopyLink);
            layoutButtonCopy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The clipboard entry is plain text labelled "text", and it replaces whatever
					// was copied before.
					myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					String url_website = data.url_website;
					myClip = ClipData.newPlainText("text", url_website);
					myClipboard.setPrimaryClip(myClip);
					Toast.makeText(getApplicationContext(), "Link Copied",
							Toast.LENGTH_SHORT).show();
				}
            });
            
            FrameLayout layoutButtonApply = Util.createFrameBottomCenter(this, (0*witdhScreen), (int) (0.03*witdhScreen), (int) (0.29*witdhScreen), (int) (0.1*witdhScreen));
            layoutRoot.addView(layoutButtonApply);
            
            GradientDrawable gdApply = new GradientDrawable();
            gdApply.setCornerRadius((int) (0.03*witdhScreen));
            gdApply.setColor(Color.parseColor("#17e957"));
            layoutButtonApply.setBackground(gdApply);
            
            TextView textApply = Util.createTextViewCenter(this.getApplicationContext(), (0*witdhScreen), (0*heightScreen), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textApply.setText("Apply");
			Util.setTextAppearance(textApply, this, android.R.style.TextAppearance_Small);
            textApply.setGravity(Gravity.CENTER);
            textApply.setTypeface(textApply.getTypeface(), Typeface.BOLD);
            textApply.setLetterSpacing(0.09f);
            textApply.setTextColor(Color.parseColor("#ffffff"));
            layoutButtonApply.addView(textApply);
            layoutButtonApply.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					try {
						if(previewDialog != null)
							previewDialog.dismiss();
						showDialogTextDownload(url);
					} catch (Exception e) {
					}
				}
			});
        } catch (Exception e) {
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Tells the grid that the whole list changed. It touches views, so it has to be called on the
	 * UI thread, as loadALL_DATA_AGAIN is.
	 */
	public void refreshListAdapterBackground() {
		mAdapterBackground.notifyDataSetChanged();
	}
	
	/**
	 * Appends every item of one loaded page, in order, to the grid's list. The appending happens
	 * on the calling thread, and only the adapter notification is posted to the UI thread through
	 * runOnUiThread.
	 */
	public void refeshAdapter(ArrayList<PixalData> array_Data_All_Type) {
		for(int i=0;i<array_Data_All_Type.size();i++) {
			array_Data_Current_Type.add(array_Data_All_Type.get(i));
		}
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mAdapterBackground.notifyDataSetChanged();
			}
		});
	}
	
	public void refreshListFinishLoadAllData() {

	}
	
	/**
	 * API 23 added the setTextAppearance call that takes only a style id; older levels need the
	 * version that also takes a Context.
	 */
	public void setTextAppearance(TextView textView, Context context,
			int textAppearanceId) {
		if (Build.VERSION.SDK_INT < 23) {
			textView.setTextAppearance(context, textAppearanceId);
		} else {
			textView.setTextAppearance(textAppearanceId);
		}
	}
	
	public void showDialogTextDownload(final String url) {
		if (progressDialog != null) {
			progressDialog = null;
		}
		if (progressDialog == null) {
			progressDialog = DialogLoading.getNewProcess_Have_percent(this, "Downloading Template...", true);

			progressDialog.show();
			progressDialog.setCancelable(true);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					isDownloading = false;
					if (!downloadTask.isFinish()) {
						dialogInterface.dismiss();
						downloadTask.cancelDow();
						progressDialog = null;
						Toast.makeText(StockActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();
					}
				}
			});
			String fileName = url.substring(url.lastIndexOf('/') + 1);
			if(downloadTask != null) {
				downloadTask.cancelDow();
				downloadTask = null;
			}
			downloadTask = new DownloadAllDataStock(this, progressDialog, url, fileName);
			downloadTask.execute();
		}
	}

	/**
	 * Background task that fetches the category names from the server. It POSTs the current style
	 * and, when success is 1, collects the logo_style value of each row in the
	 * table_gaming_logo_maker array into typeList. On the UI thread it then adds a GALLERY button
	 * and one button per non-empty name. Its constructor clears the static typeList, so each run
	 * starts from an empty list.
	 */
	public class loadTypeButtonBackground extends AsyncTask<String, String, String> {
        boolean loaded;
        StockActivity activity;
        LinearLayout layout;

        // products JSONArray
        JSONArray jsonArray = null;

        private String url_all_products = AppUtil.get_type_sticker_server();

        // ALL JSON node names
        public static final String TAG_SUCCESS = "success";
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_DOWNLOAD = "logo_style";
        
        public loadTypeButtonBackground(LinearLayout layout) {
            this.layout = layout;
			typeList.clear();
        }

        /**
         * One parser per task instance, used only in doInBackground.
         */
        JSONParser jsonParser = new JSONParser();

        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE + ""));
                // getting JSON string from URL
                JSONObject json = jsonParser.makeHttpRequest(url_all_products,
                        "POST", params);
                // With no JSON response, the method returns before any parsing; typeList stays
                // empty, and only GALLERY is added afterwards.
                if (json == null) {
                    return "";
                }
                Log.d("All Products: ", json.toString());
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                // Any other success value leaves typeList empty; a JSONException part-way through
                // keeps the names read up to that point.
                if (success == 1) {
                    // Getting Array of Products
                    jsonArray = json.getJSONArray(TAG_TABLE_ADS);
                    // looping through All Products
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);

                        String typeName = c.getString(TAG_DOWNLOAD);
                        typeList.add(typeName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
            	// GALLERY goes to the typeButtonsLayout field, while the server categories go to
            	// the layout passed to the constructor.
            	addItemTypeSticker(typeButtonsLayout, "GALLERY", false, false);
            	for(int i=0;i<typeList.size();i++) {
            		if(!typeList.get(i).equals("")) {
            			// A name equal to the type being shown is created selected, so the
            			// highlight matches the grid's contents.
            			if(MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(typeList.get(i))) {
            				addItemTypeSticker(layout, typeList.get(i), true, true);
            			} else {
            				addItemTypeSticker(layout, typeList.get(i), false, false);
            			}
            		}
            	}
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
