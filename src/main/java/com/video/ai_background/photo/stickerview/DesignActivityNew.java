package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.slider.Slider;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.cutout.MainActivityCutOut;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.model.RecyleViewAdapterNew;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.stickerview.stickerview.utils.FontProvider;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.Font;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.TextLayer;
import com.video.ai_background.photo.stickerview.update.RecyleViewFontAdapter2;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Many views are static so that static helpers such as changeLayoutWhenControlShow can reach them
 * without an instance. They point at the most recently built activity.
 */
public class DesignActivityNew extends Activity {

    static CardView captureCard, bottomCard, cardBottomOptions;
    boolean dirty = false;
    public static CardView LAYOUT_LIST_LAYERS;
    public static FrameLayout LAYOUT_CONTRO_STICKER;
    public static FrameLayout layoutDESIGN;
    public static FrameLayout LAYOUT_MAIN_TEXT;

    public static FrameLayout layoutDOT_LINE;

    //slider opacity
    public static Slider sliderOpacityText;


    static ImageView imageCenter;
    FrameLayout layout3DPanel, layoutShadowPanel;

    FrameLayout layoutGradientPanel;

    FrameLayout layoutColorPanel;


    FrameLayout colorPanel;


    RecyclerView fontRecyclerView;
    RecyleViewFontAdapter2 fontAdapter;
    FrameLayout layoutSizeBoard;

    FrameLayout layoutControlPanel;
    MotionView motionView;

    static ImageView iconEraser;
    ImageView previewImage;
    ImageView imageOverlay;


    FrameLayout layoutOpacityBoard, layoutEffectBoard;


    Dialog aiDialog, dialogLoading, dialogConfirm, dialogSave;

    FrameLayout bottomContainer;


    public RecyclerListAdapter adapterLAYERS;
    public static ImageView layer;


    //WITDH AND HEIGHT SCREEN
    public static int witdhScreen, heightScreen, height_item_grid;

    //DOWN LOAD RECYCLER
    RecyclerView recyclerBackground;
    RecyleViewAdapterNew adapterBackground;
    /**
     * These static lists are shared by every instance of this activity and last as long as the
     * process.
     */
    public static ArrayList<Gradient> listGradient = new ArrayList<>();
    public static ArrayList<String> nameTypeBackgroundSeverArray = new ArrayList<>();
    public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();

    //GPUImage tool
    GPUImage gpuImage;

    DownloadAllData2 downloadAllData;
    LoadDataBackground backgroundLoader;
    ProgressDialog progressDialog;

    FrameLayout selectedLayout, layoutBottomBar, layoutScalePanel, layoutFilter;
    LinearLayout layoutButtonList;
    Slider adjustSlider;
    TextView adjustLabel;
    FrameLayout layoutControlPanel2, layoutOpacityPanel;


    String currentPath;

    //CROP aspect ratio
    static int overrideWidth = 0, overrideHeight = 0;
    final int defaultSize = 74034;

    //LOAD AI
    MLImageSegmentationAnalyzer segmentationAnalyzer;
    CardView bottomCard2;


    private ItemTouchHelper mItemTouchHelper;
    Dialog tutorialDialog;


    int adCounter = 0;

    final int requestCodeSave = 112322, requestCodeCrop = 641;

    /**
     * This is the request code used when launching the cut-out screen.
     */
    final int defaultIndex = 78130;

    final int requestCodeBackground = 101211, requestCodeSticker = 100011, requestCodeGallery = 102011;


    float scrollOffset = 0;


    //control text
    List<InforIcon> fontItems = new ArrayList<>();

    // State
    float overlayAlpha = 0.75f;

    FontProvider fontProvider = null;

    /**
     * fontProvider is created on the first call and reused afterwards. Every new layer starts
     * white, at size 0.4, with the provider's default font name.
     */
    private TextLayer createTextLayer() {
        if (fontProvider == null) {
            fontProvider = new FontProvider(getResources());
        }
        TextLayer textLayer = new TextLayer(getResources());
        Font font = new Font();

        font.setColor(Color.WHITE);
        font.setSize(0.4F);
        font.setTypeface(fontProvider.getDefaultFontName());

        textLayer.setFont(font);
        return textLayer;
    }

