package com.video.ai_background.photo.stickerview;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MainActivity;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class DesignActivityNew extends Activity {

    final int resultLimit;
    final int requestCodeGallery;
    final int requestCodeCrop;
    public static int witdhScreen, heightScreen;
    public static CardView LAYOUT_LIST_LAYERS;
    public RecyclerListAdapter adapterLAYERS;
    MotionView motionView;
    CardView bottomCard2;
    FrameLayout bottomContainer;
    /**
     * These views are static, so each buildPreviewLayers or drawDotLine call replaces the
     * instances that other code reads.
     */
    static CardView captureCard;
    static ImageView imageCenter;
    FrameLayout selectedLayout;
    public static FrameLayout layoutDOT_LINE;
    int adCounter;
    ProgressDialog progressDialog;

    ImageView previewImage;
    ImageView imageOverlay;

    LoadDataBackground backgroundLoader;
    Dialog dialogLoading;
    GPUImage gpuImage;
    FrameLayout layoutBottomBar;
    DownloadAllData2 downloadAllData;

    void buildBackgroundPanel() {
        // (witdhScreen * 9f) / 9f equals witdhScreen, so the panel is a square as wide as the
        // screen.
        bottomCard2 = Util.createCardViewBottomCenter(
                this,
                0,
                (int) (heightScreen * 0.00),
                witdhScreen,
                (int) ((witdhScreen * 9f) / 9f)
        );
        bottomCard2.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(bottomCard2);
        // A clickable card takes the touches itself, so taps on the panel do not reach the views
        // behind it.
        bottomCard2.setClickable(true);
        bottomCard2.setFocusable(true);

        FrameLayout topBar = Util.createFrameTop(
                this,
                0,
                0,
                witdhScreen,
                (int) (witdhScreen * 0.125)
        );
        topBar.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomCard2.addView(topBar);

        ImageView btnClose2 = Util.createImageViewRightTOP(
                this,
                (int) (witdhScreen * 0.027),
                (int) (witdhScreen * 0.026),
                (int) (witdhScreen * 0.08),
                (int) (witdhScreen * 0.08)
        );
        btnClose2.setBackgroundResource(R.drawable.swipe_down);
        bottomCard2.addView(btnClose2);
        bottomCard2.setVisibility(View.INVISIBLE);

        // Closing hides both the panel and the layer list, and clears the highlight from the
        // selected background item.
        btnClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomCard2.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                if (selectedLayout != null) {
                    selectedLayout.setBackgroundResource(0);
                }
            }
        });

        TextView textBackground = Util.createTextViewTopCener(
                this,
                0,
                (int) (witdhScreen * 0.03),
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT
        );
        textBackground.setTypeface(null, Typeface.BOLD);
        textBackground.setText("Background");
        textBackground.setTextColor(Color.BLACK);
        textBackground.setTextSize(15f);
        textBackground.setLetterSpacing(0.1f);
        bottomCard2.addView(textBackground);

        // The list area fills the panel below the title. At 1080 by 2340 px, its height is 1080 -
        // 140 = 940 px.
        FrameLayout list_Contain_tab = Util.createFrameTopCenter(
                this,
                0,
                (int) (heightScreen * 0.06),
                witdhScreen,
                (int) ((witdhScreen * 9f) / 9f) - (int) (heightScreen * 0.06)
        );
        bottomCard2.addView(list_Contain_tab);
        list_Contain_tab.setBackgroundColor(Color.parseColor("#f2f2f2"));

        initGridViewBackground(list_Contain_tab);
    }

    /**
     * Both values start at 0 and are passed unchanged to every ToolStatic sticker call in this
     * class.
     */
    static int overrideWidth = 0;
    static int overrideHeight = 0;

    String currentPath;

    public void drawDotLine(int width, int height) {
      layoutDOT_LINE = Util.createFrameCenter(
                this,
                0,
                (int) (heightScreen * 0.00),
                width,
                height
        );
        captureCard.addView(layoutDOT_LINE);

        // This draws nine vertical and nine horizontal lines at tenths of the box. For width 1000,
        // the lines are at x = 100, 200 … 900, each 5 px thick (0.5%).
        for (int i = 1; i < 10; i++) {
            FrameLayout line1 = Util.createFrameTopLEFT(
                    this,
                    i * width / 10,
                    0,
                    (int) (width * 0.005f),
                    height
            );
            line1.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // Disable hardware acceleration for this view
            line1.setBackgroundResource(R.drawable.dot_line);
            layoutDOT_LINE.addView(line1);

            FrameLayout line2 = Util.createFrameTop(
                    this,
                    0,
                    i * height / 10,
                    width,
                    (int) (height * 0.005f)
            );
            line2.setBackgroundResource(R.drawable.line_stroke);
            layoutDOT_LINE.addView(line2);

            // The grid starts hidden at 65% opacity. Setting this on every pass repeats the same
            // values and has no further effect.
            layoutDOT_LINE.setVisibility(View.INVISIBLE);
            layoutDOT_LINE.setAlpha(0.65f);
        }
    }

    /**
     * The preview box has a 3:4 aspect ratio. A 1080 px width gives 1440 px of height. imageCenter
     * is added before captureCard, so the card draws above it. Both use the same params object.
     */
    void buildPreviewLayers() {
        layoutBottomBar = Util.createFrameTopCenter(
                this,
                0,
                (int) (heightScreen * 0.07),
                witdhScreen,
                (int) ((witdhScreen * 4f) / 3f)
        );
        bottomContainer.addView(layoutBottomBar);

        captureCard = new CardView(this);
        imageCenter = new ImageView(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(witdhScreen, (int) ((witdhScreen * 4f) / 3f));
        params2.gravity = Gravity.CENTER;
        captureCard.setLayoutParams(params2);
        imageCenter.setLayoutParams(params2);
        captureCard.setElevation((int) (witdhScreen * 0.01));
        captureCard.setBackgroundColor(Color.WHITE);
        layoutBottomBar.addView(imageCenter);
        layoutBottomBar.addView(captureCard);
    }

    /**
     * Any earlier dialog is dismissed and replaced, so only one exit dialog exists at a time. All
     * exceptions here are swallowed, so a failure only means the dialog does not appear.
     */
    public void exit_Dialog() {
        try {
            if (dialogLoading != null) {
                if (dialogLoading.isShowing())
                    dialogLoading.dismiss();

                dialogLoading = null;
            }
            dialogLoading = new Dialog(this);
            dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogLoading.setContentView(R.layout.layout_rate);
            dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLoading.show();
            dialogLoading.setCancelable(true);

            FrameLayout frameLayout = (FrameLayout) dialogLoading.findViewById(R.id.layoutRoot);

            FrameLayout layoutRoot = Util.createFrameCenter(
                    this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.addView(layoutRoot);

            // The box is 80% by 46.5% of screen width. On a 1080 px wide screen that is 864 by 502
            // px.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            params.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(params);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#ffffff"));
            layoutRoot.setBackground(shape);
            layoutRoot.setAlpha(1.0f);

            TextView text_titile = Util.createTextViewTopCener(
                    getApplicationContext(),
                    (int) (witdhScreen * 0.00),
                    (int) (heightScreen * 0.01),
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(text_titile, this, android.R.style.TextAppearance_Medium);
            text_titile.setText("Something Wrong?");
            text_titile.setTextColor(Color.parseColor("#f00844"));
            text_titile.setTypeface(typeface, 1);
            text_titile.setLetterSpacing(0.100f);
            frameLayout.addView(text_titile);

            FrameLayout list_Contain_tab = Util.createFrameTop(
                    this,
                    0,
                    (int) (heightScreen * 0.055),
                    (int) (witdhScreen * 0.75),
                    (int) (heightScreen * 0.0015));
            list_Contain_tab.setBackgroundColor(Color.parseColor("#afafc0"));
            frameLayout.addView(list_Contain_tab);

            TextView text2 = Util.createTextViewTopCener(
                    getApplicationContext(),
                    (int) (witdhScreen * 0.0),
                    (int) (heightScreen * 0.06),
                    (int) (witdhScreen * 0.69),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            text2.setText("Are you sure you want to leave this page?");
            Util.setTextAppearance(text2, this, android.R.style.TextAppearance_Small);
            text2.setGravity(Gravity.CENTER);
            text2.setTypeface(typeface, 1);
            text2.setLetterSpacing(0.0900f);
            text2.setTextColor(Color.parseColor("#9ba8bb"));
            frameLayout.addView(text2);

            // The two buttons sit 17% of width either side of centre and are 29% wide. At 1080 px,
            // that is 183 px offset and 313 px wide, leaving a gap between them.
            FrameLayout btnLeave = Util.createFrameTopCenter(
                    this,
                    -(int) (witdhScreen * 0.17),
                    (int) (witdhScreen * 0.32),
                    (int) (witdhScreen * 0.29),
                    (int) (witdhScreen * 0.1));
            frameLayout.addView(btnLeave);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius((int) (witdhScreen * 0.01));
            shape2.setColor(Color.parseColor("#afafc0"));
            btnLeave.setBackground(shape2);

            TextView text_leave = Util.createTextViewCenter(
                    getApplicationContext(),
                    (int) (witdhScreen * 0.00),
                    (int) (heightScreen * 0.000),
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            text_leave.setText("Leave");
            Util.setTextAppearance(text_leave, this, android.R.style.TextAppearance_Small);
            text_leave.setGravity(Gravity.CENTER);
            text_leave.setTypeface(text_leave.getTypeface(), 1);
            text_leave.setLetterSpacing(0.0900f);
            text_leave.setTextColor(Color.parseColor("#ffffff"));
            btnLeave.addView(text_leave);

            FrameLayout btnContinue = Util.createFrameTopCenter(
                    this,
                    (int) (witdhScreen * 0.17),
                    (int) (witdhScreen * 0.32),
                    (int) (witdhScreen * 0.29),
                    (int) (witdhScreen * 0.1));
            frameLayout.addView(btnContinue);

            GradientDrawable shape3 = new GradientDrawable();
            shape3.setColor(Color.parseColor("#f00844"));
            shape3.setCornerRadius((int) (witdhScreen * 0.01));
            btnContinue.setBackground(shape3);

            TextView text_continue = Util.createTextViewCenter(
                    getApplicationContext(),
                    (int) (witdhScreen * 0.00),
                    (int) (heightScreen * 0.000),
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            text_continue.setText("Continue");
            Util.setTextAppearance(text_continue, this, android.R.style.TextAppearance_Small);
            text_continue.setGravity(Gravity.CENTER);
            text_continue.setTypeface(text_leave.getTypeface(), 1);
            text_continue.setLetterSpacing(0.0900f);
            text_continue.setTextColor(Color.parseColor("#ffffff"));
            btnContinue.addView(text_continue);

            btnLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                        // Leaving drops the shared sticker list. If MainActivity.result is set,
                        // "cancel" is reported and this screen finishes. Otherwise MainActivity is
                        // started in a fresh task with the "finish" extra, which clears this task.
                        if (StickerActivity.array_Data_ALL != null)
                            StickerActivity.array_Data_ALL.clear();

                        if (MainActivity.result != null) {
                            MainActivity.result.success("cancel");
                            finish();
                        } else {
                            Intent intent = new Intent(DesignActivityNew.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("finish", true);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }

            });


            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    void applyGalleryImage(String gallery_path) {

        previewImage.setImageBitmap(null);
        previewImage.setBackground(null);
        imageOverlay.setImageBitmap(null);

        // Saved state is reset before the new path is recorded, so earlier background or type
        // values do not remain with a gallery image.
        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = gallery_path;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();

        boolean isFlipEntity = false;

        ToolStatic.addStickerBottom(this, gallery_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, isFlipEntity);
    }

    /**
     * Called when a background download ends. It closes the progress dialog, then either applies
     * the background directly or applies it after an interstitial is dismissed. Any exception,
     * including one from a null progressDialog, is swallowed, and in that case nothing is applied.
     */
    public void finisDownloadBackground(String background, String type) {
        try {
            progressDialog.dismiss();
            progressDialog = null;
            adCounter++;
            // The interstitial is offered only on every second finished download, and only when
            // one is loaded. Showing it resets the count to 0; otherwise the count keeps growing.
            if (ADMOB.mInterstitialAd != null && adCounter >= 2) {
                adCounter = 0;
                ADMOB.mInterstitialAd.show(this);
                // The callback is attached right after show(). On this path the chosen background
                // is stored and loaded only in onAdDismissedFullScreenContent, so the preview
                // keeps the old background while the ad is on screen.
                ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (selectedLayout != null) {
                            selectedLayout.setBackgroundResource(0);
                        }
                        SaveCurrentItem.background = background;
                        SaveCurrentItem.type = type;
                        loadBackgroundFromPath(AppUtil.getPath_source_effect(SaveCurrentItem.background, SaveCurrentItem.type));

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The shown ad is cleared from the shared ADMOB field so the same
                        // interstitial is never shown twice. A new one must be loaded there before
                        // the next ad can be offered.
                        ADMOB.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }
                });
            } else {
                SaveCurrentItem.background = background;
                SaveCurrentItem.type = type;
                loadBackgroundFromPath(AppUtil.getPath_source_effect(SaveCurrentItem.background, SaveCurrentItem.type));

                if (selectedLayout != null) {
                    selectedLayout.setBackgroundResource(0);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * The three preview views are cleared before any file check, so a folder without data files
     * still blanks the preview. The adapter refresh is wrapped so that a failure there cannot stop
     * the load.
     */
    void loadBackgroundFromPath(String folder_path) {
        previewImage.setImageBitmap(null);
        previewImage.setBackground(null);
        imageOverlay.setImageBitmap(null);
        try {
            adapterLAYERS.notifyDataSetChanged();
        } catch (Exception ex) {

        }
        String gallery_path = "";
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        requestOptions.override(overrideWidth, overrideHeight);

        // When both bottom.jpg and top.png exist, they are added as a cropped bottom and top
        // sticker pair. With only bottom.jpg, a plain bottom sticker is added. With neither file,
        // the preview is left empty.
        if (Util.checkExitFile(folder_path + "/data/bottom.jpg")
                && Util.checkExitFile(folder_path + "/data/top.png")) {
            gallery_path = folder_path + "/data/bottom.jpg";
            ToolStatic.addStickerBottomCrop(this, gallery_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, true);

            gallery_path = folder_path + "/data/top.png";
            ToolStatic.addStickerTopCrop(this, gallery_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, true);

        } else if (Util.checkExitFile(folder_path + "/data/bottom.jpg")) {
            gallery_path = folder_path + "/data/bottom.jpg";
            boolean isFlipEntity = false;
            ToolStatic.addStickerBottom(this, gallery_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, isFlipEntity);
        }

    }

    /**
     * Returns 0 when the device has a permanent menu key or when the platform has no
     * navigation_bar_height dimension.
     */
    public int getNavigationBarHeight() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        int result = 0;
        boolean hasMenuKey = viewConfiguration.hasPermanentMenuKey();
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            if (!hasMenuKey) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Returns 0 when the platform has no status_bar_height dimension.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    void applyGalleryTopSticker(String gallery_path) {
        previewImage.setImageBitmap(null);
        previewImage.setBackground(null);
        imageOverlay.setImageBitmap(null);


        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = gallery_path;
        try {
            adapterLAYERS.notifyDataSetChanged();
            // The existing top background entity is removed first, so the new image replaces it
            // instead of being stacked on it.
            motionView.delectTopBackgroundEntity();
        } catch (Exception ex) {

        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        requestOptions.override(overrideWidth, overrideHeight);

        // An existing file path is added as one top sticker. Any other path is treated as a
        // folder: its bottom.jpg and top.png are each added as top stickers if present, with
        // bottom added first.
        if (Util.checkExitFile(gallery_path)) {
            boolean isFlipEntity = false;
            ToolStatic.addStickerTop(this, gallery_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, isFlipEntity);

        } else {
            boolean isFlipEntity = false;
            if (Util.checkExitFile(gallery_path + "/data/bottom.jpg")) {
                String bottom_path = gallery_path + "/data/bottom.jpg";
                ToolStatic.addStickerTop(this, bottom_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, isFlipEntity);
            }

            if (Util.checkExitFile(gallery_path + "/data/top.png")) {
                String top_path = gallery_path + "/data/top.png";
                ToolStatic.addStickerTop(this, top_path, motionView, adapterLAYERS, false, overrideWidth, overrideHeight, isFlipEntity);
            }
        }

    }

}
