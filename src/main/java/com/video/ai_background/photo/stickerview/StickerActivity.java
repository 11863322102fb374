/*
 * Shows a picker that lets the user choose a sticker, a solid color or a gallery photo, and hands
 * the choice back to the calling activity through setResult and finish. onCreate measures the
 * screen into the static witdhScreen and heightScreen, builds a title row, a horizontal category
 * bar and a four-column grid above a bottom banner ad, then loads the "HEART" category. Category
 * names are cached in the static typeNames, and sticker records in the static array_Data_ALL; each
 * category view filters array_Data_ALL into array_Data_Current_Type, which backs the static grid
 * adapter. A sticker whose icon file is already on disk is returned at once; otherwise
 * DownloadAllData3 downloads it behind a progress dialog, and finisDownloadBackground returns it,
 * sometimes after an interstitial ad.
 */
package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.stickerview.update.DownloadAllData3;
import com.video.ai_background.photo.stickerview.update.RecyleViewHorAdapter3;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public class StickerActivity extends Activity {
    /**
     * Set in onCreate from the real display metrics, with the status and navigation bar heights
     * subtracted from the height. Almost every size here is a fraction of these two values; for
     * example, a 1080-pixel-wide screen gives category cards 162 px tall (0.15 × 1080).
     */
    public static int witdhScreen, heightScreen;
    /**
     * Set to the screen width in intGridBackground, so it holds the same value as witdhScreen once
     * the grid is built.
     */
    public static int height_item_grid;
    /**
     * The list shown in the grid. Each rebuild first fills it with placeholder entries whose
     * source_link is "color". Each matching sticker then overwrites the first remaining
     * placeholder, and any match beyond the placeholder count is appended.
     */
    public static ArrayList<InforIcon> array_Data_Current_Type = new ArrayList<>();
    /**
     * Every sticker record loaded so far. An empty list is taken to mean nothing has loaded yet,
     * which triggers a new load or the connect dialog.
     */
    public static ArrayList<InforIcon> array_Data_ALL = new ArrayList<>();
    /**
     * Created in intGridBackground. The refresh methods dereference it, so they must not run
     * before the grid has been built.
     */
    public static RecyleViewHorAdapter3 mAdapterBackground;
    /**
     * Category names from the server, kept across activity instances. When it is empty,
     * initTypeBackground fetches it again.
     */
    static ArrayList<String> typeNames = new ArrayList<>();
    /**
     * Compared against 3 and reset to 0 in finisDownloadBackground to decide whether a download
     * result is preceded by an interstitial.
     */
    static int adShowCount = 0;
    FrameLayout contentLayout;
    AdView adView;
    AdSize adSize;
    FrameLayout titleContainer;
    FrameLayout typeBarContainer;
    RecyclerView gridRecycler;
    FrameLayout colorBackgroundLayout;
    FrameLayout gridContainer;
    LinearLayout typeContainer;
    /**
     * Non-null while a download progress dialog exists. showDialogTextDownload starts a download
     * only while this is null, and both the finish and cancel paths set it back to null.
     */
    ProgressDialog loadingDialog;
    /**
     * The download currently in progress. Any previous download is cancelled before this is
     * replaced.
     */
    DownloadAllData3 downloadTask;
    /**
     * The current sticker data load. loadALL_DATA_AGAIN cancels and replaces it whenever a reload
     * is requested while the data is empty.
     */
    LoadInfoMainLogoData_Sticker_AGAIN loadStickerTask;
    /**
     * At most one connect dialog is kept; exit_Dialog dismisses the old one before it builds a new
     * one.
     */
    Dialog connectDialog;
    /**
     * A FrameLayout that is never attached to the screen here; it is only passed to the sticker
     * load task.
     */
    FrameLayout dataLayout;
    int selectedIndex;
    /**
     * Set to true when a download starts and cleared when the loading dialog is dismissed. While
     * it is true, clickItemData ignores taps.
     */
    boolean isDownloading;
    final int serverCode = 101211;
    final int maxCount = 256;
    int adHeight;
    String defaultType = "HEART";
    /**
     * typeCards and typeTexts receive one entry per category card, in creation order, so the same
     * index refers to the same card in both.
     */
    ArrayList<CardView> typeCards = new ArrayList<>();
    ArrayList<TextView> typeTexts = new ArrayList<>();
    /**
     * The highlighted category card and its label. They stay null until a card is created
     * preselected or a category is tapped, which is why the un-highlight step in the tap handler
     * is wrapped in a try.
     */
    CardView selectedTypeCard;
    /**
     * Request code passed to GalleryActivity, and matched in onActivityResult to recognise the
     * gallery's answer.
     */
    final int galleryRequestCode = 74034;
    TextView selectedTypeText;

    /**
     * Converts the window width from pixels to dp by dividing by the density; for example, 1080 px
     * at density 3.0 becomes 360 dp. It then asks for an anchored adaptive banner for the current
     * orientation. It uses getMetrics, not the getRealMetrics call behind witdhScreen.
     */
    private AdSize getAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds one chip for the category bar and wires its tap handler. When type_try is true, the
     * chip is drawn highlighted and recorded as the selected chip. Tapping "GALLERY" opens the
     * photo picker. Tapping any other chip moves the highlight to it and rebuilds the grid from
     * array_Data_ALL, keeping records whose logo_style equals this chip's name and whose
     * type_frame is "STICKER".
     */
    public void addItemTypeSticker(LinearLayout container, String iconType, boolean type_try, boolean selected) {
        FrameLayout layout = new FrameLayout(this);
        LinearLayout.LayoutParams params_F = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_F.gravity = Gravity.CENTER;
        params_F.setMargins(10, 0, 0, 0);
        layout.setLayoutParams(params_F);
        container.addView(layout);
        CardView cardView = new CardView(this);
        // The card is 15% of the screen width tall, with a top margin of 1% of the screen height;
        // on a 1080 × 2200 screen that is 162 px tall with a 22 px margin.
        FrameLayout.LayoutParams params_ = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.15));
        params_.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params_.topMargin = (int) (heightScreen * 0.01);
        int color = Color.parseColor("#ebebeb");
        cardView.setCardBackgroundColor(color);
        cardView.setLayoutParams(params_);
        layout.addView(cardView);
        cardView.setRadius((int) (witdhScreen * 0.04));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (witdhScreen * 0.005));
        TextView text_name = new TextView(this);
        FrameLayout.LayoutParams params_icongb = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_icongb.gravity = Gravity.CENTER;
        text_name.setLayoutParams(params_icongb);
        text_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cardView.addView(text_name);
        // The card wraps its content, so the spaces on both sides of the name are what give the
        // chip its horizontal padding.
        text_name.setText("       " + iconType + "       ");
        text_name.setTypeface(text_name.getTypeface(), Typeface.BOLD);
        text_name.setLetterSpacing(0);
        typeCards.add(cardView);
        typeTexts.add(text_name);
        if (type_try) {
            text_name.setTextColor(Color.parseColor("#ffffff"));
            cardView.setCardBackgroundColor(Color.parseColor("#fd436b"));
            selectedTypeCard = cardView;
            selectedTypeText = text_name;
        } else {
            text_name.setTextColor(Color.parseColor("#282828"));
            cardView.setCardBackgroundColor(Color.parseColor("#ebebeb"));
        }
        // The listener sits on the outer frame, which also covers the 10 px left margin area
        // around the card.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any category tap hides the solid-color panel and shows the sticker grid again.
                colorBackgroundLayout.setVisibility(View.INVISIBLE);
                gridRecycler.setVisibility(View.VISIBLE);
                if (iconType.equals("GALLERY")) {
                    Intent intent = new Intent(StickerActivity.this, GalleryActivity.class);
                    // A limit of 1 asks the gallery for a single photo. Its path is read back in
                    // onActivityResult.
                    intent.putExtra("limit_number", 1);
                    StickerActivity.this.startActivityForResult(intent, galleryRequestCode);
                } else {
                    // Restores the previous chip's normal colors. The catch covers the first tap,
                    // when no chip has been highlighted yet.
                    try {
                        selectedTypeText.setTextColor(Color.parseColor("#282828"));
                        selectedTypeCard.setCardBackgroundColor(Color.parseColor("#ebebeb"));
                    } catch (Exception ignored) {

                    }
                    selectedTypeCard = cardView;
                    selectedTypeText = text_name;
                    selectedTypeText.setTextColor(Color.parseColor("#ffffff"));
                    cardView.setCardBackgroundColor(Color.parseColor("#fd436b"));
                    // Fills the grid with 14 placeholders (i runs from 0 to 13), so the grid has
                    // cells to show even before any data has loaded.
                    array_Data_Current_Type.clear();
                    refreshListAdapterBackground();
                    for (int i = 0; i <= 13; i++) {
                        InforIcon infor = new InforIcon("color", "color", "", "", "", "");
                        array_Data_Current_Type.add(infor);
                    }
                    refreshListAdapterBackground();
                    // With no records loaded, only the placeholders remain in the grid.
                    if (array_Data_ALL.size() != 0) {
                        array_Data_Current_Type.clear();
                        refreshListAdapterBackground();
                        for (int i = 0; i <= 13; i++) {
                            InforIcon infor = new InforIcon("color", "color", "", "", "", "");
                            array_Data_Current_Type.add(infor);
                        }
                        refreshListAdapterBackground();
                        // Example: 20 matching stickers overwrite all 14 placeholders and append 6
                        // more, giving 20 cells; 5 matches leave 5 stickers followed by 9
                        // placeholders. Records with a null type_frame or logo_style are skipped
                        // before the comparison, so equals is never called on null.
                        for (int j = 0; j < StickerActivity.array_Data_ALL.size(); j++) {
                            if (array_Data_ALL.get(j).type_frame == null) {
                                continue;
                            }
                            if (iconType == null) {
                                continue;
                            }
                            if (array_Data_ALL.get(j).logo_style == null) {
                                continue;
                            }
                            if (!(array_Data_ALL.get(j).logo_style.equals(iconType))) {
                                continue;
                            } else {
                                if ((array_Data_ALL.get(j).type_frame.equals("STICKER"))) {
                                    boolean result = false;
                                    // Searches linearly for the first remaining placeholder. Once
                                    // none are left, every further match takes the append branch.
                                    for (int k = 0; k < StickerActivity.array_Data_Current_Type.size(); k++) {
                                        if (array_Data_Current_Type.get(k).source_link.equals("color")) {
                                            InforIcon data_ = array_Data_ALL.get(j);
                                            array_Data_Current_Type.set(k, data_);
                                            result = true;
                                            break;
                                        }
                                    }
                                    if (!result) {
                                        InforIcon data_ = array_Data_ALL.get(j);
                                        array_Data_Current_Type.add(data_);
                                    }
                                }
                            }
                        }
                        refreshListAdapterBackground();
                    }
                }
            }
        });
    }

    /**
     * Dismissing the dialog fires its dismiss listener, which clears isDownloading and cancels the
     * download if it has not finished. The catch absorbs the case where no dialog exists.
     */
    public void cancelDownloadVideo() {
        try {
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception ignored) {

        }
    }

    /**
     * Emptying array_Data_ALL makes the next loadALL_DATA_AGAIN start a fresh load instead of
     * filtering old data. The connect dialog then offers that reload.
     */
    public void cannotloaddatserver() {
        array_Data_ALL.clear();
        exit_Dialog();
    }

    /**
     * Records the tapped position even when the tap is then ignored because a download is running.
     * It publishes the chosen link and type into MANAGER_DATA, then checks for a local icon.png,
     * and after that an icon.jpg, in the folder given by AppUtil.getPath_source_effect. If either
     * file exists, the link and type are returned under the "data" and "type" extras and the
     * activity closes. Otherwise a download is started.
     */
    public void clickItemData(int position, String datalink, String typeData) {
        selectedIndex = position;
        if (isDownloading) {
            return;
        }
        MANAGER_DATA.name_effect = datalink;
        MANAGER_DATA.NAME_TYPE_FRAME = typeData;
        if (Util.checkExitFile(AppUtil.getPath_source_effect(datalink, typeData) + "/icon.png")) {
            selectedIndex = position;
            Intent data = new Intent();
            data.putExtra("data", datalink);
            data.putExtra("type", typeData);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (Util.checkExitFile(AppUtil.getPath_source_effect(datalink, typeData) + "/icon.jpg")) {

            selectedIndex = position;
            Intent data = new Intent();
            data.putExtra("data", datalink);
            data.putExtra("type", typeData);
            setResult(Activity.RESULT_OK, data);
            finish();

        } else {
            // Set before the dialog is shown, so a second tap arriving during setup is already
            // ignored.
            isDownloading = true;
            showDialogTextDownload(datalink, typeData);
        }
    }

    /**
     * Builds the "Connect Internet?" dialog by hand inside the layout_rate content. Continue only
     * closes it; Reload closes it and reloads the current category. The whole body sits in one
     * try, so any failure while building it means no dialog is shown.
     */
    public void exit_Dialog() {
        try {
            if (connectDialog != null) {
                if (connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
                connectDialog = null;
            }
            connectDialog = new Dialog(this);
            connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectDialog.setContentView(R.layout.layout_rate);
            connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            connectDialog.show();
            connectDialog.setCancelable(true);
            FrameLayout rootLayout = connectDialog.findViewById(R.id.layoutRoot);
            FrameLayout dialogContent = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(dialogContent);
            // The box is 80% of the screen width wide and 46.5% of the width tall; on a 1080-wide
            // screen that is 864 × 502 px.
            FrameLayout.LayoutParams params_root = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            params_root.gravity = Gravity.CENTER;
            rootLayout.setLayoutParams(params_root);
            GradientDrawable drawableAlert = new GradientDrawable();
            drawableAlert.setColor(Color.parseColor("#ffffff"));
            dialogContent.setBackground(drawableAlert);
            float alpha = 1.0f;
            dialogContent.setAlpha(alpha);
            TextView title = Util.createTextViewTopCener(getApplicationContext(), (witdhScreen * 0), (int) (heightScreen * 0.01), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
            title.setText("Connect Internet?");
            title.setTextColor(Color.parseColor("#f00844"));
            title.setTypeface(bold, Typeface.BOLD);
            title.setLetterSpacing(0.1f);
            rootLayout.addView(title);
            // A thin divider under the title, 75% of the width wide and 0.15% of the height tall.
            FrameLayout line_1 = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            line_1.setBackgroundColor(Color.parseColor("#afafc0"));
            rootLayout.addView(line_1);
            TextView warning = Util.createTextViewTopCener(getApplicationContext(), (witdhScreen * 0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), FrameLayout.LayoutParams.WRAP_CONTENT);
            warning.setText("Can't load data from server. Please connect internet!");
            Util.setTextAppearance(warning, this, android.R.style.TextAppearance_Small);
            warning.setGravity(Gravity.CENTER);
            warning.setTypeface(bold, Typeface.BOLD);
            warning.setLetterSpacing(0.09f);
            warning.setTextColor(Color.parseColor("#9ba8bb"));
            rootLayout.addView(warning);
            // The two buttons sit 17% of the width to the left and right of centre, each 29% wide
            // and 10% tall, starting 32% of the width from the top. On a 1080-wide screen that is
            // ±183 px offset, 313 × 108 px, at 345 px.
            FrameLayout continueContainer = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            rootLayout.addView(continueContainer);
            GradientDrawable drawableContinue = new GradientDrawable();
            drawableContinue.setCornerRadius((int) (witdhScreen * 0.01));
            drawableContinue.setColor(Color.parseColor("#afafc0"));
            continueContainer.setBackground(drawableContinue);
            TextView continueText = Util.createTextViewCenter(getApplicationContext(), (witdhScreen * 0), (heightScreen * 0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            continueText.setText("Continue");
            Util.setTextAppearance(continueText, this, android.R.style.TextAppearance_Small);
            continueText.setGravity(Gravity.CENTER);
            continueText.setTypeface(continueText.getTypeface(), Typeface.BOLD);
            continueText.setLetterSpacing(0.09f);
            continueText.setTextColor(Color.parseColor("#ffffff"));
            continueContainer.addView(continueText);
            FrameLayout reloadContainer = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            rootLayout.addView(reloadContainer);
            GradientDrawable drawableReload = new GradientDrawable();
            drawableReload.setColor(Color.parseColor("#f00844"));
            drawableReload.setCornerRadius((int) (witdhScreen * 0.01));
            reloadContainer.setBackground(drawableReload);
            TextView reloadText = Util.createTextViewCenter(getApplicationContext(), (witdhScreen * 0), (heightScreen * 0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            reloadText.setText("Reload");
            Util.setTextAppearance(reloadText, this, android.R.style.TextAppearance_Small);
            reloadText.setGravity(Gravity.CENTER);
            reloadText.setTypeface(continueText.getTypeface(), Typeface.BOLD);
            reloadText.setLetterSpacing(0.09f);
            reloadText.setTextColor(Color.parseColor("#ffffff"));
            reloadContainer.addView(reloadText);
            continueContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (connectDialog != null) {
                            connectDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            reloadContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (connectDialog != null) {
                            connectDialog.dismiss();
                        }
                        // When array_Data_ALL is empty, as it is after cannotloaddatserver, this
                        // starts a new load task for the current category.
                        loadALL_DATA_AGAIN(MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives the name and type of a finished download and returns them as the "data" and "type"
     * extras. It expects loadingDialog to be non-null; if it is null, the NullPointerException is
     * swallowed by the outer catch and no result is sent. Dismissing the dialog also runs its
     * dismiss listener, which checks downloadTask.isFinish() before cancelling anything.
     */
    public void finisDownloadBackground(String name_effect, String NAME_TYPE_FRAME) {
        try {
            loadingDialog.dismiss();
            loadingDialog = null;
            // The interstitial is shown only when one is loaded and adShowCount has reached 3, and
            // the counter is then reset. In this branch the result is returned only after the ad
            // is dismissed or fails to show.
            if (ADMOB.mInterstitialAd != null && adShowCount >= 3) {
                adShowCount = 0;
                ADMOB.mInterstitialAd.show(this);
                ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent data = new Intent();
                        data.putExtra("data", name_effect);
                        data.putExtra("type", NAME_TYPE_FRAME);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared interstitial reference once it has been displayed, so
                        // the same ad object is not shown again from here.
                        ADMOB.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show: the result is delivered as on dismissal.
                        Log.d("TAG", "The ad failed to show.");
                        onAdDismissedFullScreenContent();
                    }
                });
            } else {
                // No ad is due or loaded, so the result is returned immediately.
                Intent data = new Intent();
                data.putExtra("data", name_effect);
                data.putExtra("type", NAME_TYPE_FRAME);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up the system navigation_bar_height dimension. It returns 0 when the device reports a
     * permanent menu key or the resource does not exist. The value is the resource size, whether
     * or not the bar is currently on screen.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int id = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (id > 0 && !hasMenuKey) {
            return this.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Reads the system status_bar_height dimension, or returns 0 if the resource is absent.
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
     * Adds a full-size dark panel to the given container, starting invisible, with a color-picker
     * icon on the left and a scrolling row of swatches beside it. A color chosen in
     * ColorPickerDialog or from a swatch is returned as a hex string under the "color" extra, and
     * the activity closes. Because it is added after the grid to the same container, the panel
     * covers the grid whenever it is visible.
     */
    public void initColorBackground(FrameLayout container) {
        FrameLayout layout_color = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(layout_color);
        layout_color.setBackgroundColor(Color.parseColor("#2c2c2c"));
        this.colorBackgroundLayout = layout_color;
        layout_color.setVisibility(View.INVISIBLE);
        // The icon's height is 9% of the screen height, and its width follows the image's aspect
        // ratio.
        ImageView icon_color_more = Util.createImageViewLeftCenter(StickerActivity.this, (witdhScreen * 0), (heightScreen * 0), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09));
        // Glide is not started for an activity that is already finishing.
        if (!StickerActivity.this.isFinishing()) {
            Glide.with(StickerActivity.this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))
                    .into(icon_color_more);
        }
        layout_color.addView(icon_color_more);
        icon_color_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog.Builder(StickerActivity.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {
                                Intent data = new Intent();
                                data.putExtra("color", colorHex);
                                setResult(Activity.RESULT_OK, data);
                                finish();
                            }
                        })
                        .show();
            }
        });
        // The swatch row begins 20% of the width from the left, leaving room for the picker icon,
        // and is 78% of the width wide. With 34 swatches each 12% of the width, the row is far
        // wider than the view and scrolls.
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams params_Sc = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.12));
        params_Sc.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params_Sc.leftMargin = (int) (witdhScreen * 0.2);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(params_Sc);
        layout_color.addView(scrollView);
        LinearLayout container_Color = new LinearLayout(this);
        FrameLayout.LayoutParams params_container_Color = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_container_Color.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        container_Color.setLayoutParams(params_container_Color);
        scrollView.addView(container_Color);
        // Must equal the length of color_array, which holds exactly 34 entries; a larger count
        // would throw ArrayIndexOutOfBoundsException.
        final int count_Color = 34;
        final String[] color_array = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
                "#ffee90", "#ffd700", "#daa520", "#b8860b",
                "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
                "#006666", "#336666", "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
                "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e",};
        for (int j = 0; j < count_Color; j++) {
            FrameLayout layout_Color_Item = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), Color.parseColor(color_array[j]));
            container_Color.addView(layout_Color_Item);
            // A copy of the loop index that the click listener can capture, since the listener
            // cannot capture j itself.
            int finalJ = j;
            layout_Color_Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("color", color_array[finalJ]);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
        }
    }

    /**
     * Fills the title row with an exit icon and a centred "Sticker" label. The exit icon finishes
     * without calling setResult, so the caller receives RESULT_CANCELED.
     */
    public void initTitle() {
        ImageView exit = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (witdhScreen * 0), (int) (heightScreen * 0.03), (int) (heightScreen * 0.03));
        titleContainer.addView(exit);
        RequestOptions options2 = new RequestOptions();
        Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/exit.png")).apply(options2).into(exit);
        TextView title = new TextView(this);
        FrameLayout.LayoutParams params_t = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_t.gravity = Gravity.CENTER;
        title.setLayoutParams(params_t);
        titleContainer.addView(title);
        title.setText("Sticker");
        // Calls this class's own setTextAppearance helper, which picks the overload that suits the
        // running API level.
        setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setLetterSpacing(0);
        title.setTextColor(Color.parseColor("#000000"));
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the scrolling category bar. If typeNames is empty, the names are fetched
     * asynchronously and the chips are added in the task's onPostExecute; otherwise the chips are
     * built right away from the cache. In both cases the GALLERY chip comes first, empty names are
     * skipped, and the chip matching MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT is highlighted.
     */
    public void initTypeBackground() {
        FrameLayout layout = Util.createFrameTop(StickerActivity.this, 0, 0, witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT);
        typeBarContainer.addView(layout);
        // This white background replaces the light grey that onCreate set just before calling
        // initTypeBackground.
        typeBarContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams params_sc = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT);
        params_sc.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(params_sc);
        layout.addView(scrollView);
        typeContainer = new LinearLayout(this);
        FrameLayout.LayoutParams params_container = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params_container.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        typeContainer.setLayoutParams(params_container);
        scrollView.addView(typeContainer);
        if (typeNames.size() == 0) {
            new loadTypeButtonBackground(typeContainer).execute();
        } else {
            addItemTypeSticker(typeContainer, "GALLERY", false, false);
            for (int i = 0; i < typeNames.size(); i++) {
                if (typeNames.get(i).equals("")) {
                    continue;
                }
                // On this cached path the comparison uses whatever CURRENT_TYPE_LOGO_AS_ESPORT
                // holds right now; onCreate only sets it to "HEART" after initTypeBackground
                // returns.
                if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(typeNames.get(i))) {
                    addItemTypeSticker(typeContainer, typeNames.get(i), true, true);
                } else {
                    addItemTypeSticker(typeContainer, typeNames.get(i), false, false);
                }
            }
        }
    }

    /**
     * Creates the grid as a vertical RecyclerView with four columns, placed in gridContainer.
     * Changes to array_Data_Current_Type reach the grid only through the notifyDataSetChanged
     * calls in the refresh methods. Because mAdapterBackground is static, each new instance of
     * this activity replaces the adapter left by the previous one.
     */
    public void intGridBackground() {
        height_item_grid = witdhScreen;
        gridRecycler = new RecyclerView(this);
        FrameLayout.LayoutParams params_scr_fast = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT);
        params_scr_fast.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        gridRecycler.setLayoutParams(params_scr_fast);
        gridContainer.addView(gridRecycler);
        gridContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        mAdapterBackground = new RecyleViewHorAdapter3(this, array_Data_Current_Type);
        // Four columns, so the 14 placeholders fill three full rows plus two cells of a fourth.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Top and bottom padding are 0.5% of the usable height each.
        gridRecycler.setPadding(0, (int) (heightScreen * 0.005), 0, (int) (heightScreen * 0.005));
        gridRecycler.setHasFixedSize(true);
        gridRecycler.setLayoutManager(mLayoutManager);
        gridRecycler.setAdapter(mAdapterBackground);
    }

    /**
     * Shows 14 placeholders, then either starts loading sticker data or, when data is already
     * present, fills the grid from it. The load task receives array_Data_ALL, the filter key and
     * dataLayout. The filtering branch matches on logo_style alone, without the type_frame check
     * used by the chip handler.
     */
    public void loadALL_DATA_AGAIN(String FILTER_KEY_CATOGORY) {
        if (array_Data_ALL.size() == 0) {
            array_Data_Current_Type.clear();
            for (int i = 0; i <= 13; i++) {
                InforIcon infor = new InforIcon("color", "color", "", "", "", "");
                array_Data_Current_Type.add(infor);
            }
            refreshListAdapterBackground();
            if (loadStickerTask == null) {
                loadStickerTask = new LoadInfoMainLogoData_Sticker_AGAIN(this, StickerActivity.array_Data_ALL, FILTER_KEY_CATOGORY, dataLayout, true);
                loadStickerTask.execute();
            } else {
                // Stops the running task before a new one is created, so only one load task is
                // referenced at a time.
                loadStickerTask.setCancelLoad();
                loadStickerTask.cancel(true);
                loadStickerTask = null;
                loadStickerTask = new LoadInfoMainLogoData_Sticker_AGAIN(this, StickerActivity.array_Data_ALL, FILTER_KEY_CATOGORY, dataLayout, true);
                loadStickerTask.execute();
            }
        } else {
            array_Data_Current_Type.clear();
            for (int i = 0; i <= 13; i++) {
                InforIcon infor = new InforIcon("color", "color", "", "", "", "");
                array_Data_Current_Type.add(infor);
            }
            refreshListAdapterBackground();
            // Each match is posted through refeshAdapter, which queues one notifyDataSetChanged on
            // the UI thread per matching record.
            for (int j = 0; j < StickerActivity.array_Data_ALL.size(); j++) {
                if ((array_Data_ALL.get(j).logo_style.equals(FILTER_KEY_CATOGORY))) {
                    boolean result = false;
                    for (int k = 0; k < StickerActivity.array_Data_Current_Type.size(); k++) {
                        if (array_Data_Current_Type.get(k).source_link.equals("color")) {
                            InforIcon data_ = array_Data_ALL.get(j);
                            array_Data_Current_Type.set(k, data_);
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        InforIcon data_ = array_Data_ALL.get(j);
                        array_Data_Current_Type.add(data_);
                    }
                    refeshAdapter();
                }
            }
        }
    }

    /**
     * Adds a bottom strip sized to the adaptive banner plus 0.6% of the screen height. For
     * example, a 150 px banner on a 2000 px usable height gives a 162 px strip. This must run
     * before onCreate sizes the main column, because it sets adSize. An ad is requested only when
     * AppConst.STATUS_PURCHASE is false.
     */
    public void loadAdViewButtomLayout() {
        adSize = getAdSize();
        adHeight = adSize.getHeightInPixels(this);
        adHeight = adHeight + (int) (heightScreen * 0.006);
        FrameLayout layout = Util.createFrameBottom(this, 0, (heightScreen * 0), witdhScreen, adHeight);
        contentLayout.addView(layout);
        adView = new AdView(StickerActivity.this);
        FrameLayout.LayoutParams params_ = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(params_);
        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        layout.addView(adView);
        layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        if (!AppConst.STATUS_PURCHASE) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        TextView text_Load = new TextView(this);
        FrameLayout.LayoutParams params_2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params_2.topMargin = (int) (heightScreen * 0.02);
        text_Load.setLayoutParams(params_2);
        text_Load.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text_Load.setTypeface(text_Load.getTypeface(), Typeface.NORMAL);
        text_Load.setTextColor(Color.parseColor("#ffffff"));
        layout.addView(text_Load);
        // The label is added after the AdView, so FrameLayout draws it on top of the banner area.
        // It is white at half opacity over the light grey strip.
        text_Load.setText("Loading Ad..");
        text_Load.setAlpha(0.5f);
    }

    /**
     * Stores the category as current, then either shows the connect dialog when no data has loaded
     * or rebuilds the grid. It starts from 10 placeholders (i runs from 0 to 9) instead of 14, and
     * applies the same null, logo_style and "STICKER" checks as the chip handler. For example, 3
     * matches give 3 stickers followed by 7 placeholders.
     */
    public void loadDataOnlineBackground2(String FILTER_KEY_CATOGORY) {
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = FILTER_KEY_CATOGORY;
        if (array_Data_ALL.size() == 0) {
            exit_Dialog();
        } else {
            array_Data_Current_Type.clear();
            for (int i = 0; i <= 9; i++) {
                InforIcon infor = new InforIcon("color", "color", "", "", "", "");
                array_Data_Current_Type.add(infor);
            }
            refreshListAdapterBackground();
            for (int j = 0; j < StickerActivity.array_Data_ALL.size(); j++) {
                if (array_Data_ALL.get(j).type_frame == null) {
                    continue;
                }
                if (FILTER_KEY_CATOGORY == null) {
                    continue;
                }
                if (array_Data_ALL.get(j).logo_style == null) {
                    continue;
                }
                if (!(array_Data_ALL.get(j).logo_style.equals(FILTER_KEY_CATOGORY))) {
                    continue;
                } else {
                    if ((array_Data_ALL.get(j).type_frame.equals("STICKER"))) {
                        boolean result = false;
                        for (int k = 0; k < StickerActivity.array_Data_Current_Type.size(); k++) {
                            if (array_Data_Current_Type.get(k).source_link.equals("color")) {
                                array_Data_Current_Type.set(k, array_Data_ALL.get(j));
                                // Each replacement or append is followed by notifyDataSetChanged
                                // and then refreshListAdapterBackground, so every match triggers
                                // two full refreshes.
                                mAdapterBackground.notifyDataSetChanged();
                                result = true;
                                break;
                            }
                        }
                        if (!result) {
                            array_Data_Current_Type.add(array_Data_ALL.get(j));
                            mAdapterBackground.notifyDataSetChanged();
                        }
                        refreshListAdapterBackground();
                    }
                }
            }
        }
    }

    /**
     * Only a successful gallery result is handled. The chosen path is read from the first entry of
     * MANAGER_DATA.list_photo_link, not from the returned Intent, and is sent back as both "data"
     * and "type". If the file does not exist, a toast is shown and the picker stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == galleryRequestCode) {
                String photo_link = MANAGER_DATA.list_photo_link.get(0);
                if (Util.checkExitFile(photo_link)) {
                    Intent data_ = new Intent();
                    data_.putExtra("data", photo_link);
                    data_.putExtra("type", photo_link);
                    setResult(Activity.RESULT_OK, data_);
                    finish();
                } else {
                    Toast.makeText(this, "Can't pick Sticker", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * The order of steps matters here. Screen sizes must be known before any view is built, and
     * loadAdViewButtomLayout must set adSize before the main column's height is computed. The grid
     * must exist before loadALL_DATA_AGAIN refreshes the adapter.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_met1);
        // The orientation is locked to portrait on every release except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Real metrics include the system bars, so their heights are subtracted next. For example,
        // 2400 − 63 − 126 = 2211 px of usable height.
        display.getRealMetrics(outMetrics);
        witdhScreen = outMetrics.widthPixels;
        heightScreen = outMetrics.heightPixels;
        heightScreen = heightScreen - getStatusBarHeight() - getNavigationBarHeight();
        FrameLayout layout_main_content_root = findViewById(R.id.main_content);
        contentLayout = layout_main_content_root;
        layout_main_content_root.setBackgroundColor(Color.parseColor("#f1f2f4"));
        loadAdViewButtomLayout();
        // The column fills the usable height minus 0.5% and the banner height; for example, 2211 −
        // 11 − 150 = 2050 px.
        FrameLayout.LayoutParams params_Fbg_main = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.005) - adSize.getHeightInPixels(this));
        params_Fbg_main.gravity = Gravity.TOP;
        LinearLayout layout_Main_ROOT = new LinearLayout(this);
        layout_Main_ROOT.setWeightSum(10f);
        layout_Main_ROOT.setLayoutParams(params_Fbg_main);
        layout_main_content_root.addView(layout_Main_ROOT);
        layout_Main_ROOT.setOrientation(LinearLayout.VERTICAL);
        layout_Main_ROOT.setVerticalGravity(Gravity.TOP);
        // This replaces the weight sum of 10 set above. The three children weigh 6, 10 and 84,
        // which add up to 100, so the title takes 6%, the category bar 10% and the grid 84%.
        layout_Main_ROOT.setWeightSum(100f);
        titleContainer = new FrameLayout(this);
        LinearLayout.LayoutParams params_Fb = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 6);
        titleContainer.setLayoutParams(params_Fb);
        layout_Main_ROOT.addView(titleContainer);
        titleContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        typeBarContainer = new FrameLayout(this);
        LinearLayout.LayoutParams params_Fb2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 10);
        typeBarContainer.setLayoutParams(params_Fb2);
        layout_Main_ROOT.addView(typeBarContainer);
        gridContainer = new FrameLayout(this);
        LinearLayout.LayoutParams params_container_grid = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 84);
        params_container_grid.gravity = Gravity.BOTTOM;
        gridContainer.setLayoutParams(params_container_grid);
        gridContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        layout_Main_ROOT.addView(gridContainer);
        typeBarContainer.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // Created but not added to any layout here; it is only handed to the sticker load task.
        dataLayout = new FrameLayout(StickerActivity.this);
        initTitle();
        initTypeBackground();
        intGridBackground();
        // Must come after intGridBackground so the color panel is stacked above the grid in the
        // same container.
        initColorBackground(gridContainer);
        ADMOB.loadFULL(StickerActivity.this);
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "HEART";
        loadALL_DATA_AGAIN(MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
    }

    /**
     * On API levels below 23, the overload that also takes a Context is used; from 23 up, the
     * single-argument overload is used.
     */
    public void setTextAppearance(TextView textV, Context context, int textAppearanceId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textV.setTextAppearance(context, textAppearanceId);
        } else {
            textV.setTextAppearance(textAppearanceId);
        }
    }

    /**
     * Starts a download only when no loading dialog exists, so repeated calls while one is showing
     * do nothing. The dialog is cancelable, so pressing Back dismisses it. Any earlier download
     * task is cancelled, and a new DownloadAllData3 is given the dialog, the sticker URL from
     * AppUtil.getURL_STICKER_DATA, and the link and type to report back.
     */
    public void showDialogTextDownload(String datalink, String typedata) {
        if (loadingDialog == null) {
            loadingDialog = DialogLoading.getNewProcess_Have_percent(StickerActivity.this, "Downloading Template...", true);
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, including the one in finisDownloadBackground. The
                    // cancel branch runs only while the task reports it has not finished.
                    isDownloading = false;
                    // downloadTask is assigned further down in this method, before the dialog can
                    // be dismissed, so it is set by the time this listener runs.
                    if (!downloadTask.isFinish()) {
                        dialog.dismiss();
                        downloadTask.cancelDow();
                        loadingDialog = null;
                        Toast.makeText(StickerActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            String url_resouce = AppUtil.getURL_STICKER_DATA(datalink);
            if (null != downloadTask) {
                downloadTask.cancelDow();
                downloadTask = null;
            }
            downloadTask = new DownloadAllData3(StickerActivity.this, loadingDialog, url_resouce, datalink, typedata);
            downloadTask.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the refresh to the UI thread, so it can be called from a background thread.
     * refreshListAdapterBackground refreshes directly and must be called on the main thread.
     */
    public void refeshAdapter() {
        StickerActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                mAdapterBackground.notifyDataSetChanged();
            }
        });
    }

    public void refreshListAdapterBackground() {
        mAdapterBackground.notifyDataSetChanged();
    }

    public void refreshListFinishLoadAllData() {
    }

    /**
     * A background task, bound to this activity instance, that fetches the category names.
     * doInBackground POSTs the current style to the category URL and collects the "logo_style"
     * field of each entry in the "table_gaming_logo_maker" array into typeNames, but only when
     * "success" is 1. onPostExecute then builds the chips.
     */
    public class loadTypeButtonBackground extends AsyncTask<String, String, String> {
        public static final String TAG_SUCCESS = "success";
        public static final String TAG_DOWNLOAD = "logo_style";
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        JSONParser jsonParser = new JSONParser();
        JSONArray jsonArray = null;
        StickerActivity activity;
        LinearLayout container;
        boolean hasData;
        private String url_all_products;

        public loadTypeButtonBackground(LinearLayout container) {
            this.activity = activity;
            this.container = container;
            this.hasData = hasData;
            url_all_products = AppUtil.get_type_sticker_server();
            // Clearing the list here means a repeated fetch does not pile duplicate categories on
            // top of the cached ones.
            typeNames.clear();
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE + ""));
                JSONObject json = jsonParser.makeHttpRequest(
                        url_all_products, "POST", params);
                // When there is no response, onPostExecute still runs and adds only the GALLERY
                // chip.
                if (json == null) {
                    return "";
                }
                Log.d("All Products: ", json.toString());
                // A missing or malformed field throws JSONException, which is caught below; any
                // names added before the failure stay in typeNames.
                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    jsonArray = json.getJSONArray(TAG_TABLE_ADS);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        String iconType = c.getString(TAG_DOWNLOAD);
                        typeNames.add(iconType);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            try {
                // GALLERY goes into the typeContainer field, the other chips into the
                // constructor's container. initTypeBackground passes typeContainer, so both refer
                // to the same row.
                addItemTypeSticker(typeContainer, "GALLERY", false, false);
                for (int i = 0; i < typeNames.size(); i++) {
                    if (typeNames.get(i).equals("")) {
                        continue;
                    }
                    if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(typeNames.get(i))) {
                        addItemTypeSticker(container, typeNames.get(i), true, true);
                    } else {
                        addItemTypeSticker(container, typeNames.get(i), false, false);
                    }
                }

            } catch (Exception ignored) {

            }
        }
    }
}