    /**
     * This returns null when nothing is selected or the selection is not text, so callers must
     * check for null.
     */
    private TextEntity currentTextEntity() {
        if (motionView != null && motionView.getSelectedEntity() instanceof TextEntity) {
            return ((TextEntity) motionView.getSelectedEntity());
        } else {
            return null;
        }
    }



    /**
     * This is static and touches only static views, so captureCard, imageCenter,
     * LAYOUT_LIST_LAYERS, bottomCard, cardBottomOptions and iconEraser must all be assigned before
     * any call. Both branches size the canvas to overrideWidth×overrideHeight and hide the layer
     * list. Showing the controls pins the canvas to the top so the bottom panel does not cover it.
     * Hiding them recentres it.
     */
    public static void changeLayoutWhenControlShow(boolean isShow) {
        if (isShow) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(overrideWidth, overrideHeight);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            captureCard.setLayoutParams(params);
            imageCenter.setLayoutParams(params);
            LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
            bottomCard.setVisibility(View.INVISIBLE);
            cardBottomOptions.setVisibility(View.INVISIBLE);
            iconEraser.setVisibility(View.VISIBLE);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(overrideWidth, overrideHeight);
            params.gravity = Gravity.CENTER;
            captureCard.setLayoutParams(params);
            imageCenter.setLayoutParams(params);
            LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
            bottomCard.setVisibility(View.VISIBLE);
            cardBottomOptions.setVisibility(View.INVISIBLE);
            iconEraser.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The slider may not be built yet, so null is ignored. The value should stay inside the
     * slider's range, or Material Slider throws when it validates.
     */
    public static void updateSlidederOpacitySticker(int value) {
        if (sliderOpacityText != null) {
            sliderOpacityText.setValue(value);
            sliderOpacityText.invalidate();
        }
    }



    /**
     * This builds the sticker control panel into bottomContainer, which must exist before the
     * call. The tab handlers read motionView, layoutFilter, layoutControlPanel2, layoutScalePanel,
     * adjustSlider and adjustLabel only when clicked, so those just need to be set before the
     * first tap.
     */
    public void INIT_STICKER_CONTROL() {
        // The panel is 28% of the screen height: a 6% tab row on top, the options area from 6.1%
        // for 17%, and a 5% action row at the bottom. With heightScreen = 2000, that is 560, 120,
        // 122+340 and 100 px.
        LAYOUT_CONTRO_STICKER = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0), witdhScreen, (int) (heightScreen * 0.28));
        LAYOUT_CONTRO_STICKER.setBackgroundColor(Color.parseColor("#ffffff"));

        //layout control image
        FrameLayout LAYOUT_CONTROL_TEXT = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.06));
        LAYOUT_CONTRO_STICKER.addView(LAYOUT_CONTROL_TEXT);
        LAYOUT_CONTROL_TEXT.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout layoutOption = Util.createFrameTop(this, 0, (int) (heightScreen * 0.061), DesignActivityNew.witdhScreen, (int) (heightScreen * 0.17));
        layoutOption.setBackgroundColor(Color.parseColor("#ffffff"));
        LAYOUT_CONTRO_STICKER.addView(layoutOption);

        LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
        bottomContainer.addView(LAYOUT_CONTRO_STICKER);
        // A clickable FrameLayout consumes touches, so taps on empty parts of the panel do not
        // fall through to the canvas below.
        LAYOUT_CONTRO_STICKER.setClickable(true);




        //button control text
        FrameLayout LAYOUT_CTROL_TEXT_1 = Util.createFrameBottom(this, 0, -(int) (heightScreen * 0.001), witdhScreen, (int) (heightScreen * 0.05));
        LAYOUT_CONTRO_STICKER.addView(LAYOUT_CTROL_TEXT_1);
        LAYOUT_CTROL_TEXT_1.setBackgroundColor(Color.parseColor("#f2f2f2"));


        ImageView iconCancel = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.075), (int) (witdhScreen * 0.075));
        iconCancel.setBackgroundResource(com.video.ai_background.photo.R.drawable.swipe_down);
        LAYOUT_CONTROL_TEXT.addView(iconCancel);


        //delete icon
        ImageView iconDone = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));
        // Glide.with(Activity) throws for a destroyed activity, so the icon load is skipped while
        // the activity is finishing.
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png")).into(iconDone);
        }
        LAYOUT_CTROL_TEXT_1.addView(iconDone);

        // Despite its name, iconDone deletes the selected entity. The layer adapter is refreshed
        // because the entity list has changed.
        iconDone.setOnClickListener(view -> {
            motionView.deletedSelectedEntity();
            motionView.invalidate();
            LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
            LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);
            bottomCard.setVisibility(View.INVISIBLE);

            adapterLAYERS.notifyDataSetChanged();
        });


        // The tab strip takes 88% of the width and leaves the right side of the row to the cancel
        // icon.
        HorizontalScrollView scrollViewButtonText = new HorizontalScrollView(this);
        FrameLayout.LayoutParams params_scrollViewButtonText = new FrameLayout.LayoutParams((int) (witdhScreen * 0.88), (int) (heightScreen * 0.05));
        params_scrollViewButtonText.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params_scrollViewButtonText.leftMargin = (int) (witdhScreen * 0.0);
        scrollViewButtonText.setHorizontalScrollBarEnabled(false);
        scrollViewButtonText.setLayoutParams(params_scrollViewButtonText);

        LAYOUT_CONTROL_TEXT.addView(scrollViewButtonText);

        LinearLayout viewButton = new LinearLayout(this);
        FrameLayout.LayoutParams params_button = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_button.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        viewButton.setLayoutParams(params_button);
        scrollViewButtonText.addView(viewButton);

        CardView bt_control = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(bt_control);
        bt_control.setBackgroundResource(com.video.ai_background.photo.R.drawable.color_tag_text);

        CardView tabScale = Util.addNewTabText(this, "SCALE", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabScale);

        FrameLayout tabFlip = Util.addNewTabText(this, "FLIP", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabFlip);

        CardView tabFliter = Util.addNewTabText(this, "FLITER", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabFliter);

        FrameLayout tabCrop = Util.addNewTabText(this, "CROP", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabCrop);

        FrameLayout tabAI_CUT = Util.addNewTabText(this, "AI CUT", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabAI_CUT);

        FrameLayout tabCutOut = Util.addNewTabText(this, "CUT OUT", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabCutOut);


        // Cancel always hides the panel and recentres the canvas. Only when something is selected
        // does it also deselect it and reset the tabs to CONTROL, so the next opening starts on
        // that tab.
        iconCancel.setOnClickListener(view -> {
            LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
            LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
            changeLayoutWhenControlShow(false);

            MotionEntity selectedEntity = motionView.getSelectedEntity();
            if (selectedEntity != null) {
                selectedEntity.setIsSelected(false);
                motionView.unselectEntity();
                motionView.invalidate();

                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bt_control.setBackgroundResource(com.video.ai_background.photo.R.drawable.color_tag_text);
                tabScale.setBackgroundResource(0);
                tabFliter.setBackgroundResource(0);

                layoutFilter.setVisibility(View.INVISIBLE);

                layoutControlPanel2.setVisibility(View.VISIBLE);
            }
        });

        initControlStickerBoard(layoutOption);
        initControlSizeSticker(layoutOption);
        initFiltterBoard(layoutOption);


        // Flip acts only on the selected entity's layer. With nothing selected it does nothing.
        tabFlip.setOnClickListener(view -> {
            MotionEntity selectedEntity = motionView.getSelectedEntity();

            if (selectedEntity != null) {
                selectedEntity.getLayer().flip();
                motionView.invalidate();
            }
        });

        // Each tab shows exactly one of the filter, control and scale panels and highlights only
        // itself. Keep the three tab handlers in step when adding a panel.
        bt_control.setOnClickListener(view -> {
            bt_control.setBackgroundResource(com.video.ai_background.photo.R.drawable.color_tag_text);
            tabScale.setBackgroundResource(0);
            tabFliter.setBackgroundResource(0);

            layoutFilter.setVisibility(View.INVISIBLE);

            layoutControlPanel2.setVisibility(View.VISIBLE);
            layoutScalePanel.setVisibility(View.INVISIBLE);

        });

        tabScale.setOnClickListener(view -> {
            tabScale.setBackgroundResource(com.video.ai_background.photo.R.drawable.color_tag_text);
            bt_control.setBackgroundResource(0);
            tabFliter.setBackgroundResource(0);
            layoutFilter.setVisibility(View.INVISIBLE);
            layoutControlPanel2.setVisibility(View.INVISIBLE);

            layoutScalePanel.setVisibility(View.VISIBLE);
        });

        tabCutOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String currentPath = "";
                try {
                    MotionEntity selectedEntity = motionView.getSelectedEntity();
                    if (selectedEntity != null) {
                        // A selected entity that is not an ImageEntity, such as a TextEntity,
                        // makes this cast throw. The catch swallows the error, so the path stays
                        // unset and only Util.checkExitFile decides whether the cut-out screen
                        // opens.
                        ImageEntity entity = (ImageEntity) selectedEntity;
                        currentPath = entity.linkSource;
                    }
                } catch (Exception e) {

                }

                if (Util.checkExitFile(currentPath)) {
                    Intent intent = new Intent(DesignActivityNew.this, MainActivityCutOut.class);
                    intent.putExtra("linkimage", currentPath);
                    // The cut-out result comes back in onActivityResult with defaultIndex as the
                    // request code.
                    startActivityForResult(intent, defaultIndex);
                }


            }
        });

        tabAI_CUT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                confirmAI_Dialog();
            }

        });


        tabFliter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // fullScroll is posted so it runs after the click finishes. It brings the right
                // end of the strip, where the filter tab sits, into view.
                scrollViewButtonText.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollViewButtonText.fullScroll(ScrollView.FOCUS_RIGHT);
                    }
                });

                tabFliter.setBackgroundResource(com.video.ai_background.photo.R.drawable.color_tag_text);
                tabScale.setBackgroundResource(0);

                bt_control.setBackgroundResource(0);

                layoutControlPanel2.setVisibility(View.INVISIBLE);

                layoutScalePanel.setVisibility(View.INVISIBLE);

                layoutFilter.setVisibility(View.VISIBLE);

                // The adjust slider and its label are hidden again each time the filter tab opens.
                adjustSlider.setVisibility(View.INVISIBLE);
                adjustLabel.setVisibility(View.INVISIBLE);

                layoutButtonList.setVisibility(View.VISIBLE);
                // The buttons are cleared before they are rebuilt, so repeated taps on this tab do
                // not stack duplicate buttons. The seven labels go to
                // addButtonTypeImageOrginalGrayScale exactly as spelled.
                layoutButtonList.removeAllViews();
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "Orginal");
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "ScaleGray");
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "Blur");
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "Hue");
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "Brightness");
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "Swirl");
                addButtonTypeImageOrginalGrayScale(layoutButtonList, "Pixel");


            }
        });

        tabCrop.setOnClickListener(v -> {
            String currentPath = "";
            try {
                MotionEntity selectedEntity = motionView.getSelectedEntity();
                if (selectedEntity != null) {
                    // As in the cut-out tab, a non-image selection fails the cast and leaves the
                    // path unset, so no crop starts.
                    ImageEntity entity = (ImageEntity) selectedEntity;
                    currentPath = entity.linkSource;
                }
            } catch (Exception e) {

            }

            if (Util.checkExitFile(currentPath)) {
                String cropPath = AppUtil.getPath_ImageTemp("crop.png");
                UCrop.Options options = new UCrop.Options();
                // Each tab is 20% of the screen width plus a 2% margin, so seven tabs take about
                // 154% of the width. The strip scrolls sideways even on wide screens. With a width
                // of 1080, the tabs need about 1660 px against a 950 px viewport.
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                // The crop keeps the canvas aspect ratio overrideWidth:overrideHeight and caps the
                // result at 1200×1200. It always writes the PNG to the same temp name, so each
                // crop overwrites the last. UCrop delivers the result to onActivityResult under
                // its own request code, not requestCodeCrop.
                UCrop.of(Uri.fromFile(new File(currentPath)), Uri.parse(cropPath))
                        .withAspectRatio(overrideWidth, overrideHeight)
                        .withMaxResultSize(1200, 1200)
                        .withOptions(options)
                        .start(DesignActivityNew.this);
            }
        });

    }


}
