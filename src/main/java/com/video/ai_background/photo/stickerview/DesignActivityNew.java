/*
 * Runs the photo design screen. A canvas card (captureCard) stacks a background image, a
 * MotionView of image and text entities, an overlay and a hidden guide grid, and bottom panels
 * edit the selected entity. onCreate measures the screen into witdhScreen and heightScreen, builds
 * the panels in a fixed order and adds the incoming photo as the first sticker; most sizes are
 * fractions of those two numbers. The last background choice is kept in SaveCurrentItem, so a
 * canvas ratio change can rebuild the canvas and apply it again. Other screens reply through
 * onActivityResult, keyed by the request-code fields.
 */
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
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.video.ai_background.photo.R;
import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import org.jetbrains.annotations.NotNull;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Window;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.TableLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.MainActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.video.ai_background.photo.stickerview.drag.OnStartDragListener;
import com.video.ai_background.photo.stickerview.drag.SimpleItemTouchHelperCallback;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.video.ai_background.photo.gallery.GalleryActivity;
import java.io.IOException;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.VideoView;
import android.graphics.Rect;
import android.os.AsyncTask;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Extends the plain Activity. All editing UI is built in code with the Util helpers into the
 * main_content frame; the dialogs borrow the layout_rate layout only for its layoutRoot frame.
 * Many views are static so that static helpers and other classes can toggle them, which means they
 * point at the views built by the latest onCreate.
 */
public class DesignActivityNew extends Activity {

    /**
     * Static so that changeLayoutWhenControlShow, itself static, can resize and hide them.
     * captureCard is the canvas that SavePNG and SaveJPG capture, bottomCard is the five-button
     * tool bar, and cardBottomOptions is the Canvas ratio card.
     */
    static CardView captureCard, bottomCard, cardBottomOptions;
    /**
     * Read from the "first" preference in onCreate; true means the Layers tutorial opens at start.
     * The Canvas card's close button sets it false only in memory. The stored preference changes
     * only from the tutorials' "OK, Not show again" buttons.
     */
    boolean firstRun = false;
    /**
     * The Layers list card. initLayers builds a new one on every setDataUserSelect call, so this
     * field refers to the newest card, bound to the current MotionView's entity list.
     */
    public static CardView LAYOUT_LIST_LAYERS;
    /**
     * Bottom panel for editing image stickers, built by INIT_STICKER_CONTROL. onActivityResult
     * shows it after a sticker pick and hides it after a crop or cut-out result.
     */
    public static FrameLayout LAYOUT_CONTRO_STICKER;
    /**
     * The frame inside captureCard that holds motionView. It is kept in a field because
     * initLayoutDesign must remove the old frame before it adds one at the new size.
     */
    public static FrameLayout layoutDESIGN;
    /**
     * Bottom panel for editing text entities, built by INIT_TEXT_CONTROL and made visible by
     * addTEXT_Sticker.
     */
    public static FrameLayout LAYOUT_MAIN_TEXT;

    /**
     * Guide grid over the canvas, made by drawDotLine. It stays invisible except while one of the
     * nudge arrows is held down.
     */
    public static FrameLayout layoutDOT_LINE;

    //slider opacity
    public static Slider sliderOpacityText;


    /**
     * Lies under captureCard with the same size and center. It shows an asset picture that
     * initLayoutDesign loads at the canvas size.
     */
    static ImageView imageCenter;
    /**
     * Panels of the text editor, one per tab. Each is a full-size child of the same frame, and the
     * tab listeners keep exactly one of them visible.
     */
    FrameLayout layout3DPanel, layoutShadowPanel;

    FrameLayout layoutStrokePanel;

    /**
     * Panel behind the SIZE & SPACE tab, built by initTextAlign: character size, letter spacing,
     * opacity and the style strip.
     */
    FrameLayout layoutSizeSpacePanel;


    /**
     * Panel behind the COLOR tab, built by initTextColor.
     */
    FrameLayout colorPanel;


    /**
     * Font grid shown by the FONT tab. Its adapter reads fontItems, which stays empty until that
     * tab is opened the first time.
     */
    RecyclerView fontRecyclerView;
    RecyleViewFontAdapter2 fontAdapter;
    /**
     * Panel behind the text SCALE tab, built by initControlSizeBoar.
     */
    FrameLayout layoutSizeBoard;

    /**
     * Panel behind the text CONTROL tab, built by initControlEditTextBoard. It is left visible
     * when built, matching the CONTROL tab, which starts highlighted.
     */
    FrameLayout layoutControlPanel;
    /**
     * The entity canvas. initLayoutDesign replaces it with a new instance each time, so anything
     * holding the old instance or its entity list, adapterLAYERS in particular, must be rebuilt
     * afterwards.
     */
    MotionView motionView;

    /**
     * Shortcut to the manual cut-out screen. changeLayoutWhenControlShow(true) shows it and
     * changeLayoutWhenControlShow(false) hides it.
     */
    static ImageView iconEraser;
    /**
     * Bottom layer of the canvas. It receives solid colors and gradients as its background, and
     * image paths drawn into it by onActivityResult. initLayoutDesign recreates it.
     */
    ImageView previewImage;
    /**
     * Top layer of the canvas, above the MotionView. Every background-changing method clears its
     * bitmap.
     */
    ImageView imageOverlay;


    /**
     * selectedRatioBox is the highlighted box in the Canvas ratio card. The click handler in
     * addRatioOption greys it and moves the highlight to the tapped box.
     */
    FrameLayout layoutTitleBar, selectedRatioBox;


    /**
     * aiDialog, exitDialog and inputTextDialog are dismissed and replaced each time their method
     * runs again, so only the newest copy of each stays open.
     */
    Dialog aiDialog, exitDialog, inputTextDialog, dialogSave;

    /**
     * The activity's main_content frame. Every panel and card is added to it, so cards added later
     * draw above earlier ones.
     */
    FrameLayout bottomContainer;


    /**
     * Adapter of the Layers list, bound to motionView.getEntities(). Call notifyDataSetChanged
     * after any change to that list. initLayers replaces it together with the card.
     */
    public RecyclerListAdapter adapterLAYERS;
    public static ImageView ratioIcon;


    //WITDH AND HEIGHT SCREEN
    public static int witdhScreen, heightScreen, height_item_grid;

    //DOWN LOAD RECYCLER
    RecyclerView recyclerBackground;
    /**
     * Adapter of the background category list. It reads nameTypeBackgroundSeverArray.
     */
    RecyleViewAdapterNew adapterBackground;
    /**
     * Preset gradients, filled by addGradient. The list is static, so it outlives this activity;
     * addGradient clears it before refilling.
     */
    public static ArrayList<Gradient> listGradient = new ArrayList<>();
    /**
     * Category names for the background panel: three fixed entries followed by each distinct
     * template type found in BackgroundSeverArray (see refreshAdapterBackground).
     */
    public static ArrayList<String> nameTypeBackgroundSeverArray = new ArrayList<>();
    /**
     * Background templates filled by LoadDataBackground. Static and cleared in onDestroy. While it
     * is non-empty, taskLoadBackgroundServer reuses it instead of loading again.
     */
    public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();

    //GPUImage tool
    GPUImage gpuImage;

    /**
     * The running template download. showDialogBackgroundDownload cancels an older one before it
     * starts another, and the progress dialog's dismiss listener cancels it when it has not
     * finished.
     */
    DownloadAllData2 downloadAllData;
    /**
     * The running background list loader. taskLoadBackgroundServer stops it before starting a new
     * one.
     */
    LoadDataBackground backgroundLoader;
    /**
     * Non-null while a template download dialog is open. showDialogBackgroundDownload does nothing
     * while it is set, and finisDownloadBackground and cancelDownloadVideo reset it to null.
     */
    ProgressDialog progressDialog;

    /**
     * selectedLayout is the bottom-bar button tapped last; panel close buttons clear its
     * background. layoutScalePanel and layoutFilter are sticker-panel tabs, and layoutPreview
     * frames the canvas.
     */
    FrameLayout selectedLayout, layoutPreview, layoutScalePanel, layoutFilter;
    /**
     * Holds the filter preview tiles. It is hidden while the brightness slider is in use.
     */
    LinearLayout layoutButtonList;
    /**
     * Brightness slider of the sticker filter tab, range -100..100. The Brightness tile replaces
     * its listener each time it is tapped.
     */
    Slider adjustSlider;
    TextView adjustLabel;
    /**
     * layoutControlPanel2 is the panel of the sticker CONTROL tab; layoutOpacityPanel is the panel
     * of the text OPACITY tab.
     */
    FrameLayout layoutControlPanel2, layoutOpacityPanel;


    /**
     * Path of the photo passed in as "path_image"; setDataUserSelect adds it as a sticker. Cut-out
     * and AI results overwrite it with their output path.
     */
    String currentPath;

    //CROP aspect ratio
    static int overrideWidth = 0, overrideHeight = 0;
    /**
     * Request code for GalleryActivity. onActivityResult answers it with the first entry of
     * MANAGER_DATA.list_photo_link.
     */
    final int requestCodeGallery = 74034;

    //LOAD AI
    MLImageSegmentationAnalyzer segmentationAnalyzer;
    /**
     * Background panel card built by buildBackgroundPanel; the Background button shows it.
     */
    CardView bottomCard2;


    /**
     * Drives drag-to-reorder in the Layers list. initLayers creates it after the adapter, and the
     * adapter's drag callback reaches it through this field.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Shared by both tutorial dialogs. tutorial_Dialog_Canvas opens showTutorial2 from its dismiss
     * listener, which replaces the dialog held here.
     */
    Dialog tutorialDialog;


    /**
     * Counts finished template downloads. finisDownloadBackground shows an interstitial on every
     * second one and then resets the count to 0.
     */
    int adCounter = 0;

    /**
     * requestCodeStock answers StockActivity in onActivityResult.
     */
    final int requestCodeStock = 112322, requestCodeCrop = 641;

    final int requestCodeCutOut = 78130;

    /**
     * Request codes for BacgroundActivity, StickerActivity and SaveActivityLogo; each has its own
     * branch in onActivityResult.
     */
    final int requestCodeBackground = 101211, requestCodeSticker = 100011, requestCodeSaveLogo = 102011;


    float scrollOffset = 0;


    //control text
    List<InforIcon> fontItems = new ArrayList<>();

    // State
    float selectedRatio = 0.75f;

    /**
     * Created on first use by createTextLayer, then handed to each new TextEntity.
     */
    FontProvider fontProvider = null;

    /**
     * Builds the layer for a new text sticker: white, size 0.4, with the provider's default face.
     * It also makes sure fontProvider exists, which addTEXT_Sticker relies on in the very next
     * step.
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
     * Returns the selected entity only when it is text. An image sticker and no selection both
     * give null, and every text-panel control checks for that null before it acts.
     */
    private TextEntity currentTextEntity() {
        if (motionView != null && motionView.getSelectedEntity() instanceof TextEntity) {
            return ((TextEntity) motionView.getSelectedEntity());
        } else {
            return null;
        }
    }



    /**
     * With isShow true the canvas is pinned to the top and the eraser appears, while layers, tool
     * bar and ratio card hide; with false the canvas is centered again and the tool bar returns.
     * Both branches size the canvas to overrideWidth x overrideHeight, so initLayoutDesign must
     * have run, and every static view touched here must already exist, which holds only after
     * onCreate has finished.
     */
    public static void changeLayoutWhenControlShow(boolean isShow) {
        if (isShow) {
            // One LayoutParams object serves captureCard and imageCenter, so the backdrop stays
            // exactly under the canvas.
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
     * Lets other code move the opacity slider. The null check covers calls made before
     * initOpaticity has created it. Setting a value runs the slider's listener, which writes the
     * alpha into the selected text entity.
     */
    public static void updateSliderOpacityText(int value) {
        if (sliderOpacityText != null) {
            sliderOpacityText.setValue(value);
            sliderOpacityText.invalidate();
        }
    }



    /**
     * Builds the image-sticker panel: a 0.28H card at the bottom with a header row of tabs and a
     * close icon, an options area from 0.061H downward, 0.17H tall, and a bottom strip holding the
     * delete icon. With heightScreen 2000 the card is 560 px, the header 120, the options area 340
     * px starting at 122, and the strip 100. The tab panels are built at the end; the listeners
     * declared earlier only run after that, so the panel fields are set by then.
     */
    public void INIT_STICKER_CONTROL() {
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
        // Clickable, so the panel takes taps itself instead of passing them to the views beneath
        // it.
        LAYOUT_CONTRO_STICKER.setClickable(true);




        //button control text
        FrameLayout LAYOUT_CTROL_TEXT_1 = Util.createFrameBottom(this, 0, -(int) (heightScreen * 0.001), witdhScreen, (int) (heightScreen * 0.05));
        LAYOUT_CONTRO_STICKER.addView(LAYOUT_CTROL_TEXT_1);
        LAYOUT_CTROL_TEXT_1.setBackgroundColor(Color.parseColor("#f2f2f2"));


        ImageView iconCancel = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.075), (int) (witdhScreen * 0.075));
        iconCancel.setBackgroundResource(com.video.ai_background.photo.R.drawable.swipe_down);
        LAYOUT_CONTROL_TEXT.addView(iconCancel);


        //delete icon
        ImageView iconDelete = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png")).into(iconDelete);
        }
        LAYOUT_CTROL_TEXT_1.addView(iconDelete);

        // iconDelete deletes the selected entity. The layer adapter is refreshed
        // because the entity list has changed.
        iconDelete.setOnClickListener(view -> {
            motionView.deletedSelectedEntity();
            motionView.invalidate();
            LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
            LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);
            bottomCard.setVisibility(View.INVISIBLE);

            adapterLAYERS.notifyDataSetChanged();
        });


        // The tab row scrolls sideways: seven tabs of 0.2W each, 1.4W in total, do not fit the
        // 0.88W view.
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

        // CONTROL starts highlighted, matching layoutControlPanel2, which initControlStickerBoard
        // leaves visible.
        CardView bt_control = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(bt_control);
        bt_control.setBackgroundResource(com.video.ai_background.photo.R.drawable.color_tag_text);

        CardView tabScale = Util.addNewTabText(this, "SCALE", (int) (witdhScreen * 0.020), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        viewButton.addView(tabScale);

        // FLIP, CROP, AI CUT and CUT OUT are typed as FrameLayout and the others as CardView. Both
        // work because CardView is a FrameLayout subclass.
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


        // Closing the panel brings the canvas back to the center and clears the selection. When
        // something was selected, the tabs are also reset to CONTROL, so the panel opens on that
        // tab next time.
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
                // Resource id 0 removes the highlight drawable.
                tabScale.setBackgroundResource(0);
                tabFliter.setBackgroundResource(0);

                layoutFilter.setVisibility(View.INVISIBLE);
                layoutScalePanel.setVisibility(View.INVISIBLE);

                layoutControlPanel2.setVisibility(View.VISIBLE);
            }
        });

        // The sub-panels go into layoutOption in this order. All are full-size, so visibility
        // alone decides which one is seen.
        initControlStickerBoard(layoutOption);
        initControlSizeSticker(layoutOption);
        initFiltterBoard(layoutOption);


        // Flip acts on any selected entity, image or text, through its layer.
        tabFlip.setOnClickListener(view -> {
            MotionEntity selectedEntity = motionView.getSelectedEntity();

            if (selectedEntity != null) {
                selectedEntity.getLayer().flip();
                motionView.invalidate();
            }
        });

        // Each tab highlights itself, clears the other highlights and shows only its own panel.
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
                // Cut-out needs an image sticker. For a text entity the cast throws, the exception
                // is swallowed and currentPath keeps its initial value, so Util.checkExitFile
                // alone decides whether to go on.
                try {
                    MotionEntity selectedEntity = motionView.getSelectedEntity();
                    if (selectedEntity != null) {
                        ImageEntity entity = (ImageEntity) selectedEntity;
                        currentPath = entity.linkSource;
                    }
                } catch (Exception e) {

                }

                if (Util.checkExitFile(currentPath)) {
                    Intent intent = new Intent(DesignActivityNew.this, MainActivityCutOut.class);
                    intent.putExtra("linkimage", currentPath);
                    // The cut-out result comes back in onActivityResult with
                    // requestCodeCutOut as the request code.
                    startActivityForResult(intent, requestCodeCutOut);
                }


            }
        });

        // AI cut asks for confirmation first; removeBackgroud does the work after Continue.
        tabAI_CUT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                confirmAI_Dialog();
            }

        });


        tabFliter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posted, so the scroll runs after the current layout pass. It brings FLITER and
                // the tabs after it into view.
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

                // The filter tab opens on the tile list, with the brightness slider and its Close
                // label hidden.
                adjustSlider.setVisibility(View.INVISIBLE);
                adjustLabel.setVisibility(View.INVISIBLE);

                layoutButtonList.setVisibility(View.VISIBLE);
                // The tiles are rebuilt on every visit, so their thumbnails come from the sticker
                // selected now.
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

        // Crop hands the sticker's file to UCrop, locked to the canvas aspect
        // overrideWidth:overrideHeight and capped at 1200x1200 as PNG; the result comes back under
        // UCrop.REQUEST_CROP. A 750x1000 canvas, for example, gives a 3:4 crop frame.
        tabCrop.setOnClickListener(v -> {
            String currentPath = "";
            try {
                MotionEntity selectedEntity = motionView.getSelectedEntity();
                if (selectedEntity != null) {
                    ImageEntity entity = (ImageEntity) selectedEntity;
                    currentPath = entity.linkSource;
                }
            } catch (Exception e) {

            }

            if (Util.checkExitFile(currentPath)) {
                // Output goes to one fixed temp file, so each crop overwrites the previous
                // crop.png.
                String cropPath = AppUtil.getPath_ImageTemp("crop.png");
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                UCrop.of(Uri.fromFile(new File(currentPath)), Uri.parse(cropPath))
                        .withAspectRatio(overrideWidth, overrideHeight)
                        .withMaxResultSize(1200, 1200)
                        .withOptions(options)
                        .start(DesignActivityNew.this);
            }
        });

    }



    /**
     * Builds the text panel with the same geometry as the sticker panel, nine tabs, and one
     * sub-panel per tab, added to FRAME_MAIN at the end. Each tab listener highlights itself,
     * clears the other eight highlights and shows only its own panel, so a new tab needs a line in
     * all nine listeners.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void INIT_TEXT_CONTROL() {

        LAYOUT_MAIN_TEXT = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0),
                witdhScreen, (int) (heightScreen * 0.28));

        LAYOUT_MAIN_TEXT.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout layoutTopScreen = Util.createFrameTop(this, 0, (int) (heightScreen * 0.0),
                witdhScreen, (int) (heightScreen * 0.06));
        LAYOUT_MAIN_TEXT.addView(layoutTopScreen);
        layoutTopScreen.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout FRAME_MAIN = Util.createFrameTop(this, 0, (int) (heightScreen * 0.061),
                witdhScreen, (int) (heightScreen * 0.17));
        FRAME_MAIN.setBackgroundColor(Color.parseColor("#ffffff"));
        LAYOUT_MAIN_TEXT.addView(FRAME_MAIN);

        LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
        bottomContainer.addView(LAYOUT_MAIN_TEXT);
        LAYOUT_MAIN_TEXT.setClickable(true);

        final FrameLayout layoutTabText = Util.createFrameBottom(this, 0, (int) -(heightScreen * 0.001),
                witdhScreen, (int) (heightScreen * 0.05));
        LAYOUT_MAIN_TEXT.addView(layoutTabText);

        layoutTabText.setBackgroundColor(Color.parseColor("#f2f2f2"));


        // Nine tabs of 0.2W do not fit the 0.88W row, so it scrolls sideways.
        HorizontalScrollView HorizontalText = new HorizontalScrollView(this);
        FrameLayout.LayoutParams paramsHorizontalText = new FrameLayout.LayoutParams((int) (witdhScreen * 0.88), (int) (heightScreen * 0.05));
        paramsHorizontalText.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        paramsHorizontalText.leftMargin = (int) (witdhScreen * 0.0);
        HorizontalText.setHorizontalScrollBarEnabled(false);

        HorizontalText.setLayoutParams(paramsHorizontalText);
        layoutTopScreen.addView(HorizontalText);

        LinearLayout linearLayoutTabText = new LinearLayout(this);
        FrameLayout.LayoutParams paramsLinearLayoutTabtext = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutTabText.setLayoutParams(paramsLinearLayoutTabtext);
        paramsLinearLayoutTabtext.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        HorizontalText.addView(linearLayoutTabText);

        // The first tab starts out selected
        final CardView controlTab = Util.addNewTabText(this, "CONTROL", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(controlTab);
        controlTab.setBackgroundResource(R.drawable.color_tag_text);

        final CardView scaleBoardTab = Util.addNewTabText(this, "SCALE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(scaleBoardTab);

        final CardView sizeTab = Util.addNewTabText(this, "SIZE & SPACE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(sizeTab);

        final CardView opacityTab = Util.addNewTabText(this, "OPACITY", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(opacityTab);


        final CardView fontTab = Util.addNewTabText(this, "FONT", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(fontTab);


        final CardView colorTab = Util.addNewTabText(this, "COLOR", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(colorTab);

        final CardView strokeTab = Util.addNewTabText(this, "STROKE", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(strokeTab);

        final CardView shadowTab = Util.addNewTabText(this, "SHADOW", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(shadowTab);

        final CardView tab3D = Util.addNewTabText(this, "3D", (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.2), (int) (heightScreen * 0.04));
        linearLayoutTabText.addView(tab3D);


        ImageView swipe_down = Util.createImageViewRight(this, (int) (witdhScreen * 0.02), 0, (int) (witdhScreen * 0.075), (int) (witdhScreen * 0.075));
        swipe_down.setBackgroundResource(R.drawable.swipe_down);
        layoutTopScreen.addView(swipe_down);

        ImageView imvDeleteText = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.04));

        if (!isFinishing())
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/logomaker/icon_delete_sticker.png")).into(imvDeleteText);

        layoutTabText.addView(imvDeleteText);

        // Works like the sticker panel's delete: it removes the selected entity, hides this panel,
        // opens Layers and refreshes its adapter.
        imvDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                motionView.deletedSelectedEntity();
                motionView.invalidate();
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);
                bottomCard.setVisibility(View.INVISIBLE);
                adapterLAYERS.notifyDataSetChanged();
            }
        });

        // Closing deselects the entity through setIsSelected(false). Unlike the sticker panel it
        // does not call unselectEntity, and it leaves the Layers card as it was.
        swipe_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                changeLayoutWhenControlShow(false);
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().setIsSelected(false);
                    motionView.invalidate();
                }
            }
        });


        fontTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                sizeTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(R.drawable.color_tag_text);
                shadowTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.VISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
                // Fonts load only on the first visit; later visits find fontItems non-empty.
                if (fontItems.size() == 0)
                    loadFontText();
            }
        });

        controlTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                sizeTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                controlTab.setBackgroundResource(R.drawable.color_tag_text);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.VISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        scaleBoardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                sizeTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                scaleBoardTab.setBackgroundResource(R.drawable.color_tag_text);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.VISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        // The SIZE & SPACE tab shows layoutSizeSpacePanel. This is not the same view as colorPanel.
        sizeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                sizeTab.setBackgroundResource(R.drawable.color_tag_text);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                colorTab.setBackgroundResource(R.drawable.color_tag_text);
                opacityTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.VISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        opacityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(R.drawable.color_tag_text);
                colorTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.VISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        // The STROKE tab shows layoutStrokePanel.
        strokeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(R.drawable.color_tag_text);
                shadowTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);
                colorTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.VISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        shadowTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);
                opacityTab.setBackgroundResource(0);
                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(R.drawable.color_tag_text);
                fontTab.setBackgroundResource(0);
                tab3D.setBackgroundResource(0);
                colorTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.VISIBLE);
                tab3D.setBackgroundResource(0);
                layout3DPanel.setVisibility(View.INVISIBLE);
            }
        });

        tab3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTab.setBackgroundResource(0);
                controlTab.setBackgroundResource(0);
                scaleBoardTab.setBackgroundResource(0);

                opacityTab.setBackgroundResource(0);

                strokeTab.setBackgroundResource(0);
                shadowTab.setBackgroundResource(0);
                fontTab.setBackgroundResource(0);

                tab3D.setBackgroundResource(R.drawable.color_tag_text);
                layout3DPanel.setVisibility(View.VISIBLE);
                colorTab.setBackgroundResource(0);
                layoutOpacityPanel.setVisibility(View.INVISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                layoutControlPanel.setVisibility(View.INVISIBLE);
                layoutSizeSpacePanel.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                layoutStrokePanel.setVisibility(View.INVISIBLE);
                layoutShadowPanel.setVisibility(View.INVISIBLE);
                layoutSizeBoard.setVisibility(View.INVISIBLE);
            }
        });

        // The sub-panels stack in this order inside FRAME_MAIN. All are full-size, so the
        // visibility set by the tabs decides which one is seen. Only the CONTROL panel is left
        // visible at creation.
        initControlEditTextBoard(FRAME_MAIN);

        initControlSizeBoar(FRAME_MAIN);

        initGridFont(FRAME_MAIN);

        initTextColor(FRAME_MAIN);

        initTextAlign(FRAME_MAIN);

        initStrokeText(FRAME_MAIN);

        initShadowText(FRAME_MAIN);

        init3DText(FRAME_MAIN);

        initOpaticity(FRAME_MAIN);

    }

    /**
     * Adds one filter tile: a rounded card with a preview of the selected sticker under this
     * filter, and a caption. A tap applies the filter to the sticker's original bitmap, never to
     * its current one, so filters replace each other instead of stacking: Blur after ScaleGray
     * gives a blurred color image. Any name other than the seven used by the FLITER tab gives a
     * tile with neither preview nor action.
     */
    public void addButtonTypeImageOrginalGrayScale(LinearLayout root, final String filterName) {

        final FrameLayout f0 = new FrameLayout(this);
        // The tile is 0.10H wide and 0.12H tall, and its card is 0.09H square. With heightScreen
        // 2000 that is a 200x240 tile holding a 180 px card.
        LinearLayout.LayoutParams f0Params = new LinearLayout.LayoutParams((int) (heightScreen * 0.1), (int) (heightScreen * 0.12));

        f0Params.gravity = Gravity.CENTER;
        f0Params.setMargins((int) (witdhScreen * 0.0), 0, (int) (witdhScreen * 0.0), 0);
        f0.setLayoutParams(f0Params);

        root.addView(f0);

        CardView cardView = new CardView(this);
        FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams((int) (heightScreen * 0.09), (int) (heightScreen * 0.09));
        cardView.setRadius((int) (witdhScreen * 0.3));
        cardView.setCardBackgroundColor(Color.parseColor("#e5e5e5"));
        cardViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardView.setLayoutParams(cardViewParams);
        f0.addView(cardView);
        // This radius replaces the 0.3W set above; only the last call counts.
        cardView.setRadius((int) (witdhScreen * 0.05));
        cardView.setUseCompatPadding(true);
        cardView.setElevation((int) (witdhScreen * 0.005));


        TextView text = Util.createTextViewCenterBottom(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setText(filterName);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        f0.addView(text);

        final ImageView imageItem = Util.createImageViewCenter(this, 0, 0, (int) (heightScreen * 0.09), (int) (heightScreen * 0.09));
        imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(imageItem);


        // Preview thumbnail of the selected entity with this filter applied
        try {
            // The preview is fetched at 400x400, center-cropped, from the sticker's source file,
            // so it shows the unedited image with this filter. A null selection or a text entity
            // throws, and the catch leaves the tile without a preview.
            final ImageEntity selectedEntity = (ImageEntity) motionView.getSelectedEntity();

            gpuImage = new GPUImage(this);

            RequestOptions requestBuilder = new RequestOptions();
            requestBuilder.centerCrop();
            requestBuilder.override(400, 400);

            Glide.with(this)
                    .asBitmap()
                    .load(selectedEntity.linkSource)
                    .apply(requestBuilder)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // Exactly one of these name checks matches. "Orginal" shows the
                            // unfiltered thumbnail, and "Pixel" uses the sketch filter.
                            if (filterName.equals("Orginal")) {

                                imageItem.setImageBitmap(resource);

                            }

                            if (filterName.equals("ScaleGray")) {

                                gpuImage.setFilter(new GPUImageGrayscaleFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Blur")) {

                                gpuImage.setFilter(new GPUImageGaussianBlurFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Hue")) {

                                gpuImage.setFilter(new GPUImageHueFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);

                            }

                            if (filterName.equals("Brightness")) {

                                gpuImage.setFilter(new GPUImageBrightnessFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Swirl")) {

                                gpuImage.setFilter(new GPUImageSwirlFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                            if (filterName.equals("Pixel")) {

                                gpuImage.setFilter(new GPUImageSketchFilter());

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(resource);

                                imageItem.setImageBitmap(bitmapFilter);
                            }

                        }

                    });


        } catch (Exception e) {

        }

        // A tap with no selection does nothing. The work is posted to motionView, so it runs after
        // the current event, and the view is redrawn at the end.
        f0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ImageEntity selectedEntity = (ImageEntity) motionView.getSelectedEntity();
                if (selectedEntity == null) {
                    return;
                }
                // A new GPUImage for each tap; the posted runnables read this field when they run.
                gpuImage = new GPUImage(DesignActivityNew.this);

                if (filterName.equals("Orginal")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {

                            // Restoring the original bitmap undoes whatever filter was applied.
                            selectedEntity.updateBitmap(selectedEntity.getBitmapOrginal());
                            motionView.invalidate();

                        }
                    });

                }

                if (filterName.equals("ScaleGray")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageGrayscaleFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Blur")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageGaussianBlurFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Hue")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageHueFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Brightness")) {

                    // Brightness swaps the tile list for the slider and its Close label.
                    adjustSlider.setVisibility(View.VISIBLE);
                    layoutButtonList.setVisibility(View.INVISIBLE);
                    adjustLabel.setVisibility(View.VISIBLE);

                    // The slider keeps one listener, for the sticker selected now: the one a
                    // former tap left is removed first, before the reset below can reach it.
                    adjustSlider.clearOnChangeListeners();

                    adjustSlider.setValue(0);
                    adjustSlider.setValueFrom(-100);
                    adjustSlider.setValueTo(100);

                    adjustSlider.addOnChangeListener(new Slider.OnChangeListener() {
                        @SuppressLint("RestrictedApi")
                        @Override
                        public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {

                            try {

                                gpuImage = new GPUImage(DesignActivityNew.this);

                                // The slider value over 100 gives the brightness: 50 becomes 0.5
                                // and -100 becomes -1. Every change starts again from the original
                                // bitmap, so dragging back and forth does not add up.
                                gpuImage.setFilter(new GPUImageBrightnessFilter(value / 100));

                                Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                                // The filtered bitmap and the original both go to
                                // Util.cropBitmapWithMask, and its result replaces the sticker
                                // bitmap.
                                Bitmap bitmapCrop = Util.cropBitmapWithMask(bitmapFilter, selectedEntity.getBitmapOrginal());

                                selectedEntity.updateBitmap(bitmapCrop);

                                motionView.invalidate();

                            } catch (Exception e) {

                                e.getMessage();

                            }

                        }
                    });


                }

                if (filterName.equals("Swirl")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Swirl with radius 0.5 and angle 0.1 around the image middle, given
                            // as 0.5, 0.5 in texture coordinates.
                            GPUImageSwirlFilter swirlFilter = new GPUImageSwirlFilter(0.5f, 0.1f, new PointF(0.5f, 0.5f));

                            gpuImage.setFilter(swirlFilter);

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapFilter);

                            motionView.invalidate();

                        }
                    });
                }

                if (filterName.equals("Pixel")) {

                    motionView.post(new Runnable() {
                        @Override
                        public void run() {
                            gpuImage.setFilter(new GPUImageSketchFilter());

                            Bitmap bitmapFilter = gpuImage.getBitmapWithFilterApplied(selectedEntity.getBitmapOrginal());

                            // Like Brightness, the sketch result passes through cropBitmapWithMask
                            // with the original before it is shown.
                            Bitmap bitmapcrop = Util.cropBitmapWithMask(bitmapFilter, selectedEntity.getBitmapOrginal());

                            selectedEntity.updateBitmap(bitmapcrop);

                            motionView.invalidate();

                        }
                    });
                }

            }
        });


    }

    /**
     * Fills the static preset list with color pairs, start and end, for the gradient backgrounds.
     * It clears the list first, so running on each onCreate does not grow it; pairs that repeat in
     * the literal list stay as separate entries. Color.parseColor throws on a malformed entry, and
     * that would stop onCreate.
     */
    public void addGradient() {
        listGradient.clear();
        listGradient.add(new Gradient(Color.parseColor("#bdc3c7"), Color.parseColor("#2c3e50")));
        listGradient.add(new Gradient(Color.parseColor("#800080"), Color.parseColor("#ffc0cb")));
        listGradient.add(new Gradient(Color.parseColor("#00F260"), Color.parseColor("#0575E6")));
        listGradient.add(new Gradient(Color.parseColor("#fc4a1a"), Color.parseColor("#f7b733")));
        listGradient.add(new Gradient(Color.parseColor("#74ebd5"), Color.parseColor("#ACB6E5")));
        listGradient.add(new Gradient(Color.parseColor("#6D6027"), Color.parseColor("#D3CBB8")));
        listGradient.add(new Gradient(Color.parseColor("#e1eec3"), Color.parseColor("#f05053")));
        listGradient.add(new Gradient(Color.parseColor("#22c1c3"), Color.parseColor("#fdbb2d")));
        listGradient.add(new Gradient(Color.parseColor("#ff9966"), Color.parseColor("#ff5e62")));
        listGradient.add(new Gradient(Color.parseColor("#7F00FF"), Color.parseColor("#E100FF")));
        listGradient.add(new Gradient(Color.parseColor("#C9D6FF"), Color.parseColor("#E2E2E2")));
        listGradient.add(new Gradient(Color.parseColor("#396afc"), Color.parseColor("#2948ff")));
        listGradient.add(new Gradient(Color.parseColor("#d9a7c7"), Color.parseColor("#fffcdc")));
        listGradient.add(new Gradient(Color.parseColor("#06beb6"), Color.parseColor("#48b1bf")));
        listGradient.add(new Gradient(Color.parseColor("#642B73"), Color.parseColor("#C6426E")));
        listGradient.add(new Gradient(Color.parseColor("#1c92d2"), Color.parseColor("#f2fcfe")));
        listGradient.add(new Gradient(Color.parseColor("#000000"), Color.parseColor("#0f9b0f")));
        listGradient.add(new Gradient(Color.parseColor("#36D1DC"), Color.parseColor("#5B86E5")));
        listGradient.add(new Gradient(Color.parseColor("#CB356B"), Color.parseColor("#BD3F32")));
        listGradient.add(new Gradient(Color.parseColor("#283c86"), Color.parseColor("#45a247")));
        listGradient.add(new Gradient(Color.parseColor("#EF3B36"), Color.parseColor("#FFFFFF")));
        listGradient.add(new Gradient(Color.parseColor("#c0392b"), Color.parseColor("#8e44ad")));
        listGradient.add(new Gradient(Color.parseColor("#159957"), Color.parseColor("#155799")));
        listGradient.add(new Gradient(Color.parseColor("#000046"), Color.parseColor("#1CB5E0")));
        listGradient.add(new Gradient(Color.parseColor("#007991"), Color.parseColor("#78ffd6")));
        listGradient.add(new Gradient(Color.parseColor("#56CCF2"), Color.parseColor("#2F80ED")));
        listGradient.add(new Gradient(Color.parseColor("#F2994A"), Color.parseColor("#F2C94C")));
        listGradient.add(new Gradient(Color.parseColor("#EB5757"), Color.parseColor("#000000")));
        listGradient.add(new Gradient(Color.parseColor("#E44D26"), Color.parseColor("#F16529")));
        listGradient.add(new Gradient(Color.parseColor("#4AC29A"), Color.parseColor("#BDFFF3")));
        listGradient.add(new Gradient(Color.parseColor("#B2FEFA"), Color.parseColor("#0ED2F7")));
        listGradient.add(new Gradient(Color.parseColor("#30E8BF"), Color.parseColor("#FF8235")));
        listGradient.add(new Gradient(Color.parseColor("#D66D75"), Color.parseColor("#E29587")));

        listGradient.add(new Gradient(Color.parseColor("#20002c"), Color.parseColor("#cbb4d4")));
        listGradient.add(new Gradient(Color.parseColor("#C33764"), Color.parseColor("#1D2671")));
        listGradient.add(new Gradient(Color.parseColor("#F7971E"), Color.parseColor("#FFD200")));
        listGradient.add(new Gradient(Color.parseColor("#34e89e"), Color.parseColor("#0f3443")));
        listGradient.add(new Gradient(Color.parseColor("#6190E8"), Color.parseColor("#A7BFE8")));
        listGradient.add(new Gradient(Color.parseColor("#00416A"), Color.parseColor("#E4E5E6")));
        listGradient.add(new Gradient(Color.parseColor("#FFE000"), Color.parseColor("#799F0C")));
        listGradient.add(new Gradient(Color.parseColor("#F7F8F8"), Color.parseColor("#ACBB78")));
        listGradient.add(new Gradient(Color.parseColor("#334d50"), Color.parseColor("#cbcaa5")));
        listGradient.add(new Gradient(Color.parseColor("#0052D4"), Color.parseColor("#6FB1FC")));
        listGradient.add(new Gradient(Color.parseColor("#5433FF"), Color.parseColor("#6FB1FC")));

        listGradient.add(new Gradient(Color.parseColor("#799F0C"), Color.parseColor("#ACBB78")));
        listGradient.add(new Gradient(Color.parseColor("#ffe259"), Color.parseColor("#ffa751")));
        listGradient.add(new Gradient(Color.parseColor("#00416A"), Color.parseColor("#E4E5E6")));
        listGradient.add(new Gradient(Color.parseColor("#FFE000"), Color.parseColor("#799F0C")));
        listGradient.add(new Gradient(Color.parseColor("#acb6e5"), Color.parseColor("#86fde8")));
        listGradient.add(new Gradient(Color.parseColor("#536976"), Color.parseColor("#292E49")));

        listGradient.add(new Gradient(Color.parseColor("#BBD2C5"), Color.parseColor("#292E49")));
        listGradient.add(new Gradient(Color.parseColor("#B79891"), Color.parseColor("#94716B")));
        listGradient.add(new Gradient(Color.parseColor("#9796f0"), Color.parseColor("#fbc7d4")));
        listGradient.add(new Gradient(Color.parseColor("#BBD2C5"), Color.parseColor("#536976")));
        listGradient.add(new Gradient(Color.parseColor("#076585"), Color.parseColor("#ffffff")));

        listGradient.add(new Gradient(Color.parseColor("#00467F"), Color.parseColor("#A5CC82")));
        listGradient.add(new Gradient(Color.parseColor("#1488CC"), Color.parseColor("#2B32B2")));
        listGradient.add(new Gradient(Color.parseColor("#ec008c"), Color.parseColor("#fc6767")));
        listGradient.add(new Gradient(Color.parseColor("#cc2b5e"), Color.parseColor("#753a88")));
        listGradient.add(new Gradient(Color.parseColor("#2193b0"), Color.parseColor("#6dd5ed")));
        listGradient.add(new Gradient(Color.parseColor("#ffafbd"), Color.parseColor("#ffc3a0")));

        listGradient.add(new Gradient(Color.parseColor("#cc2b5e"), Color.parseColor("#753a88")));
        listGradient.add(new Gradient(Color.parseColor("#ee9ca7"), Color.parseColor("#ffdde1")));
        listGradient.add(new Gradient(Color.parseColor("#42275a"), Color.parseColor("#734b6d")));
        listGradient.add(new Gradient(Color.parseColor("#bdc3c7"), Color.parseColor("#2c3e50")));
        listGradient.add(new Gradient(Color.parseColor("#de6262"), Color.parseColor("#ffb88c")));
        listGradient.add(new Gradient(Color.parseColor("#06beb6"), Color.parseColor("#48b1bf")));

        listGradient.add(new Gradient(Color.parseColor("#eb3349"), Color.parseColor("#f45c43")));
        listGradient.add(new Gradient(Color.parseColor("#dd5e89"), Color.parseColor("#f7bb97")));
        listGradient.add(new Gradient(Color.parseColor("#56ab2f"), Color.parseColor("#a8e063")));
        listGradient.add(new Gradient(Color.parseColor("#614385"), Color.parseColor("#516395")));
        listGradient.add(new Gradient(Color.parseColor("#eecda3"), Color.parseColor("#ef629f")));
        listGradient.add(new Gradient(Color.parseColor("#eacda3"), Color.parseColor("#d6ae7b")));

        listGradient.add(new Gradient(Color.parseColor("#02aab0"), Color.parseColor("#00cdac")));
        listGradient.add(new Gradient(Color.parseColor("#d66d75"), Color.parseColor("#e29587")));
        listGradient.add(new Gradient(Color.parseColor("#ddd6f3"), Color.parseColor("#faaca8")));
        listGradient.add(new Gradient(Color.parseColor("#7b4397"), Color.parseColor("#dc2430")));
        listGradient.add(new Gradient(Color.parseColor("#43cea2"), Color.parseColor("#185a9d")));
        listGradient.add(new Gradient(Color.parseColor("#ba5370"), Color.parseColor("#f4e2d8")));

        listGradient.add(new Gradient(Color.parseColor("#ff512f"), Color.parseColor("#dd2476")));
        listGradient.add(new Gradient(Color.parseColor("#4568dc"), Color.parseColor("#b06ab3")));
        listGradient.add(new Gradient(Color.parseColor("#ec6f66"), Color.parseColor("#f3a183")));
        listGradient.add(new Gradient(Color.parseColor("#ffd89b"), Color.parseColor("#19547b")));
        listGradient.add(new Gradient(Color.parseColor("#4ca1af"), Color.parseColor("#c4e0e5")));
        listGradient.add(new Gradient(Color.parseColor("#ff5f6d"), Color.parseColor("#ffc371")));

        listGradient.add(new Gradient(Color.parseColor("#36d1dc"), Color.parseColor("#5b86e5")));
        listGradient.add(new Gradient(Color.parseColor("#ff7e5f"), Color.parseColor("#feb47b")));
        listGradient.add(new Gradient(Color.parseColor("#ed4264"), Color.parseColor("#ffedbc")));
        listGradient.add(new Gradient(Color.parseColor("#ff9966"), Color.parseColor("#ff5e62")));
        listGradient.add(new Gradient(Color.parseColor("#0093E9"), Color.parseColor("#80D0C7")));
        listGradient.add(new Gradient(Color.parseColor("#8EC5FC"), Color.parseColor("#E0C3FC")));

        listGradient.add(new Gradient(Color.parseColor("#8EC5FC"), Color.parseColor("#E0C3FC")));
        listGradient.add(new Gradient(Color.parseColor("#00DBDE"), Color.parseColor("#FC00FF")));
        listGradient.add(new Gradient(Color.parseColor("#FFDEE9"), Color.parseColor("#B5FFFC")));
        listGradient.add(new Gradient(Color.parseColor("#21D4FD"), Color.parseColor("#B721FF")));
        listGradient.add(new Gradient(Color.parseColor("#A9C9FF"), Color.parseColor("#FFBBEC")));
        listGradient.add(new Gradient(Color.parseColor("#74EBD5"), Color.parseColor("#9FACE6")));

        listGradient.add(new Gradient(Color.parseColor("#FAACA8"), Color.parseColor("#DDD6F3")));
        listGradient.add(new Gradient(Color.parseColor("#FAD961"), Color.parseColor("#F76B1C")));
        listGradient.add(new Gradient(Color.parseColor("#FEE140"), Color.parseColor("#FA709A")));
    }

    /**
     * Adds a text sticker holding text. It shows the text panel, pins the canvas to the top,
     * creates the entity at the view's size and adds it through addEntityAndPosition(…, true). The
     * text itself is written through currentTextEntity(), so it lands on whichever entity the view
     * has selected after the add.
     */
    public void addTEXT_Sticker(String text) {

        LAYOUT_MAIN_TEXT.setVisibility(View.VISIBLE);
        changeLayoutWhenControlShow(true);


        final TextLayer textLayer = createTextLayer();
        // fontProvider is non-null here because createTextLayer has just created it if needed.
        final TextEntity textEntity = new TextEntity(textLayer, motionView.getWidth(), motionView.getHeight(), fontProvider);

        motionView.addEntityAndPosition(textEntity, true);

        // move the new text up to half of its centered height
        PointF center = textEntity.absoluteCenter();
        // Moves the new text up: a center of (375, 500) becomes (375, 250).
        center.y *= 0.5F;
        textEntity.moveCenterTo(center);

        //-- thay font

        String path_FONT = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/font.ttf";

        // A font.ttf in the current effect folder overrides the default face.
        if (Util.checkExitFile(path_FONT)) {

            Typeface typeface = Typeface.createFromFile(path_FONT);
            textEntity.getLayer().setTypeFACECurrent(typeface);

        }

        // Without a current effect the text is black instead of the white set in createTextLayer.
        if (MANAGER_DATA.name_effect == null)
            textEntity.getLayer().getFont().setColor(Color.BLACK);

        motionView.invalidate();
        //---



        final TextEntity textEntity2 = currentTextEntity();
        if (textEntity2 != null) {
            final TextLayer textLayer2 = textEntity2.getLayer();
            // The text is set only when it differs from the layer's text, which spares an
            // updateEntity call.
            if (!text.equals(textLayer2.getText())) {
                textLayer2.setText(text);
                textEntity2.updateEntity();
                motionView.invalidate();
            }
        }

        if (adapterLAYERS != null)
            adapterLAYERS.notifyDataSetChanged();

    }

    /**
     * Copies file into the shared media store. From API 29 it inserts a row in the image
     * collection under Pictures/BG_CutOut and clears the pending flag once the copy is done. Below
     * 29 it builds a path under Movies/BG_CutOut on external storage and inserts a row naming that
     * path. Every failure is swallowed, so a caller cannot tell whether the copy happened.
     */
    public void addToGallery(final File file, String name, String mimeType) {
        try {
            ContentResolver contentResolver = getContentResolver();
            // The display name is "logo_", the current milliseconds, "_" and name, for example
            // logo_<millis>_gaming.png, which keeps repeated saves apart.
            final String filename = "logo_" + System.currentTimeMillis() + "_" + name;
            ContentValues values = new ContentValues();
            Uri uri;
            String filePath;
            // API 29 is where RELATIVE_PATH and IS_PENDING are available for media rows.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/BG_CutOut");
                values.put(MediaStore.Images.Media.TITLE, filename);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            } else {
                // Below API 29 the target path is built by hand and stored in the DATA column of
                // the row, which goes into the video collection.
                File destinationFile = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                                Environment.DIRECTORY_MOVIES + "/BG_CutOut", filename);
                filePath = destinationFile.getAbsolutePath();
                values.put(MediaStore.Images.Media.TITLE, filename);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }

            // The three streams close on their own when the block ends, in reverse order. A
            // failure while opening or copying is printed, and the method then goes on to the
            // pending update.
            try (ParcelFileDescriptor parcelFileDescriptor = getContentResolver().
                        openFileDescriptor(uri, "w");
                 FileOutputStream os = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                 FileInputStream fileInputStream = new FileInputStream(file)) {
                File videodest = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "BG_CutOut");
                byte[] buf = new byte[8192];
                // Copies in 8 KiB chunks and stops at end of file, where read returns -1.
                while (true) {
                    int c = fileInputStream.read(buf);
                    if (c <= 0) {
                        break;
                    } else {
                        os.write(buf, 0, c);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing IS_PENDING makes the finished entry visible to other apps.
            if (Build.VERSION.SDK_INT >= 29) {
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                getContentResolver().update(uri, values, null, null);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Adds one canvas-ratio choice: a grey box drawn at that ratio inside a 0.13W square, and a
     * label. ratio is width over height. With witdhScreen 1080, 0.75 gives a 105x140 box and 16:9
     * gives 140x78.
     */
    void addRatioOption(LinearLayout layout, float ratio, String label) {
        FrameLayout container = Util.createLayerFrameContainofLine(this, 0, 0, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.2));
        container.setPadding(10, 0, 10, 0);

        FrameLayout ratioBox;

        // Portrait boxes keep the 0.13W height and narrow the width; wide and square boxes keep
        // the 0.13W width and shorten the height.
        if (ratio < 1f) {
            ratioBox = Util.createFrameTopCenter(this, 0, 0, (int) (witdhScreen * 0.13 * ratio), (int) (witdhScreen * 0.13));
            ratioBox.setBackgroundColor(Color.GRAY);
            ratioBox.setAlpha(0.4f);

            // selectedRatio holds the selected aspect ratio, so the box is highlighted only when
            // its ratio equals it exactly as a float.
            if (selectedRatio == ratio) {
                ratioBox.setBackgroundColor(Color.parseColor("#fd436b"));
                ratioBox.setAlpha(1f);
            }

            container.addView(ratioBox);
        } else {
            ratioBox = Util.createFrameTopCenter(this, 0, 0, (int) (witdhScreen * 0.13), (int) (witdhScreen * 0.13 / ratio));
            ratioBox.setBackgroundColor(Color.GRAY);
            ratioBox.setAlpha(0.4f);

            if (selectedRatio == ratio) {
                ratioBox.setBackgroundColor(Color.parseColor("#fd436b"));
                ratioBox.setAlpha(1f);
            }
            container.addView(ratioBox);
        }

        // This is the only place here that assigns selectedRatioBox before any click. The click
        // handler restyles it unconditionally, so it must already point at a box.
        if (ratio == 0.75f) {
            selectedRatioBox = ratioBox;
        }

        final TextView text = Util.createTextViewCenterBottom(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        container.addView(text);

        layout.addView(container);

        // A tap rebuilds the canvas and its contents from scratch at the new ratio. The old view's
        // entities are cleared, a new MotionView is made, the incoming photo is added again and
        // the remembered background is applied again. Edited stickers and texts are not carried
        // over.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LAYOUT_LIST_LAYERS != null)
                    LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);

                // Cleared on the old view, before initLayoutDesign replaces it.
                motionView.getEntities().clear();

                initLayoutDesign(ratio);
                selectedRatioBox.setBackgroundColor(Color.GRAY);
                selectedRatioBox.setAlpha(0.4f);
                ratioBox.setBackgroundColor(Color.parseColor("#fd436b"));
                ratioBox.setAlpha(1f);


                selectedRatio = ratio;
                selectedRatioBox = ratioBox;


                // Also rebuilds the Layers card and adapter for the new MotionView, through
                // initLayers, and adds the incoming photo again at the new overrideWidth x
                // overrideHeight.
                setDataUserSelect(overrideWidth, overrideHeight, false);


                // Applies again whichever background SaveCurrentItem remembers. The three checks
                // are independent, and applyGalleryImage resets SaveCurrentItem before the
                // gradient check runs.
                if (SaveCurrentItem.background != null && SaveCurrentItem.type != null)
                    loadBackgroundFromPath(SaveCurrentItem.getFullPath_BG_TYPE());

                if (SaveCurrentItem.gallery_path != null)
                    applyGalleryImage(SaveCurrentItem.gallery_path);


                if (SaveCurrentItem.gradient != null) {
                    int color1 = SaveCurrentItem.gradient.getColor1();
                    int color2 = SaveCurrentItem.gradient.getColor2();

                    // A left-to-right gradient between the two saved colors. A single color saved
                    // as a pair of itself draws as a flat fill.
                    GradientDrawable gradient = new GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{color1, color2}
                    );

                    gradient.setCornerRadius(0f);

                    DesignActivityNew.this.previewImage.setBackground(gradient);
                }


            }
        });

    }

    /**
     * Closes the download progress dialog and drops it, so showDialogBackgroundDownload can open
     * another. A null dialog throws, and the exception is ignored.
     */
    public void cancelDownloadVideo() {
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception e) {
        }

    }


    /**
     * Puts a blurred copy of the original photo on the canvas. It loads
     * MANAGER_DATA.LINK_ORGINAL_IMAGE at the canvas size, center-cropped and uncached, and
     * ApplyFiltter type 2 (Gaussian blur 1.5) adds the result as a top sticker. The loading dialog
     * closes here on failure and in ApplyFiltter on success. gallery_path becomes the original, so
     * a later ratio change adds the unfiltered photo back through applyGalleryImage.
     */
    public void clickGrayBlurFlitter() {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerCrop();
        options.override(overrideWidth, overrideHeight);


        DialogLoading.getNewInstance(this, "Loading", false).show();

        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = MANAGER_DATA.LINK_ORGINAL_IMAGE;

        Glide.with(this).asBitmap()
                .load(MANAGER_DATA.LINK_ORGINAL_IMAGE)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        DialogLoading.dimissedDialog();
                        // Returning false lets Glide go on and complete the request as usual after
                        // this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new ApplyFiltter(DesignActivityNew.this, resource, 2, MANAGER_DATA.LINK_ORGINAL_IMAGE).execute();
                        return false;
                    }
                })
                .submit();
    }


    /**
     * Same flow as clickGrayBlurFlitter with type 3: grayscale and then Gaussian blur 1.5, in one
     * filter group.
     */
    public void clickGrayBlur_and_GrayFlitter() {

        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerCrop();
        options.override(overrideWidth, overrideHeight);


        DialogLoading.getNewInstance(this, "Loading", false).show();

        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = MANAGER_DATA.LINK_ORGINAL_IMAGE;

        Glide.with(this).asBitmap()
                .load(MANAGER_DATA.LINK_ORGINAL_IMAGE)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        DialogLoading.dimissedDialog();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new ApplyFiltter(DesignActivityNew.this, resource, 3, MANAGER_DATA.LINK_ORGINAL_IMAGE).execute();
                        return false;
                    }
                })
                .submit();

    }


    /**
     * Same flow with type 1: grayscale only.
     */
    public void clickGrayScaleFlitter() {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerCrop();
        options.override(overrideWidth, overrideHeight);


        DialogLoading.getNewInstance(this, "Loading", false).show();

        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = MANAGER_DATA.LINK_ORGINAL_IMAGE;

        Glide.with(this).asBitmap()
                .load(MANAGER_DATA.LINK_ORGINAL_IMAGE)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        DialogLoading.dimissedDialog();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new ApplyFiltter(DesignActivityNew.this, resource, 1, MANAGER_DATA.LINK_ORGINAL_IMAGE).execute();
                        return false;
                    }
                })
                .submit();
    }


    /**
     * Applies the template at index in BackgroundSeverArray. When its folder already has
     * data/bottom.jpg it is used at once; otherwise the template is downloaded first, and
     * finisDownloadBackground applies it. An index outside the list throws.
     */
    public void clickItemBackground(int index) {

        String path_source = AppUtil.getPath_source_effect(BackgroundSeverArray.get(index).link, BackgroundSeverArray.get(index).type);

        boolean is_BG_DATA_OKE = Util.checkExitFile(path_source + "/data/bottom.jpg");

        if (is_BG_DATA_OKE) {
            SaveCurrentItem.reset();
            SaveCurrentItem.background = BackgroundSeverArray.get(index).link;
            SaveCurrentItem.type = BackgroundSeverArray.get(index).type;

            if (selectedLayout != null)
                selectedLayout.setBackgroundResource(0);

            loadBackgroundFromPath(AppUtil.getPath_source_effect(BackgroundSeverArray.get(index).link, BackgroundSeverArray.get(index).type));

        } else {
            showDialogBackgroundDownload(BackgroundSeverArray.get(index).link, BackgroundSeverArray.get(index).type);


        }


    }

    public void clickItemBackgroundColor(String color) {

        // previewImage's bitmap and drawable are cleared first, so only the color remains.
        previewImage.setImageBitmap(null);
        imageOverlay.setImageBitmap(null);

        previewImage.setBackground(null);


        SaveCurrentItem.reset();

        // The color is stored as a two-stop gradient of itself, so a ratio change draws it again
        // through the gradient branch. Color.parseColor throws on a string it cannot read.
        SaveCurrentItem.gradient = new Gradient(Color.parseColor(color), Color.parseColor(color));


        previewImage.setBackgroundColor(Color.parseColor(color));

    }

    /**
     * Draws gradient left to right on previewImage and records it for a later ratio change.
     */
    public void clickItemBackgroundColorGradient(Gradient gradient) {

        previewImage.setImageBitmap(null);
        previewImage.setBackgroundColor(0);
        imageOverlay.setImageBitmap(null);

        SaveCurrentItem.reset();


        SaveCurrentItem.gradient = gradient;

        int color1 = gradient.getColor1();
        int color2 = gradient.getColor2();

        GradientDrawable gradient2 = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color1, color2}
        );

        gradient2.setCornerRadius(0f);

        previewImage.setBackground(gradient2);

    }

    public void clickTransparentBG() {

        previewImage.setImageBitmap(null);
        imageOverlay.setImageBitmap(null);

        previewImage.setBackground(null);


        SaveCurrentItem.reset();

        // Color int 0 is fully transparent, so a ratio change draws an invisible gradient again
        // and the canvas shows whatever lies beneath previewImage.
        SaveCurrentItem.gradient = new Gradient(0, 0);


        previewImage.setBackgroundColor(0);
    }

    /**
     * Puts the original photo back as a top background sticker, as long as its file exists.
     */
    public void clickUpdateBackgroundOrginalBG() {
        if (Util.checkExitFile(MANAGER_DATA.LINK_ORGINAL_IMAGE)) {
            if (selectedLayout != null)
                selectedLayout.setBackgroundResource(0);
            applyGalleryTopSticker(MANAGER_DATA.LINK_ORGINAL_IMAGE);
        }


    }


    /**
     * Shows the AI removal confirmation at 0.8W x 0.465W, which is 864x502 px for a 1080 px wide
     * screen. Continue runs removeBackgroud on the selected image sticker's file, and No only
     * closes the dialog. An error while building the dialog is swallowed, leaving no dialog.
     */
    public void confirmAI_Dialog() {

        try {

            if (aiDialog != null) {

                if (aiDialog.isShowing())
                    aiDialog.dismiss();
                aiDialog = null;// null for update new
            }

            aiDialog = new Dialog(this);
            aiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // layout_rate is used only for its layoutRoot frame; everything inside is added in
            // code.
            aiDialog.setContentView(R.layout.layout_rate);
            aiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            aiDialog.show();
            aiDialog.setCancelable(true);


            //-- create layout
            FrameLayout layoutRoot = aiDialog.findViewById(R.id.layoutRoot);
            FrameLayout frameBackground = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(frameBackground);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            params.gravity = Gravity.CENTER;
            // layoutRoot is resized after the dialog is shown.
            layoutRoot.setLayoutParams(params);


            GradientDrawable backgroundShape = new GradientDrawable();
            backgroundShape.setColor(Color.parseColor("#ffffff"));
            // màu nền
            frameBackground.setBackground(backgroundShape);
            frameBackground.setAlpha(1f);
            //--

            //-- SETUP FONT CHUNG
            TextView txtTitle = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), -2, -2); // TxT
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");

            Util.setTextAppearance(txtTitle, this, android.R.style.TextAppearance_Medium); // theme, kiểu

            txtTitle.setText("Confirm");
            txtTitle.setTextColor(Color.parseColor("#ff4b72"));
            txtTitle.setTypeface(custom_font, Typeface.BOLD);
            txtTitle.setLetterSpacing(0.1f);

            layoutRoot.addView(txtTitle);
            //


            // create FrameTop

            FrameLayout frameTop = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));

            frameTop.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(frameTop);

            //---


            // create TextView Content

            TextView txtQuestion = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), -2); // TxT
            txtQuestion.setText("Remove Background with AI?\n(only human body)");
            Util.setTextAppearance(txtQuestion, this, android.R.style.TextAppearance_Small); // theme, kiểu

            txtQuestion.setGravity(Gravity.CENTER);
            txtQuestion.setTypeface(custom_font, Typeface.BOLD);
            txtQuestion.setLetterSpacing(0.09f);
            txtQuestion.setTextColor(Color.parseColor("#9ba8bb"));

            layoutRoot.addView(txtQuestion);
            //---

            // create NO Button
            FrameLayout btnNO = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            // No and Continue sit 0.17W left and right of the center, 0.32W down, each 0.29W x
            // 0.1W.
            layoutRoot.addView(btnNO);


            GradientDrawable noButtonShape = new GradientDrawable();
            noButtonShape.setCornerRadius((int) (witdhScreen * 0.01));
            noButtonShape.setColor(Color.parseColor("#afafc0"));
            btnNO.setBackground(noButtonShape);

            TextView txtNO = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2); // TxT
            txtNO.setText("No");
            Util.setTextAppearance(txtNO, this, android.R.style.TextAppearance_Small); // theme, kiểu
            txtNO.setGravity(Gravity.CENTER);

            txtNO.setTypeface(txtNO.getTypeface(), Typeface.BOLD);
            txtNO.setLetterSpacing(0.09f);
            txtNO.setTextColor(Color.parseColor("#ffffff"));

            btnNO.addView(txtNO);
            //---

            // create YES Button
            FrameLayout btnYes = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            layoutRoot.addView(btnYes);


            GradientDrawable yesButtonShape = new GradientDrawable();
            yesButtonShape.setColor(Color.parseColor("#ff4b72"));
            yesButtonShape.setCornerRadius((int) (witdhScreen * 0.01));

            btnYes.setBackground(yesButtonShape);


            TextView txtYes = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), -2, -2); // TxT
            txtYes.setText("Continue");
            Util.setTextAppearance(txtYes, this, android.R.style.TextAppearance_Small); // theme, kiểu
            txtYes.setGravity(Gravity.CENTER);

            txtYes.setTypeface(txtNO.getTypeface(), Typeface.BOLD);
            txtYes.setLetterSpacing(0.09f);
            txtYes.setTextColor(Color.parseColor("#ffffff"));

            btnYes.addView(txtYes);


            //---

            btnNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (aiDialog != null)
                            aiDialog.dismiss();

                        aiDialog = null;


                    } catch (Exception e) {

                    }


                }
            });


            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (aiDialog != null)
                            aiDialog.dismiss();

                        aiDialog = null;


                        String link = "";
                        try {
                            // get path from entity image == null so default = ""
                            ImageEntity entity = (ImageEntity) motionView.getSelectedEntity();
                            if (entity != null)
                                link = entity.linkSource;
                        } catch (Exception e) {

                        }


                        // Only an existing file goes to the segmentation step.
                        if (Util.checkExitFile(link)) {
                            removeBackgroud(link);
                        }


                    } catch (Exception e) {

                    }


                }
            });


        } catch (Exception e) {

        }


    }

    /**
     * Builds the background panel: a square card as tall as the screen width, a header with close,
     * stock and more-backgrounds buttons, and the category list below it. The panel is hidden
     * until the Background button opens it.
     */
    void buildBackgroundPanel() {
        bottomCard2 = Util.createCardViewBottomCenter(
                this,
                0,
                (int) (heightScreen * 0.00),
                witdhScreen,
                (int) ((witdhScreen * 9f) / 9f)
        );
        bottomCard2.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(bottomCard2);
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

        // Closing also clears the tool-bar highlight.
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

        // Stock photos and the full background list answer in onActivityResult (requestCodeStock,
        // requestCodeBackground).
        ImageView btnStock = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.027), (int) (witdhScreen * 0.026), (int) (witdhScreen * 0.08), (int) (witdhScreen * 0.08));
        Glide.with(this).load(Uri.parse("file:///android_asset/menu_update/stock.png")).into(btnStock);
        bottomCard2.addView(btnStock);
        btnStock.setOnClickListener(v -> startActivityForResult(new Intent(this, StockActivity.class), requestCodeStock));
        ImageView btnMoreBackground = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.13), (int) (witdhScreen * 0.026), (int) (witdhScreen * 0.08), (int) (witdhScreen * 0.08));
        Glide.with(this).load(Uri.parse("file:///android_asset/menu_update/bg1.png")).into(btnMoreBackground);
        bottomCard2.addView(btnMoreBackground);
        btnMoreBackground.setOnClickListener(v -> startActivityForResult(new Intent(this, BacgroundActivity.class), requestCodeBackground));

        // The list height is the card height minus its 0.06H top offset: 1080 - 120 = 960 px on a
        // 1080 x 2000 screen.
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
     * Builds the guide grid for a width x height canvas: nine vertical and nine horizontal lines,
     * one at each tenth. For 750x1000 the vertical lines sit at x = 75, 150 … 675 and are 3 px
     * wide, and the horizontal lines sit at y = 100 … 900 and are 5 px tall. It is added to
     * captureCard above everything else.
     */
    public void drawDotLine(int width, int height) {
      layoutDOT_LINE = Util.createFrameCenter(
                this,
                0,
                (int) (heightScreen * 0.00),
                width,
                height
        );
        captureCard.addView(layoutDOT_LINE);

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

            // Left hidden at 65% opacity; the nudge arrows' touch listeners show it and hide it
            // again.
            layoutDOT_LINE.setVisibility(View.INVISIBLE);
            layoutDOT_LINE.setAlpha(0.65f);
        }
    }

    /**
     * Builds the preview area: a frame 0.07H below the top, W wide and 4W/3 tall (1440 px for W
     * 1080), with imageCenter and captureCard centered in it. imageCenter is added first, so it
     * sits behind the card. initLayoutDesign then resizes both to the chosen ratio.
     */
    void buildPreviewLayers() {
        layoutPreview = Util.createFrameTopCenter(
                this,
                0,
                (int) (heightScreen * 0.07),
                witdhScreen,
                (int) ((witdhScreen * 4f) / 3f)
        );
        bottomContainer.addView(layoutPreview);

        captureCard = new CardView(this);
        imageCenter = new ImageView(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(witdhScreen, (int) ((witdhScreen * 4f) / 3f));
        params2.gravity = Gravity.CENTER;
        captureCard.setLayoutParams(params2);
        imageCenter.setLayoutParams(params2);
        captureCard.setElevation((int) (witdhScreen * 0.01));
        captureCard.setBackgroundColor(Color.WHITE);
        layoutPreview.addView(imageCenter);
        layoutPreview.addView(captureCard);
    }

    /**
     * Shows the leave confirmation, used by the back press and the back arrow. Leave clears the
     * shared sticker list and then either reports "cancel" through MainActivity.result and
     * finishes, or restarts MainActivity in a cleared task with "finish" set. Continue only closes
     * the dialog.
     */
    public void exit_Dialog() {
        try {
            if (exitDialog != null) {
                if (exitDialog.isShowing())
                    exitDialog.dismiss();

                exitDialog = null;
            }
            exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.layout_rate);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.show();
            exitDialog.setCancelable(true);

            FrameLayout frameLayout = exitDialog.findViewById(R.id.layoutRoot);

            FrameLayout layoutRoot = Util.createFrameCenter(
                    this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.addView(layoutRoot);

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
            // Style 1 is Typeface.BOLD.
            text_titile.setTypeface(typeface, 1);
            text_titile.setLetterSpacing(0.100f);
            frameLayout.addView(text_titile);

            FrameLayout lineTitle = Util.createFrameTop(
                    this,
                    0,
                    (int) (heightScreen * 0.055),
                    (int) (witdhScreen * 0.75),
                    (int) (heightScreen * 0.0015));
            lineTitle.setBackgroundColor(Color.parseColor("#afafc0"));
            frameLayout.addView(lineTitle);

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
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        if (StickerActivity.array_Data_ALL != null)
                            StickerActivity.array_Data_ALL.clear();

                        // When MainActivity.result is set, "cancel" goes to it and this screen
                        // finishes; otherwise MainActivity starts fresh in a cleared task.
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
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Puts a gallery or stock photo on the canvas as the bottom sticker at canvas size, after
     * clearing previewImage and the overlay, and records it as the current background.
     */
    void applyGalleryImage(String gallery_path) {

        previewImage.setImageBitmap(null);
        previewImage.setBackground(null);
        imageOverlay.setImageBitmap(null);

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
     * Runs when a template download has finished. It closes the progress dialog and then applies
     * the template. If progressDialog is already null, the first line throws and the catch skips
     * everything, including applying the background.
     */
    public void finisDownloadBackground(String background, String type) {
        try {
            progressDialog.dismiss();
            progressDialog = null;
            // With an ad loaded the counter goes 1, then 2, which shows the ad and resets it to 0,
            // so every second finished download shows an interstitial.
            adCounter++;
            if (ADMOB.mInterstitialAd != null && adCounter >= 2) {
                adCounter = 0;
                ADMOB.mInterstitialAd.show(this);
                // The callback is attached right after show(). On this path the chosen background
                // is stored and loaded only in onAdDismissedFullScreenContent (which a failed show
                // also calls), so the preview keeps the old background while the ad is on screen.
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
                        ADMOB.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show: the background is
                        // applied as if the ad had been dismissed.
                        Log.d("TAG", "The ad failed to show.");
                        ADMOB.mInterstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }
                });
            } else {
                // Without an ad the template is applied straight away.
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
     * Loads a template folder onto the canvas. With both data/bottom.jpg and data/top.png present,
     * they are added as a cropped bottom layer and a cropped top layer. With only bottom.jpg it
     * becomes a plain bottom sticker. With neither file only the preview is cleared.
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

        if (Util.checkExitFile(folder_path + "/data/bottom.jpg")
                && Util.checkExitFile(folder_path + "/data/top.png")) {
            gallery_path = folder_path + "/data/bottom.jpg";
            // Both layers are added at the canvas size, overrideWidth x overrideHeight.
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
     * Returns the navigation bar height in pixels from the system dimen, or 0 when the device
     * reports a permanent menu key or the dimen is missing. onCreate subtracts it from
     * heightScreen.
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

    /**
     * Returns the status bar height in pixels from the system dimen, or 0 when the dimen is
     * missing.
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
     * Replaces the top background layer. It removes the current top background entity, then adds
     * gallery_path as a top sticker when it is a file. Otherwise gallery_path is treated as a
     * template folder, and its data/bottom.jpg and data/top.png, whichever exist, are each added
     * as top stickers in that order.
     */
    void applyGalleryTopSticker(String gallery_path) {
        previewImage.setImageBitmap(null);
        previewImage.setBackground(null);
        imageOverlay.setImageBitmap(null);


        SaveCurrentItem.reset();
        SaveCurrentItem.gallery_path = gallery_path;
        // If the Layers adapter does not exist yet, the first call throws and the removal is
        // skipped with it.
        try {
            adapterLAYERS.notifyDataSetChanged();
            motionView.delectTopBackgroundEntity();
        } catch (Exception ex) {

        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        requestOptions.override(overrideWidth, overrideHeight);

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

    /**
     * Builds the 3D tab. It has size +/- buttons, rotate-X and rotate-Y sliders (-40..40, whole
     * steps), and width and height sliders (-1000..1000, any value), each writing a field of the
     * selected text layer. Every control checks for a selected text entity, calls updateEntity so
     * the layer redraws, and redraws the view.
     */
    public void init3DText(final FrameLayout frameMainText) {
        frameMainText.addView(layout3DPanel = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout3DPanel.setVisibility(View.INVISIBLE);
        TextView txtSubItem;
        txtSubItem = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.1), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Fix Size");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);

        FrameLayout mainButton2 = Util.createFrameTop(this, 0, (int) (heightScreen * 0.1),(int) (witdhScreen*0.32), (int) (heightScreen*0.04));

        layout3DPanel.addView(mainButton2);
        mainButton2.setBackgroundResource(com.video.ai_background.photo.R.drawable.lable_corner);

        ImageView add = Util.createImageViewCenter(this, (int) (witdhScreen*0.1), (int) (heightScreen*0.0), ViewGroup.LayoutParams.WRAP_CONTENT,(int) (heightScreen*0.05) );


        if (!isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_add.png")).into(add);


        mainButton2.addView(add);
        ImageView sub = Util.createImageViewCenter(this, -(int) (witdhScreen*0.1), (int) (heightScreen*0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen*0.05));


        if (!isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_sub.png")).into(sub);


        mainButton2.addView(sub);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    // Each tap grows the font size by 0.008, so 0.4 becomes 0.408.
                    textEntity.getLayer().getFont().increaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().getFont().decreaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        txtSubItem = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.02), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Rotate X");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        // The sliders are built once and keep their position when another text is selected;
        // nothing here sets them from the layer's values.
        Slider mSlider3D = new Slider(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = (int) (witdhScreen * 0.16);
        lp.topMargin = (int) (heightScreen * 0.0);
        mSlider3D.setLayoutParams(lp);
        layout3DPanel.addView(mSlider3D);
        // The value must fall on a step from the start: -40..40 with step 1 gives 81 positions,
        // and 0 is one of them.
        mSlider3D.setValue(0);
        mSlider3D.setValueFrom((float) -40.0);
        mSlider3D.setValueTo((float) 40.0);
        mSlider3D.setStepSize((float) 1.0);
        // The callback does not check fromUser, so any later programmatic setValue also writes
        // rotateX3D on the current text entity.
        mSlider3D.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().rotateX3D = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        txtSubItem = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.01), (int) (heightScreen * 0.06), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Rotate Y");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSlider3DX = new Slider(this);
        FrameLayout.LayoutParams lpx = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpx.gravity = Gravity.TOP | Gravity.LEFT;
        lpx.leftMargin = (int) (witdhScreen * 0.16);
        lpx.topMargin = (int) (heightScreen * 0.04);
        mSlider3DX.setLayoutParams(lpx);
        layout3DPanel.addView(mSlider3DX);
        mSlider3DX.setValue(0);
        mSlider3DX.setValueFrom((float) -40.0);
        mSlider3DX.setValueTo((float) 40.0);
        mSlider3DX.setStepSize((float) 1.0);
        // The "Rotate Y" slider writes rotateY3D. It uses the same -40..40
        // whole-step range as the slider above.
        mSlider3DX.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().rotateY3D = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


        txtSubItem = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.18), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Witdh");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSliderWidth = new Slider(this);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp2.topMargin = (int) (heightScreen * 0.19);
        mSliderWidth.setLayoutParams(lp2);
        layout3DPanel.addView(mSliderWidth);
        // No step size is set, so any float in range goes to witdh_circle.
        mSliderWidth.setValue(0);
        mSliderWidth.setValueFrom((float) -1000.0);
        mSliderWidth.setValueTo((float) 1000.0);
        mSliderWidth.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().witdh_circle = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

        txtSubItem = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.26), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSubItem.setTextColor(Color.WHITE);
        txtSubItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        txtSubItem.setText("Height");
        txtSubItem.setTextColor(Color.parseColor("#797d84"));
        layout3DPanel.addView(txtSubItem);
        Slider mSliderHeight = new Slider(this);
        FrameLayout.LayoutParams lpHeight = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeight.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lpHeight.topMargin = (int) (heightScreen * 0.27);
        mSliderHeight.setLayoutParams(lpHeight);
        layout3DPanel.addView(mSliderHeight);
        mSliderHeight.setValue(0);
        mSliderHeight.setValueFrom((float) -1000.0);
        mSliderHeight.setValueTo((float) 1000.0);

        mSliderHeight.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().height_circle = value;
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
    }

    /**
     * Builds the five-button tool bar, each slot W/5 wide and 0.18W tall: Ratio at 0, Background
     * at 1/5, Stickers at 2/5, Text at 3/5 and Layers at 4/5. With witdhScreen 1080 each slot is
     * 216 x 194 px. Each button stores a slot in selectedLayout (Ratio stores the Text slot), so
     * panel close buttons can clear its background.
     */
    public void initBottomFeature() {

        bottomCard = Util.createCardViewBottomCenter(this, 0, 0, witdhScreen, (int) (witdhScreen * .18));
        bottomCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(bottomCard);


        FrameLayout frame2 = Util.createFrameRight(this, 0, 0, witdhScreen, (int) (witdhScreen * .18));
        bottomCard.addView(frame2);

        FrameLayout frame1 = Util.createFrameLEFT(this, witdhScreen * 3 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame1);

        FrameLayout frame3 = Util.createFrameBottomLeft(this, witdhScreen * 1 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame3);

        FrameLayout frame4 = Util.createFrameTopLEFT(this, witdhScreen * 2 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame4);

        FrameLayout frame5 = Util.createFrameTopLEFT(this, witdhScreen * 0 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame5);

        FrameLayout frame6 = Util.createFrameTopLEFT(this, witdhScreen * 4 / 5, 0, witdhScreen / 5, (int) (witdhScreen * .18));
        frame2.addView(frame6);

        FrameLayout mainButton = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (witdhScreen * 0), (int) (witdhScreen * .18) - (witdhScreen * 0));
        frame1.addView(mainButton);
        mainButton.setBackgroundColor(Color.TRANSPARENT);




        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        ImageView imageIcon = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon.setAdjustViewBounds(true);

        imageIcon.setBackgroundResource(com.video.ai_background.photo.R.drawable.text_icon);
        mainButton.addView(imageIcon);

        TextView textCaption = new TextView(this);
        FrameLayout.LayoutParams textHelp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp.bottomMargin = (int) (witdhScreen * .02);
        textCaption.setLayoutParams(textHelp);
        textCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textCaption.setText("Text");
        textCaption.setTextColor(Color.BLACK);
        mainButton.addView(textCaption);

        FrameLayout mainButton2 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (witdhScreen * 0), (int) (witdhScreen * .18) - (witdhScreen * 0));

        frame3.addView(mainButton2);


        ImageView imageIcon2 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon2.setAdjustViewBounds(true);

        imageIcon2.setBackgroundResource(com.video.ai_background.photo.R.drawable.background);


        mainButton2.addView(imageIcon2);

        TextView textCaption2 = new TextView(this);
        FrameLayout.LayoutParams textHelp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp2.bottomMargin = (int) (witdhScreen * .02);
        textCaption2.setLayoutParams(textHelp2);
        textCaption2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption2.setText("Background");
        textCaption2.setTextColor(Color.BLACK);
        mainButton2.addView(textCaption2);


        FrameLayout mainButton4 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (witdhScreen * 0), (int) (witdhScreen * .18) - (witdhScreen * 0));

        frame4.addView(mainButton4);


        ImageView imageIcon4 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon4.setBackgroundResource(com.video.ai_background.photo.R.drawable.emoji);
        mainButton4.addView(imageIcon4);

        TextView textCaption4 = new TextView(this);
        FrameLayout.LayoutParams textHelp4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp4.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp4.bottomMargin = (int) (witdhScreen * .02);
        textCaption4.setLayoutParams(textHelp4);
        textCaption4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption4.setText("Stickers");
        textCaption4.setTextColor(Color.BLACK);
        mainButton4.addView(textCaption4);


        FrameLayout mainButton5 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (witdhScreen * 0), (int) (witdhScreen * .18) - (witdhScreen * 0));

        frame5.addView(mainButton5);

        ImageView imageIcon5 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .07), (int) (witdhScreen * .07));

        imageIcon5.setBackgroundResource(com.video.ai_background.photo.R.drawable.resize);
        mainButton5.addView(imageIcon5);

        TextView textCaption5 = new TextView(this);
        FrameLayout.LayoutParams textHelp5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp5.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp5.bottomMargin = (int) (witdhScreen * .02);
        textCaption5.setLayoutParams(textHelp5);
        textCaption5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption5.setText("Ratio");
        textCaption5.setTextColor(Color.BLACK);
        mainButton5.addView(textCaption5);


        FrameLayout mainButton6 = Util.createFrameCenter(this, 0, 0, (witdhScreen) / 5 - (witdhScreen * 0), (int) (witdhScreen * .18) - (witdhScreen * 0));

        frame6.addView(mainButton6);

        ImageView imageIcon6 = Util.createImageViewCenter(this, 0, -(int) (witdhScreen * 0.03), (int) (witdhScreen * .075), (int) (witdhScreen * .075));
        imageIcon6.setAdjustViewBounds(true);
        imageIcon6.setBackgroundResource(com.video.ai_background.photo.R.drawable.layers);
        mainButton6.addView(imageIcon6);

        TextView textCaption6 = new TextView(this);
        FrameLayout.LayoutParams textHelp6 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textHelp6.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textHelp6.bottomMargin = (int) (witdhScreen * .02);
        textCaption6.setLayoutParams(textHelp6);
        textCaption6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textCaption6.setText("Layers");
        textCaption6.setTextColor(Color.BLACK);
        mainButton6.addView(textCaption6);

        // Layers toggles its card. When the card is open it is hidden; otherwise the adapter is
        // refreshed and the card shown. This is the only button that sets a visible highlight
        // color.
        mainButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton6;
                mainButton6.setBackgroundColor(Color.parseColor("#f2f2f2"));
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                mainButton2.setBackgroundColor(Color.TRANSPARENT);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                mainButton5.setBackgroundColor(Color.TRANSPARENT);

                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                if (LAYOUT_LIST_LAYERS.getVisibility() == View.VISIBLE) {
                    LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);


                } else {


                    motionView.getSelectedEntity();
                    if (adapterLAYERS != null) {
                        adapterLAYERS.notifyDataSetChanged();
                    }
                    loadLayers();

                    LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);

                }

            }
        });
        // Background hides the other panels, opens the background card and loads or refreshes the
        // template categories.
        mainButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton2;
                mainButton2.setBackgroundColor(Color.TRANSPARENT);
                mainButton6.setBackgroundColor(Color.TRANSPARENT);
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                mainButton5.setBackgroundColor(Color.TRANSPARENT);
                mainButton2.setBackgroundColor(Color.TRANSPARENT);

                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard2.setVisibility(View.VISIBLE);
                cardBottomOptions.setVisibility(View.INVISIBLE);
                taskLoadBackgroundServer();

            }
        });
        // Ratio opens the Canvas card and hides the layers, background and sticker panels.
        mainButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton;
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                mainButton2.setBackgroundColor(Color.TRANSPARENT);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                mainButton6.setBackgroundColor(Color.TRANSPARENT);
                mainButton5.setBackgroundColor(Color.TRANSPARENT);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard2.setVisibility(View.INVISIBLE);
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                cardBottomOptions.setVisibility(View.VISIBLE);
            }
        });
        // Stickers opens StickerActivity; the pick comes back under requestCodeSticker.
        mainButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton4;
                mainButton4.setBackgroundResource(0);
                mainButton2.setBackgroundResource(0);
                mainButton5.setBackgroundResource(0);
                mainButton6.setBackgroundResource(0);
                mainButton4.setBackgroundColor(Color.TRANSPARENT);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(DesignActivityNew.this, StickerActivity.class);
                startActivityForResult(intent, requestCodeSticker);
            }
        });

        // Text opens the input dialog, whose Add button calls addTEXT_Sticker when the text is not
        // empty.
        mainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLayout = mainButton;
                mainButton4.setBackgroundResource(0);
                mainButton2.setBackgroundResource(0);
                mainButton5.setBackgroundResource(0);
                mainButton6.setBackgroundResource(0);
                mainButton.setBackgroundColor(Color.TRANSPARENT);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard2.setVisibility(View.INVISIBLE);
                cardBottomOptions.setVisibility(View.INVISIBLE);

                show_inputTextDialog();
            }
        });

        mainButton.setBackgroundColor(Color.TRANSPARENT);
        mainButton2.setBackgroundColor(Color.TRANSPARENT);
        mainButton4.setBackgroundColor(Color.TRANSPARENT);
        mainButton5.setBackgroundColor(Color.TRANSPARENT);
        mainButton6.setBackgroundColor(Color.TRANSPARENT);

    }


    /**
     * Builds the Canvas card, 0.3H tall, with a close button, a title and a sideways row of six
     * ratio choices: the photo's own ratio first, then 3:4, 9:16, 1:1, 4:3 and 16:9. These float
     * literals are what selectedRatio is compared against with ==, so they must stay identical to
     * the values stored on a tap.
     */
    public void initCanvasLayout() {



        cardBottomOptions = Util.createCardViewBottomCenter(this, 0, 0, witdhScreen,
                (int) (heightScreen * 0.3));

        cardBottomOptions.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(cardBottomOptions);
        cardBottomOptions.setCardElevation((int) (witdhScreen * 0.02));

        FrameLayout headerBottom = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (witdhScreen * 0.11));
        cardBottomOptions.addView(headerBottom);
        headerBottom.setBackgroundColor(Color.parseColor("#ffffff"));


        ImageView btn_swipe_down = Util.createImageViewRight(this, (int) (witdhScreen * 0.035), (witdhScreen * 0),
                (int) (witdhScreen * 0.07), (int) (witdhScreen * 0.07));
        btn_swipe_down.setBackgroundResource(R.drawable.swipe_down);
        headerBottom.addView(btn_swipe_down);

        btn_swipe_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardBottomOptions.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);

                if (firstRun)
                    firstRun = false;
		
                /* Remove Background On Selected */
                if (selectedLayout != null)
                    selectedLayout.setBackgroundResource(0);
            }
        });

        TextView tv = Util.createTextViewCenter(this, 0, (witdhScreen * 0), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setText("Canvas");
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(17);
        headerBottom.addView(tv);

        HorizontalScrollView scrollCanvas = new HorizontalScrollView(this);
        FrameLayout.LayoutParams FFP = new FrameLayout.LayoutParams((int) (witdhScreen * 0.9), (int) (heightScreen * 0.1));
        FFP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        FFP.topMargin = (int) (heightScreen * 0.12);
        scrollCanvas.setLayoutParams(FFP);

        LinearLayout rootScroll = new LinearLayout(this);
        FrameLayout.LayoutParams FFPB = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.1));
        FFPB.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        rootScroll.setLayoutParams(FFPB);
        scrollCanvas.addView(rootScroll);
        scrollCanvas.setHorizontalScrollBarEnabled(false);

        // MANAGER_DATA.ORGINAL_RATIO comes first. If it equals 0.75 exactly, both it and 3:4 start
        // highlighted, and the 3:4 box, built later, becomes selectedRatioBox.
        addRatioOption(rootScroll, MANAGER_DATA.ORGINAL_RATIO, "Orginal");
        addRatioOption(rootScroll, 0.75f, "3:4");
        addRatioOption(rootScroll, 0.5625f, "9:16");
        addRatioOption(rootScroll, 1f, "1:1");
        addRatioOption(rootScroll, 1.3333334f, "4:3");
        addRatioOption(rootScroll, 1.7777778f, "16:9");

        cardBottomOptions.addView(scrollCanvas);


    }
	

    /**
     * Builds the text CONTROL panel: the left third holds four nudge arrows and a bring-to-front
     * button; the right part has two rows, center horizontally or vertically, and rotate left or
     * right by one degree. The arrows, centering and rotation act on any selected entity;
     * bring-to-front acts only on text.
     */
    public void initControlEditTextBoard(FrameLayout controlPanel) {
        layoutControlPanel = Util.createFrameCenter(this, 0, 0, -1, -1);
        controlPanel.addView(layoutControlPanel);

        FrameLayout leftPanel = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutControlPanel.addView(leftPanel);

        FrameLayout rightPanel = Util.createFrameRight(this, 0, 0, witdhScreen * 2 / 3, -1);
        layoutControlPanel.addView(rightPanel);

        /* left panel button */
        ImageView shift_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (heightScreen * 0),
                -2, (int) (heightScreen * 0.065));


        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_preview.png");
            Glide.with(this).load(uri1).into(shift_left);
        }
        leftPanel.addView(shift_left);


        ImageView shift_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (heightScreen * 0),
                -2, (int) (heightScreen * 0.065));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_foward.png");
            Glide.with(this).load(uri1).into(shift_right);
        }
        leftPanel.addView(shift_right);


        ImageView shift_top = Util.createImageViewCenter(this, (witdhScreen * 0), -(int) (witdhScreen * 0.08),
                -2, (int) (heightScreen * 0.065));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_up.png");
            Glide.with(this).load(uri1).into(shift_top);
        }
        leftPanel.addView(shift_top);

        ImageView shift_bottom = Util.createImageViewCenter(this, (witdhScreen * 0), (int) (witdhScreen * 0.08),
                -2, (int) (heightScreen * 0.065));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_down.png");
            Glide.with(this).load(uri1).into(shift_bottom);
        }
        leftPanel.addView(shift_bottom);


        /* right panel button */

        FrameLayout blueStage = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        rightPanel.addView(blueStage);


        blueStage.setBackgroundColor(Color.RED);
        GradientDrawable shape = new GradientDrawable();

        blueStage.setBackgroundResource(R.drawable.lable_corner);


        FrameLayout grayStage = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        rightPanel.addView(grayStage);
        GradientDrawable grayShape = new GradientDrawable();
        grayShape.setColor(Color.parseColor("#f1f2f4"));
        grayShape.setCornerRadius((int) (witdhScreen * 0.01));
        grayStage.setBackgroundResource(R.drawable.lable_corner);



        ImageView center_horizontally = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.028));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/center_hor.png");
            Glide.with(this).load(uri1).into(center_horizontally);
        }
        blueStage.addView(center_horizontally);


        ImageView center_vertically = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.028));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/center_ver.png");
            Glide.with(this).load(uri1).into(center_vertically);
        }
        blueStage.addView(center_vertically);


        ImageView rotate_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.03));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/rotate.png");
            Glide.with(this).load(uri1).into(rotate_left);
        }
        grayStage.addView(rotate_left);


        ImageView rotate_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), 0,
                -2, (int) (heightScreen * 0.03));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/align/rotate.png");

            Glide.with(this).load(uri1).into(rotate_right);
        }
        // Mirror the rotate icon for the clockwise direction
        rotate_right.setScaleX(-1f);
        grayStage.addView(rotate_right);



        ImageView on_top = Util.createImageViewCenter(this, (witdhScreen * 0), -(int) (heightScreen * 0.12),
                -2, (int) (heightScreen * 0.045));



        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_on_top.png");
            Glide.with(this).load(uri1).into(on_top);

        }

        leftPanel.addView(on_top);


        // Bring the current text entity to the front, keeping its position
        on_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MotionEntity selectedEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (selectedEntity != null) {
                    PointF center = selectedEntity.absoluteCenter();
                    // Removing and adding again moves the entity to the end of the list.
                    // addEntityAndPosition places it anew, so the saved center is put back
                    // afterwards.
                    motionView.getEntities().remove(selectedEntity);
                    motionView.addEntityAndPosition(selectedEntity, true);
                    selectedEntity.moveCenterTo(center);
                    motionView.invalidate();
                }
            }
        });

        center_vertically.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens without a selection.
                if (motionView.getSelectedEntity() == null) return;

                // Keeps x and centers y. getHeight()/2 is integer division, so a height of 1001
                // gives 500.
                PointF a = new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getHeight() / 2);
                motionView.getSelectedEntity().moveCenterTo(a);
                motionView.invalidate();
            }
        });

        center_horizontally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() == null) return;
                PointF a = new PointF(motionView.getWidth() / 2, motionView.getSelectedEntity().absoluteCenterY());
                motionView.getSelectedEntity().moveCenterTo(a);
                motionView.invalidate();
            }
        });

        // Moves 2 px per press. Only ACTION_DOWN moves, so holding the finger down does not
        // repeat. The grid shows while the finger is down, and returning true keeps the whole
        // gesture here.
        shift_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(),
                                motionView.getSelectedEntity().absoluteCenterY() - 2));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }

                // ACTION_CANCEL hides the grid as well, so a gesture taken over by a parent does
                // not leave it showing.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });


        shift_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(),
                                motionView.getSelectedEntity().absoluteCenterY() + 2));
                        motionView.invalidate();
                    }

                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        shift_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() - 2,
                                motionView.getSelectedEntity().absoluteCenterY()));
                        motionView.invalidate();
                    }

                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        shift_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //Con se nha ngon tay xuong
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() + 2,
                                motionView.getSelectedEntity().absoluteCenterY()));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        rotate_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    // Rotation steps by one degree: 30 becomes 29 here, and 31 with rotate_right.
                    motionView.getSelectedEntity().getLayer()
                            .setRotationInDegrees(motionView.getSelectedEntity().getLayer().getRotate() - 1);
                    motionView.invalidate();
                }
            }
        });

        rotate_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setRotationInDegrees(
                            motionView.getSelectedEntity().getLayer().getRotate() + 1);
                    motionView.invalidate();
                }
            }
        });

    }

    /**
     * Builds the text SCALE panel. + and - change the selected entity's layer scale by 0.01 per
     * tap, so 1.0 becomes 1.01 or 0.99.
     */
    public void initControlSizeBoar(FrameLayout controlPanel) {
        layoutSizeBoard = Util.createFrameCenter(this, 0, 0, -1, -1);
        controlPanel.addView(layoutSizeBoard);
        layoutSizeBoard.setVisibility(View.INVISIBLE);

        FrameLayout leftPanel = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutSizeBoard.addView(leftPanel);

        FrameLayout centerPanel = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.4), -1);
        layoutSizeBoard.addView(centerPanel);

        FrameLayout rightPanel = Util.createFrameRight(this, 0, 0, witdhScreen / 3, -1);

        FrameLayout blueStage = Util.createFrameCenter(this, 0, -(heightScreen * 0), (int) (witdhScreen * 0.44), (int) (heightScreen * 0.06));
        centerPanel.addView(blueStage);

        blueStage.setBackgroundResource(R.drawable.lable_corner);

        ImageView add = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));


        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_add.png");
            Glide.with(this).load(uri1).into(add);
        }
        centerPanel.addView(add);


        ImageView sub = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_sub.png");
            Glide.with(this).load(uri1).into(sub);
        }
        centerPanel.addView(sub);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    // Any entity type is scaled here, not only text.
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() + 0.01f);
                    motionView.invalidate();
                }
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() - 0.01f);
                    motionView.invalidate();
                }
            }
        });

    }

    /**
     * The sticker SCALE panel, with the same 0.01 scale steps as the text one; here the buttons
     * sit inside the blue stage.
     */
    public void initControlSizeSticker(FrameLayout controlPanel) {
        layoutScalePanel = Util.createFrameCenter(this, 0, 0, -1, -1);
        controlPanel.addView(layoutScalePanel);
        layoutScalePanel.setVisibility(View.INVISIBLE);

        FrameLayout leftPanel = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, -1);
        layoutScalePanel.addView(leftPanel);

        FrameLayout centerPanel = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen * 0.4), -1);
        layoutScalePanel.addView(centerPanel);

        FrameLayout rightPanel = Util.createFrameRight(this, 0, 0, witdhScreen / 3, -1);

        FrameLayout blueStage = Util.createFrameCenter(this, 0, -(heightScreen * 0), (int) (witdhScreen * 0.44), (int) (heightScreen * 0.06));
        centerPanel.addView(blueStage);

        blueStage.setBackgroundResource(R.drawable.lable_corner);

        ImageView add = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.1), (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_add.png");

            Glide.with(this).load(uri1).into(add);
        }
        blueStage.addView(add);


        ImageView sub = Util.createImageViewCenter(this, (int) (witdhScreen * 0.1), (heightScreen * 0),
                -2, (int) (heightScreen * 0.05));

        if (!isFinishing()) {
            Uri uri1 = Uri.parse("file:///android_asset/logomaker/icon_sub.png");

            Glide.with(this).load(uri1).into(sub);
        }
        blueStage.addView(sub);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() + 0.01f);
                    motionView.invalidate();
                }
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setScale(
                            motionView.getSelectedEntity().getLayer().getScale() - 0.01f);
                    motionView.invalidate();
                }
            }
        });

    }


    /**
     * The sticker CONTROL panel: four 2 px nudge arrows, center horizontally and vertically, and
     * one-degree rotation of the selected entity, with the same touch rules as the text CONTROL
     * panel. It is left visible at creation because CONTROL is the sticker panel's first tab.
     */
    public void initControlStickerBoard(FrameLayout rootView) {
        layoutControlPanel2 = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(layoutControlPanel2);
        FrameLayout LEFT = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlPanel2.addView(LEFT);
        FrameLayout RIGHT = Util.createFrameRight(this, 0, 0, witdhScreen * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutControlPanel2.addView(RIGHT);
        ImageView iv_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_preview.png")).into(iv_left);
        }
        LEFT.addView(iv_left);

        ImageView iv_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_foward.png")).into(iv_right);
        }
        LEFT.addView(iv_right);

        ImageView iv_top = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), -(int) (witdhScreen * 0.08), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_up.png")).into(iv_top);
        }
        LEFT.addView(iv_top);
        ImageView iv_bottom = Util.createImageViewCenter(this, (int) (witdhScreen * 0.0), (int) (witdhScreen * 0.08), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.065));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_down.png")).into(iv_bottom);
        }
        LEFT.addView(iv_bottom);
        // top row: center alignment buttons
        FrameLayout topAction = Util.createFrameCenter(this, 0, (int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        RIGHT.addView(topAction);
        topAction.setBackgroundColor(Color.RED);
        GradientDrawable shape = new GradientDrawable();
        topAction.setBackgroundResource(R.drawable.lable_corner);
        // bottom row: rotation buttons
        FrameLayout botAction = Util.createFrameCenter(this, 0, -(int) (heightScreen * 0.03), witdhScreen * 2 / 4, (int) (heightScreen * 0.05));
        RIGHT.addView(botAction);
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(Color.parseColor("#f1f2f4"));
        shape1.setCornerRadius((int) (witdhScreen * 0.01));
        botAction.setBackgroundResource(R.drawable.lable_corner);
        ImageView center_horizontally = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/center_hor.png")).into(center_horizontally);
        }
        topAction.addView(center_horizontally);
        ImageView center_vertically = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.028));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/center_ver.png")).into(center_vertically);
        }
        topAction.addView(center_vertically);
        ImageView rotate_left = Util.createImageViewCenter(this, -(int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.03));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(rotate_left);
        }
        botAction.addView(rotate_left);
        ImageView rotate_right = Util.createImageViewCenter(this, (int) (witdhScreen * 0.08), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.03));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/align/rotate.png")).into(rotate_right);
        }
        rotate_right.setScaleX(-1);
        botAction.addView(rotate_right);
        center_vertically.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getHeight() / 2));
                    motionView.invalidate();
                }
            }
        });
        center_horizontally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getWidth() / 2, motionView.getSelectedEntity().absoluteCenterY()));
                    motionView.invalidate();
                }
            }
        });
        iv_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getSelectedEntity().absoluteCenterY() - 2));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        iv_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX(), motionView.getSelectedEntity().absoluteCenterY() + 2));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        iv_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() - 2, motionView.getSelectedEntity().absoluteCenterY()));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        iv_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (motionView.getSelectedEntity() != null) {
                        motionView.getSelectedEntity().moveCenterTo(new PointF(motionView.getSelectedEntity().absoluteCenterX() + 2, motionView.getSelectedEntity().absoluteCenterY()));
                        motionView.invalidate();
                    }
                    layoutDOT_LINE.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    layoutDOT_LINE.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        rotate_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setRotationInDegrees(motionView.getSelectedEntity().getLayer().getRotate() - 1f);
                    motionView.invalidate();
                }
            }
        });

        rotate_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (motionView.getSelectedEntity() != null) {
                    motionView.getSelectedEntity().getLayer().setRotationInDegrees(motionView.getSelectedEntity().getLayer().getRotate() + 1f);
                    motionView.invalidate();
                }
            }
        });
    }


    /**
     * Builds the sticker filter tab: a sideways row for the filter tiles, the brightness slider
     * (-100..100) and a Close label, the last two hidden. FLITER fills the row; the Brightness
     * tile swaps the row for the slider, and Close swaps back.
     */
    public void initFiltterBoard(FrameLayout rootView) {
        layoutFilter = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(layoutFilter);
        layoutFilter.setVisibility(View.INVISIBLE);
        adjustSlider = new Slider(this);
        FrameLayout.LayoutParams slideParrams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        slideParrams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        slideParrams.topMargin = (int) (heightScreen * 0.01);
        adjustSlider.setLayoutParams(slideParrams);
        adjustSlider.setVisibility(View.INVISIBLE);
        adjustSlider.setValue(0);
        adjustSlider.setValueFrom(-100);
        adjustSlider.setValueTo(100);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams((int) (witdhScreen * 0.95), FrameLayout.LayoutParams.WRAP_CONTENT);
        param3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        param3.topMargin = (int) (heightScreen * 0.02);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(param3);
        layoutFilter.addView(horizontalScrollView);
        layoutButtonList = new LinearLayout(this);
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params4.gravity = Gravity.LEFT | Gravity.TOP;
        layoutButtonList.setLayoutParams(params4);
        horizontalScrollView.addView(layoutButtonList);
        layoutFilter.addView(adjustSlider);
        adjustLabel = Util.createTextViewCenterBottom(this, 0, (int) (heightScreen * 0.03), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adjustLabel.setText("Close");
        adjustLabel.setTextColor(Color.BLACK);
        adjustLabel.setTypeface(null, Typeface.BOLD);
        adjustLabel.setGravity(Gravity.CENTER);
        layoutFilter.addView(adjustLabel);
        adjustLabel.setVisibility(View.INVISIBLE);
        // Close only swaps the views back; the brightness already applied stays on the sticker.
        adjustLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustSlider.setVisibility(View.INVISIBLE);
                layoutButtonList.setVisibility(View.VISIBLE);
                adjustLabel.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Builds the font grid: a RecyclerView over fontItems, hidden until the FONT tab is opened.
     * height_item_grid is set to the screen width here.
     */
    public void initGridFont(FrameLayout rootView) {
        height_item_grid = witdhScreen;
        RelativeLayout GridParent = new RelativeLayout(this);
        FrameLayout.LayoutParams paramgrid = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramgrid.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        GridParent.setLayoutParams(paramgrid);
        rootView.addView(GridParent);
        RecyclerView listFont = new RecyclerView(this);
        fontRecyclerView = listFont;
        GridParent.addView(listFont);
        RelativeLayout.LayoutParams param_grid = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        listFont.setLayoutParams(param_grid);
        // The adapter holds the same fontItems list that loadFontText fills, so a notify is enough
        // to show new fonts.
        this.fontAdapter = new RecyleViewFontAdapter2(this, this.fontItems);
        // Two rows laid out horizontally, so the grid scrolls sideways.
        listFont.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        listFont.setAdapter(this.fontAdapter);
        listFont.setVisibility(View.INVISIBLE);
        listFont.getLayoutManager().setMeasurementCacheEnabled(false);
        int spanCount = 3;
        int spacing = 2;
        boolean includeEdge = true;
        // Spacing comes from GridSpacingItemDecoration with span 3, 2 px, edges included.
        listFont.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        listFont.setHasFixedSize(true);
        listFont.setVisibility(View.INVISIBLE);
        listFont.setPadding(0, (int) (heightScreen * 0.001), 0, (int) (heightScreen * 0.002));
    }

    /**
     * Builds the background category list: one full-width vertical column (a
     * StaggeredGridLayoutManager with one span, where orientation 1 is VERTICAL), bound to
     * nameTypeBackgroundSeverArray.
     */
    public void initGridViewBackground(FrameLayout rootView) {
        recyclerBackground = new RecyclerView(this);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT);
        params6.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        recyclerBackground.setLayoutParams(params6);
        recyclerBackground.setPadding(0, 5, 0, 5);
        this.adapterBackground = new RecyleViewAdapterNew(this, nameTypeBackgroundSeverArray);
        recyclerBackground.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerBackground.setAdapter(this.adapterBackground);
        rootView.addView(recyclerBackground);
    }

    /**
     * Builds a new Layers card over the current MotionView's entity list, with drag reordering
     * through SimpleItemTouchHelperCallback. setDataUserSelect calls it after each
     * initLayoutDesign, so the adapter follows the newest view's list. Each call adds one more
     * card to bottomContainer, and LAYOUT_LIST_LAYERS moves to the newest.
     */
    public void initLayers() {

        LAYOUT_LIST_LAYERS = Util.createCardViewBottomCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), witdhScreen, (int) (heightScreen * 0.29));
        bottomContainer.addView(LAYOUT_LIST_LAYERS);
        LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
        LAYOUT_LIST_LAYERS.setCardBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout top_list_layers = Util.createFrameTop(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightScreen * 0.06));
        LAYOUT_LIST_LAYERS.addView(top_list_layers);
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(Color.parseColor("#ffffff"));
        TextView tx = Util.createTextViewTopCener(this, 0, (int) (witdhScreen * 0.03), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tx.setTypeface(null, Typeface.BOLD);
        tx.setText("Layers");
        tx.setTextColor(Color.BLACK);
        tx.setTextSize(18);
        LAYOUT_LIST_LAYERS.addView(tx);

        ImageView btnCloseLayers = Util.createImageViewRightTOP(this, (int) (witdhScreen * 0.04), (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.075), (int) (witdhScreen * 0.075));
        btnCloseLayers.setBackgroundResource(R.drawable.swipe_down);
        LAYOUT_LIST_LAYERS.addView(btnCloseLayers);
        // Closing Layers also hides both edit panels and brings back the tool bar.
        btnCloseLayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                LAYOUT_MAIN_TEXT.setVisibility(View.INVISIBLE);
                bottomCard.setVisibility(View.VISIBLE);
                if (selectedLayout != null) {
                    selectedLayout.setBackgroundResource(0);
                }
            }
        });
        RecyclerView listLayers = new RecyclerView(this);
        // The 0.06H header plus the 0.22H list fit the 0.29H card: 120 + 440 px inside 580 px for
        // heightScreen 2000.
        FrameLayout.LayoutParams paramLayers = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((int) (heightScreen * 0.22000000000000003)));
        paramLayers.gravity = Gravity.TOP;
        paramLayers.topMargin = (int) (heightScreen * 0.06);
        listLayers.setLayoutParams(paramLayers);
        listLayers.setHasFixedSize(true);
        LinearLayoutManager li = new LinearLayoutManager(this);
        listLayers.setLayoutManager(li);
        this.adapterLAYERS = new RecyclerListAdapter(this, motionView.getEntities(),
                new OnStartDragListener() {
                    @Override
                    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                        // mItemTouchHelper is set just below, before any drag can start.
                        mItemTouchHelper.startDrag(viewHolder);
                    }
                });
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapterLAYERS);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(listLayers);
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.line_divider));
        listLayers.addItemDecoration(itemDecor);
        listLayers.setAdapter(this.adapterLAYERS);
        LAYOUT_LIST_LAYERS.addView(listLayers);

    }

    /**
     * ratio is width divided by height. Below 1 (portrait), height is half the screen and
     * width follows: heightScreen 2000 and 0.75 give 750 x 1000. Otherwise width is 90% of the
     * screen and height follows: witdhScreen 1080 and 1.5 give 972 x 648, while 1 gives a 972 px
     * square. A ratio of 0 yields zero width.
     */
    public void initLayoutDesign(float ratio) {
        // The old design frame, preview and overlay leave captureCard here; new ones are added
        // below at the new size.
        if (layoutDESIGN != null) {
            captureCard.removeView(layoutDESIGN);
        }
        captureCard.removeView(imageOverlay);
        captureCard.removeView(previewImage);
        captureCard.setBackgroundColor(0x00000000);
        int width;
        int height;
        // 90% of the screen width, used for ratios of 1 and above.
        int landscapeWidth = (int) (witdhScreen * 0.9);
        int with_P = witdhScreen * 4 / 3;
        // Portrait ratios fix the height at half the screen: 0.5625 with heightScreen 2000 gives
        // 562 x 1000.
        if (ratio < 1) {
            height = (int) (heightScreen * 0.5);
            width = (int) (height * ratio);
        } else {
            width = landscapeWidth;
            height = (int) (width / ratio);
        }
        FrameLayout.LayoutParams paramCapture = new FrameLayout.LayoutParams(width, height);
        paramCapture.gravity = Gravity.CENTER;
        captureCard.setLayoutParams(paramCapture);
        imageCenter.setLayoutParams(paramCapture);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.override(width, height);
        // Loaded into imageCenter at exactly the canvas size, center-cropped.
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/tr_p.jpg")).apply(requestOptions).into(imageCenter);
        // Other code reads the canvas size from these two statics: the crop aspect, Glide sizes
        // and sticker placement.
        overrideWidth = width;
        overrideHeight = height;
        // Order inside captureCard, bottom to top: previewImage, the design frame with motionView,
        // imageOverlay, then the guide grid from drawDotLine.
        previewImage = Util.createImageView(this, 0, 0, width, height);
        captureCard.addView(previewImage);
        layoutDESIGN = Util.createFrameCenter(this, 0, 0, width, height);
        captureCard.addView(layoutDESIGN);
        motionView = new MotionView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        motionView.setLayoutParams(params);
        layoutDESIGN.addView(motionView);
        imageOverlay = Util.createImageView(this, 0, 0, width, height);
        captureCard.addView(imageOverlay);
        drawDotLine(width, height);
    }

    /**
     * Builds the OPACITY tab: one slider from 0 to 255, starting at 255, that sets the selected
     * text layer's alpha. The slider is static so that updateSliderOpacityText can move it.
     */
    public void initOpaticity(FrameLayout layoutContainer) {
        layoutOpacityPanel = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutContainer.addView(layoutOpacityPanel);
        layoutOpacityPanel.setVisibility(View.INVISIBLE);
        TextView tvTitle = Util.createTextViewLeftTop(this, (int) (witdhScreen * 0.05), (int) (heightScreen * 0.05), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setText("Sticker Opacity");
        layoutOpacityPanel.addView(tvTitle);
        tvTitle.setTextColor(Color.parseColor("#797d84"));
      sliderOpacityText = new Slider(this);
        int widthSlider = (int) (witdhScreen * 0.90);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthSlider, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = (int) (heightScreen * 0.06);
        sliderOpacityText.setLayoutParams(params);
        layoutOpacityPanel.addView(sliderOpacityText);
        sliderOpacityText.setValue(255);
        sliderOpacityText.setValueFrom(0);
        sliderOpacityText.setValueTo(255);
        sliderOpacityText.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    // The cast truncates, so 127.9 becomes 127.
                    currentTextEntity.getLayer().setAlpha((int) value);
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

    }

    /**
     * Builds the SHADOW tab: a color picker button and 34 swatches for the shadow color, a 0..500
     * blur slider written to radiusShahow, and four arrows that move the shadow offset by 2 per
     * tap. All of them act only on the selected text entity.
     */
    public void initShadowText(FrameLayout layoutContainer) {
        layoutShadowPanel = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutContainer.addView(layoutShadowPanel);
        layoutShadowPanel.setVisibility(View.INVISIBLE);
        ImageView imgMore = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.08), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.07));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_color_more.png")).into(imgMore);
        }
        layoutShadowPanel.addView(imgMore);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ColorPickerDialog.Builder(DesignActivityNew.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {
                                final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                                if (textEntity != null) {
                                    textEntity.getLayer().color_shadow = Color.parseColor(colorHex);
                                    textEntity.updateEntity();
                                    motionView.invalidate();
                                }

                            }
                        })
                        .show();
            }
        });
        HorizontalScrollView hsvlist = new HorizontalScrollView(this);
        FrameLayout.LayoutParams paramshsv = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.07));
        paramshsv.gravity = Gravity.LEFT | Gravity.TOP;
        paramshsv.leftMargin = (int) (witdhScreen * 0.2);
        paramshsv.topMargin = (int) (heightScreen * 0.08);

        hsvlist.setHorizontalScrollBarEnabled(false);
        hsvlist.setLayoutParams(paramshsv);
        layoutShadowPanel.addView(hsvlist);
        LinearLayout linearList = new LinearLayout(this);
        FrameLayout.LayoutParams paramslist = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramslist.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearList.setLayoutParams(paramslist);
        hsvlist.addView(linearList);


        String[] colors = new String[]{
                "#ffffff",
                "#cccccc",
                "#999999",
                "#666666",
                "#333333",
                "#000000",

                "#ffee90",
                "#ffd700",
                "#daa520",
                "#b8860b",
                "#ccff66",
                "#adff2f",
                "#01fa9a",
                "#01ff7f",
                "#01ff00",
                "#32cd32",
                "#3cb371",

                "#99cccc",
                "#66cccc",
                "#339999",
                "#669999",
                "#006666",
                "#336666",
                "#ffcccc",
                "#ff9999",
                "#ff3333",
                "#ff0033",
                "#cc0033",

                "#f3cebd",
                "#ebc243",
                "#404041",
                "#72c2bd",
                "#f96f7e",
                "#aeed9e",

        };

        for (int j = 0; j < colors.length; j++) {
            int ww = (int) (witdhScreen * 0.08);
            int hh = (int) (heightScreen * 0.08);
            // finalJ captures this iteration's index for the listener.
            int finalJ = j;
            FrameLayout buttonFrame = Util.addButtonColorText(this, 0, 0, ww, hh, Color.parseColor(colors[j]));
            linearList.addView(buttonFrame);
            buttonFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                    if (textEntity != null) {
                        textEntity.getLayer().color_shadow = Color.parseColor(colors[finalJ]);
                        textEntity.updateEntity();
                        motionView.invalidate();
                    }
                }
            });
        }
        TextView tvTitle = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.01), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setText("Blur");

        tvTitle.setTextColor(Color.parseColor("#797d84"));
        layoutShadowPanel.addView(tvTitle);
        Slider sliderRadius = new Slider(this);
        int width = (int) (witdhScreen * 0.90);
        FrameLayout.LayoutParams parmSlider = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        parmSlider.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parmSlider.topMargin = (int) (heightScreen * 0.02);
        sliderRadius.setLayoutParams(parmSlider);
        layoutShadowPanel.addView(sliderRadius);
        sliderRadius.setValue(0);
        sliderRadius.setValueFrom(0);
        sliderRadius.setValueTo(500);
        sliderRadius.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull @NotNull Slider slider, float radiusShahow, boolean fromUser) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().radiusShahow = radiusShahow;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


        ImageView iconPreview = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.475), 0, FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_preview.png")).into(iconPreview);
        }

        ImageView icfoward = Util.createImageViewTopCenter(this, -(int) (witdhScreen * 0.475), (int) (heightScreen * 0.08) - (int) (witdhScreen * 0.05), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_foward.png")).into(icfoward);
        }
        ImageView icUp = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.475), 0, FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_up.png")).into(icUp);
        }
        ImageView icDown = Util.createImageViewTopCenter(this, (int) (witdhScreen * 0.475), (int) (heightScreen * 0.08) - (int) (witdhScreen * 0.05), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.05));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_down.png")).into(icDown);
        }
        layoutShadowPanel.addView(iconPreview);
        layoutShadowPanel.addView(icfoward);
        layoutShadowPanel.addView(icUp);
        layoutShadowPanel.addView(icDown);
        iconPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    // Offsets move by 2 per tap: x_shadow 0 becomes -2 here, and 2 with the
                    // forward arrow.
                    currentTextEntity.getLayer().x_shadow -= 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

        icfoward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().x_shadow += 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        icUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().y_shadow -= 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
        icDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().y_shadow += 2.0F;
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });
    }

    /**
     * Builds the outline panel and holds it in layoutStrokePanel. This method must run before
     * anything shows or hides that field.
     */
    public void initStrokeText(FrameLayout layoutContainer) {
        layoutStrokePanel = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutContainer.addView(layoutStrokePanel);
        layoutStrokePanel.setVisibility(View.INVISIBLE);
        ImageView imgMore = Util.createImageViewLeftTOP(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.04), FrameLayout.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09));
        if (!this.isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + "logomaker/" + "icon_color_more.png")).into(imgMore);
        }
        layoutStrokePanel.addView(imgMore);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog.Builder(DesignActivityNew.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {
                                final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                                if (textEntity != null) {
                                    textEntity.getLayer().setColorStroke(Color.parseColor(colorHex));
                                    textEntity.updateEntity();
                                    motionView.invalidate();
                                }

                            }
                        })
                        .show();
            }
        });
        HorizontalScrollView hsvlist = new HorizontalScrollView(this);
        FrameLayout.LayoutParams paramshsv = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.06));
        paramshsv.gravity = Gravity.LEFT | Gravity.TOP;
        paramshsv.leftMargin = (int) (witdhScreen * 0.2);
        paramshsv.topMargin = (int) (heightScreen * 0.01);

        hsvlist.setHorizontalScrollBarEnabled(false);
        hsvlist.setLayoutParams(paramshsv);
        layoutStrokePanel.addView(hsvlist);
        LinearLayout linearList = new LinearLayout(this);
        FrameLayout.LayoutParams paramslist = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramslist.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearList.setLayoutParams(paramslist);
        hsvlist.addView(linearList);


        String[] colors = new String[]{
                "#ffffff",
                "#cccccc",
                "#999999",
                "#666666",
                "#333333",
                "#000000",

                "#ffee90",
                "#ffd700",
                "#daa520",
                "#b8860b",
                "#ccff66",
                "#adff2f",
                "#01fa9a",
                "#01ff7f",
                "#01ff00",
                "#32cd32",
                "#3cb371",

                "#99cccc",
                "#66cccc",
                "#339999",
                "#669999",
                "#006666",
                "#336666",
                "#ffcccc",
                "#ff9999",
                "#ff3333",
                "#ff0033",
                "#cc0033",

                "#f3cebd",
                "#ebc243",
                "#404041",
                "#72c2bd",
                "#f96f7e",
                "#aeed9e",

        };

        // Outline swatches are 0.1W x 0.06H, larger than the shadow swatches.
        for (int j = 0; j < colors.length; j++) {
            int ww = (int) (witdhScreen * 0.1);
            int hh = (int) (heightScreen * 0.06);
            int finalJ = j;
            FrameLayout buttonFrame = Util.addButtonColorText(this, 0, 0, ww, hh, Color.parseColor(colors[j]));
            linearList.addView(buttonFrame);
            buttonFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextEntity textEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                    if (textEntity != null) {
                        textEntity.getLayer().setColorStroke(Color.parseColor(colors[finalJ]));
                        textEntity.updateEntity();
                        motionView.invalidate();
                    }
                }
            });
        }
        TextView tvTitle = Util.createTextViewTopCener(this, (int) (witdhScreen * 0.00), (int) (heightScreen * 0.085), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setText("Outline Size");

        tvTitle.setTextColor(Color.parseColor("#797d84"));
        layoutStrokePanel.addView(tvTitle);
        Slider sliderStroke = new Slider(this);
        int width = (int) (witdhScreen * 0.73);
        FrameLayout.LayoutParams parmSlider = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        parmSlider.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parmSlider.leftMargin = (int) (witdhScreen * 0.1);
        parmSlider.topMargin = (int) (heightScreen * 0.1);
        sliderStroke.setLayoutParams(parmSlider);
        layoutStrokePanel.addView(sliderStroke);
        sliderStroke.setValue(0);
        sliderStroke.setValueFrom(0);
        sliderStroke.setValueTo(100);
        // An outline width from 0 to 100 goes to setStrokeWithd on the selected text layer.
        sliderStroke.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity currentTextEntity = DesignActivityNew.getCurrentTextEntity(DesignActivityNew.this);
                if (currentTextEntity != null) {
                    currentTextEntity.getLayer().setStrokeWithd(value);
                    currentTextEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


    }


    /**
     * Builds the SIZE & SPACE tab: character size +/-, a 0..1000 letter-spacing slider, a 0..255
     * opacity slider, and a four-cell style strip: reset, bold, a third cell with no action, and
     * italic.
     */
    public void initTextAlign(FrameLayout layoutContainer) {
        layoutContainer.addView(layoutSizeSpacePanel = Util.createFrameCenter(this, 0, 0, MATCH_PARENT, MATCH_PARENT));


        layoutSizeSpacePanel.setVisibility(View.INVISIBLE);

        TextView textCharacter = Util.createTextViewTopCener(this, (0 * heightScreen), (int) (0.03 * heightScreen),  WRAP_CONTENT, WRAP_CONTENT);
        textCharacter.setTextColor(Color.WHITE);
        textCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textCharacter.setText("Character ");
        textCharacter.setTextColor(Color.parseColor("#797d84"));
        layoutSizeSpacePanel.addView(textCharacter);


        ImageView add = Util.createImageViewTopCenter(this, (int) (0.17 * witdhScreen), (int) (0.02 * heightScreen), WRAP_CONTENT, (int) (0.05 * heightScreen));
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_add.png"))).into(add);
        }
        layoutSizeSpacePanel.addView(add);

        ImageView sub = Util.createImageViewTopCenter(this, -(int) (0.17 * witdhScreen), (int) (0.02 * heightScreen), WRAP_CONTENT, (int) (0.05 * heightScreen));
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_sub.png"))).into(sub);
        }
        layoutSizeSpacePanel.addView(sub);

        TextView letter_space = Util.createTextViewLeftTop(this, (int) (0.05 * witdhScreen), (int) (0.07 * heightScreen),  WRAP_CONTENT,  WRAP_CONTENT);
        letter_space.setTextColor(Color.WHITE);
        letter_space.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        letter_space.setText("Letter Space ");
        layoutSizeSpacePanel.addView(letter_space);
        letter_space.setTextColor(Color.parseColor("#797d84"));


        Slider slider = new Slider(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (0.9 * witdhScreen),  WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = (int) (heightScreen * 0.08);
        slider.setLayoutParams(params);
        layoutSizeSpacePanel.addView(slider);
        slider.setValue(0);
        slider.setValueFrom(0);
        // The letter-spacing value goes to setSpaceLetter unchanged.
        slider.setValueTo(1000);
        slider.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().setSpaceLetter(value);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });


        TextView opacity = Util.createTextViewLeftTop(this, (int) (0.05 * witdhScreen), (int) (0.14 * heightScreen),  WRAP_CONTENT,  WRAP_CONTENT);
        opacity.setTextColor(Color.WHITE);
        opacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        opacity.setText("Opacity ");
        layoutSizeSpacePanel.addView(opacity);


        Slider slider2 = new Slider(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (0.9 * witdhScreen),  WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params2.topMargin = (int) (heightScreen * 0.15);
        slider2.setLayoutParams(params2);
        layoutSizeSpacePanel.addView(slider2);
        // This opacity slider and the one in the OPACITY tab write the same alpha, but neither
        // moves the other.
        slider2.setValue(255);
        slider2.setValueFrom(0);
        slider2.setValueTo(255);
        slider2.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(@NonNull @NotNull Slider slider, float value, boolean fromUser) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().setAlpha((int) value);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        });

        // Size changes from onTouch, by 0.008 for each touch event that reaches the listener,
        // instead of on a click.
        add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().getFont().increaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }

                return false;

            }
        });
        sub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                if (textEntity != null) {
                    textEntity.getLayer().getFont().decreaseSize(0.008f);
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
                return false;
            }
        });

        // The strip is four cells of 0.06H each: with heightScreen 2000, 120 px each and 480 px in
        // all, starting 0.23H (460 px) down.
        FrameLayout textStyle =


                Util.createFrameTop(this, (0), (int) (0.23 * heightScreen),      (int) (0.06 * heightScreen * 4),(int) (0.06 * heightScreen));
        layoutSizeSpacePanel.addView(textStyle);

        ImageView styleText = Util.createImageView(this,   0,   0, MATCH_PARENT, MATCH_PARENT);

        textStyle.addView(styleText);
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_text_style.png"))).into(styleText);
        }


        FrameLayout resetText = Util.createFrameLEFT(this, (0), 0, (int) (0.06 * heightScreen), MATCH_PARENT);
        textStyle.addView(resetText);

        FrameLayout bold = Util.createFrameLEFT(this, (int) (1 * 0.06 * heightScreen), 0, (int) (0.06 * heightScreen), MATCH_PARENT);

        textStyle.addView(bold);



        // The third cell is added without a reference or listener, so taps there do nothing.
        textStyle.addView(Util.createFrameLEFT(this, (int) (2 * 0.06 * heightScreen), 0, (int) (0.06 * heightScreen), MATCH_PARENT));


        FrameLayout italic = Util.createFrameLEFT(this, (int) (3 * 0.06 * heightScreen), 0, (int) (0.06 * heightScreen), MATCH_PARENT);

        textStyle.addView(italic);


//------------------bold-------------------
        bold.setOnClickListener((view) -> {

            TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
            if (textEntity != null) {
                // Toggles bold based on the layer's current BOLD flag.
                textEntity.getLayer().setBold(!textEntity.getLayer().BOLD);
                textEntity.updateEntity();
                motionView.invalidate();

            }
        });
//------------------Italic-------------------
        italic.setOnClickListener((view) -> {

            TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
            if (textEntity != null) {
                textEntity.getLayer().setITATIC(!textEntity.getLayer().ITATIC);
                textEntity.updateEntity();
                motionView.invalidate();

            }
        });

//------------------resetText-------------------
        resetText.setOnClickListener((view) -> {

            // Reset clears bold, italic and underline together.
            TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
            if (textEntity != null) {
                textEntity.getLayer().setBold(false);
                textEntity.getLayer().setITATIC(false);
                textEntity.getLayer().setUNDER_LINE(false);
                textEntity.updateEntity();
                motionView.invalidate();

            }
        });


    }


    /**
     * Builds the COLOR tab: a color picker button and 34 swatches that set the selected text's
     * font color. The picker also stores its color in MANAGER_DATA.COLOR_TEXT_GLITCH_1, even when
     * no text is selected.
     */
    public void initTextColor(FrameLayout layoutContainer) {
        layoutContainer.addView(colorPanel = Util.createFrameCenter(this, 0, 0, MATCH_PARENT, MATCH_PARENT));
        colorPanel.setVisibility(View.INVISIBLE);

        ImageView more = Util.createImageViewLeftCenter(this, (int) (0.0 * witdhScreen), (int) (0.0 *heightScreen), WRAP_CONTENT, (int) (0.09 *heightScreen));
        if (!isFinishing()) {
            Glide.with(this).load((Uri.parse("file:///android_asset/logomaker/icon_color_more.png"))).into(more);
        }

        colorPanel.addView(more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog
                        .Builder(DesignActivityNew.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {

                                MANAGER_DATA.COLOR_TEXT_GLITCH_1 = color;

                                TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                                if (textEntity != null) {
                                    textEntity.getLayer().getFont().setColor(color);
                                    textEntity.updateEntity();
                                    motionView.invalidate();
                                }
                            }


                        })
                        .show();
            }
        });


        HorizontalScrollView gravityView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams params = new
                FrameLayout.LayoutParams((int) (0.78 * witdhScreen), (int) (0.12 * heightScreen));
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params.leftMargin = (int) (witdhScreen * 0.2);
        gravityView.setHorizontalScrollBarEnabled(false);
        gravityView.setLayoutParams(params);

        colorPanel.addView(gravityView);

        LinearLayout linearLayout = new LinearLayout(this);
        FrameLayout.LayoutParams params2 = new
                FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        linearLayout.setLayoutParams(params2);
        gravityView.addView(linearLayout);


        String[] listCOLOR = new String[]{
                "#ffffff",
                "#cccccc",
                "#999999",
                "#666666",
                "#333333",
                "#000000",
                "#ffee90",
                "#ffd700",
                "#daa520",
                "#b8860b",
                "#ccff66",
                "#adff2f",
                "#01fa9a",
                "#01ff7f",
                "#01ff00",
                "#32cd32",
                "#3cb371",
                "#99cccc",
                "#66cccc",
                "#339999",
                "#669999",
                "#006666",
                "#336666",
                "#ffcccc",
                "#ff9999",
                "#ff3333",
                "#ff0033",
                "#cc0033",
                "#f3cebd",
                "#ebc243",
                "#404041",
                "#72c2bd",
                "#f96f7e",
                "#aeed9e",

        };


        for (int i = 0; i < listCOLOR.length; i++) {
            int color = Color.parseColor(listCOLOR[i]);

            // The swatches here are 0.12W x 0.12H.
            FrameLayout frameLayout = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), color);
            linearLayout.addView(frameLayout);

            int finalI = i;

            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextEntity textEntity = getCurrentTextEntity(DesignActivityNew.this);
                    if (textEntity != null) {
                        textEntity.getLayer().getFont().setColor(Color.parseColor(listCOLOR[finalI]));
                        textEntity.updateEntity();
                        motionView.invalidate();
                    }
                }
            });
        }

    }

    /**
     * Builds the top bar, 0.065H tall: the back arrow opens the exit dialog, the ratio icon opens
     * the Canvas card, and Save opens the save-format dialog.
     */
    public void initTitle() {
        layoutTitleBar = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (0.065 * heightScreen));
        layoutTitleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        bottomContainer.addView(layoutTitleBar);

        ////////////////////////  BACK /////////////////
        ImageView back = Util.createImageViewLeft(this, (int) (0.03 * witdhScreen), (0 * witdhScreen), (int) (0.05 * witdhScreen), (int) (0.05 * witdhScreen));

        layoutTitleBar.addView(back);

        RequestOptions option = new RequestOptions();

        back.setBackgroundResource(R.drawable.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_Dialog();
            }
        });
///////////////////////RATIO/////////////////////////////

        ratioIcon = Util.createImageViewCenter(this, witdhScreen * 0, (0 * heightScreen), (int) (0.031 * heightScreen), (int) (0.031 * heightScreen));

        layoutTitleBar.addView(ratioIcon);
        ratioIcon.setBackgroundResource(R.drawable.resize);


        ////////////////////////  SAVE /////////////////

        FrameLayout save = Util.createFrameRight(this, (int) (0.02 * witdhScreen), (witdhScreen * 0), (int) (witdhScreen * 0.18), (int) (heightScreen * 0.05));
        layoutTitleBar.addView(save);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius((int) (0.03 * witdhScreen));
        save.setBackground(shape);

        TextView tvSave = Util.createTextViewRight(this, (int) (0.04 * witdhScreen), (0 * heightScreen), WRAP_CONTENT, WRAP_CONTENT);
        save.addView(tvSave);
        tvSave.setText("Save");
        tvSave.setTypeface(null, Typeface.BOLD);
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        tvSave.setTextColor(Color.parseColor("#f00844"));


        ratioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cardBottomOptions.setVisibility(View.VISIBLE);


            }
        });


        /////////////////////////OPTION_SAVE//////////////////////
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOptionSave(DesignActivityNew.this);
            }
        });


    }

    /**
     * Fills fontItems with "Default" first, then every file name in assets/fonts in reverse
     * listing order, each used as both name and label. It runs on the UI thread from the FONT tab,
     * so runOnUiThread runs the notify at once. If listing the assets fails, only "Default" is
     * added.
     */
    public void loadFontText() {
        fontItems.add(new InforIcon("Default", "Default", "", "", "", ""));
        try {
            String[] fontIcons = getAssets().list("fonts");
            for (int i = fontIcons.length - 1; i >= 0; i--) {
                fontItems.add(new InforIcon(fontIcons[i], fontIcons[i], "", "", "", ""));

            }
            runOnUiThread(((Runnable) (() -> {
                fontAdapter.notifyDataSetChanged();
            })));
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the whole screen, in an order that matters. The screen size is measured before any
     * layout. initLayoutDesign creates motionView and the canvas size before the panels use them.
     * setDataUserSelect then creates the Layers card and adds the photo, and the Canvas and
     * background cards come last. Optional extras bg_defalut and type_defalut preselect a
     * template.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Light navigation-bar icons on a white navigation bar, full screen, and a white
            // status bar; a failure here is only printed.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(com.video.ai_background.photo.R.layout.activity_met1);


        // Portrait is requested on every API level except 26 (Build.VERSION_CODES.O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        firstRun = preferences.getBoolean("first", true);

        new AppUtil(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The real metrics include the system bars, so both bar heights are subtracted: 2400 - 80
        // - 126 gives a heightScreen of 2194.
        display.getRealMetrics(outMetrics);
        witdhScreen = outMetrics.widthPixels;
        heightScreen = outMetrics.heightPixels;
        heightScreen -= getStatusBarHeight();
        heightScreen -= getNavigationBarHeight();
        bottomContainer = findViewById(com.video.ai_background.photo.R.id.main_content);
        bottomContainer.setBackgroundColor(Color.parseColor("#f7f7f7"));

        // Null when the intent has no "path_image"; it is passed unchanged to setDataUserSelect.
        currentPath = getIntent().getStringExtra("path_image");
        addGradient();
        initTitle();
        buildPreviewLayers();
        // Starts at 3:4, matching the initial selectedRatio of 0.75.
        initLayoutDesign(0.75f);
        initBottomFeature();
        INIT_TEXT_CONTROL();
        INIT_STICKER_CONTROL();
        // Adds the incoming photo as the first entity and creates the Layers card; true marks this
        // first call.
        setDataUserSelect(overrideWidth, overrideHeight, true);


        AdRequest adRequest = new AdRequest.Builder().build();

        // Starts loading the interstitial that finisDownloadBackground and the save tasks may
        // show.
        ADMOB.loadFULL(this);

        initCanvasLayout();

        buildBackgroundPanel();

        cardBottomOptions.setVisibility(View.INVISIBLE);

        // The eraser sits at 0.07W, 0.6H and stays hidden until changeLayoutWhenControlShow(true).
        iconEraser = Util.createImageViewLeftTOP(this, (int) (0.07 * witdhScreen), (int) (0.6 * heightScreen), RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (0.06 * heightScreen));
        bottomContainer.addView(iconEraser);
        Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_eraser.png")).into(iconEraser);
        iconEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String linkcut = "";
                try {
                    MotionEntity selectedEntity = motionView.getSelectedEntity();
                    if (selectedEntity != null) {
                        linkcut = ((ImageEntity) selectedEntity).linkSource;
                    }
                } catch (Exception e) {

                }
                if (Util.checkExitFile(linkcut)) {
                    Intent intent = new Intent(DesignActivityNew.this, MainActivityCutOut.class);
                    intent.putExtra("linkimage", linkcut);
                    // requestCodeCutOut is handled in onActivityResult by replacing the selected
                    // sticker with the cut-out result.
                    startActivityForResult(intent, requestCodeCutOut);
                }
            }
        });

        iconEraser.setVisibility(View.INVISIBLE);

        String bg_defalut = getIntent().getStringExtra("bg_defalut");
        String type_defalut = getIntent().getStringExtra("type_defalut");

        // Both extras must be present and non-empty. A template already on disk is applied at
        // once; otherwise the download dialog starts, and finisDownloadBackground applies the
        // template later.
        if(bg_defalut!=null&&type_defalut!=null) {
            if (!bg_defalut.equals("") && !type_defalut.equals("")) {
                if (Util.checkExitFile(AppUtil.getPath_source_effect(bg_defalut, type_defalut) + "/data/" + "bottom" + ".jpg")) {
                    SaveCurrentItem.background = bg_defalut;
                    SaveCurrentItem.type = type_defalut;
                    bottomCard2.setVisibility(View.INVISIBLE);
                    if (selectedLayout != null) {
                        selectedLayout.setBackgroundResource(0);
                    }

                    loadBackgroundFromPath(SaveCurrentItem.getFullPath_BG_TYPE());
                } else {
                    showDialogBackgroundDownload(bg_defalut, type_defalut);
                }
            }
        }
        if (firstRun)
            tutorial_Dialog_Canvas();

    }


    /**
     * Handles only RESULT_OK (-1); cancelled results are ignored. Each request code has its own
     * branch, and most return when done. Several branches add a sticker through
     * ToolStatic.addSticker and then refresh the Layers adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("count_layer:",""+motionView.getEntities().size());

        if (resultCode == -1) {
            if (requestCode == requestCodeSaveLogo) {
                // A non-null "result" leaves this screen as the exit dialog does: "cancel" through
                // MainActivity.result when it is set, else back to MainActivity. A null result does nothing.
                String data_result = intent.getStringExtra("result");
                if (data_result == null) {
                } else {
                    try {
                        if (MainActivity.result != null) {
                            MainActivity.result.success("cancel");
                            finish();
                        } else {
                            Intent main = new Intent(DesignActivityNew.this, MainActivity.class);
                            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            main.putExtra("finish", true);
                            startActivity(main);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                return;
            }
            // A cut-out replaces the selected sticker: the sticker is deleted, the file returned
            // in "result" is added as a new sticker, and the Layers list opens.
            if (requestCode == requestCodeCutOut) {
                motionView.deletedSelectedEntity();
                motionView.invalidate();

                currentPath = intent.getStringExtra("result");
                ToolStatic.addSticker(false,
                        this,
                        currentPath,
                        motionView,
                        adapterLAYERS,
                        false,
                        overrideWidth,
                        overrideHeight);

                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);

                if (adapterLAYERS != null) {
                    adapterLAYERS.notifyDataSetChanged();
                }


                return;
            }
            // Takes only the first picked photo, since the gallery was opened with a limit of one.
            // An empty list throws here.
            if (requestCode == requestCodeGallery) {
                String link_pick = MANAGER_DATA.list_photo_link.get(0);

                if (Util.checkExitFile(link_pick)) {
                    SaveCurrentItem.reset();
                    SaveCurrentItem.gallery_path = MANAGER_DATA.list_photo_link.get(0);
                    applyGalleryImage(link_pick);
                } else {
                    Toast.makeText(this,"Can't pick BG",Toast.LENGTH_SHORT).show();
                }


                if (adapterLAYERS != null) {
                    adapterLAYERS.notifyDataSetChanged();
                }
                return;
            }


            if (requestCode == requestCodeStock) {
                // Stock returns a path in "data"; null means nothing was chosen.
                String link_pick = intent.getStringExtra("data");
                if (link_pick == null) {
                    return;
                }

                if (Util.checkExitFile(link_pick)) {
                    SaveCurrentItem.reset();
                    SaveCurrentItem.gallery_path = link_pick;
                    applyGalleryImage(link_pick);

                } else {
                    Toast.makeText(this,"Can't pick BG",Toast.LENGTH_SHORT).show();
                }

                if (adapterLAYERS != null) {
                    adapterLAYERS.notifyDataSetChanged();
                }

                return;
            }

            // A sticker pick carries either a ready file path or a template name with its type. A
            // path is added directly. A name is stored in MANAGER_DATA, and the template's
            // icon.jpg is used, or icon.png when the jpg is missing.
            if (requestCode == requestCodeSticker) {
                String type = intent.getStringExtra("type");
                String name_Effect1 = intent.getStringExtra("data");

                final RequestOptions myOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop();

                if (witdhScreen < 1024) {
                    myOptions.override(witdhScreen, witdhScreen);
                } else {
                    myOptions.override(1024, 1024);
                }

                if (Util.checkExitFile(name_Effect1)) {
                    ToolStatic.addSticker(false, this, name_Effect1, motionView, adapterLAYERS, true, overrideWidth, overrideHeight);
                    LAYOUT_CONTRO_STICKER.setVisibility(View.VISIBLE);
                    if (adapterLAYERS != null) {
                        adapterLAYERS.notifyDataSetChanged();
                    }
                    return;
                }else {
                    MANAGER_DATA.type = type;
                    MANAGER_DATA.name_effect = name_Effect1;
                }

                String link_bg = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.type) + "/icon.jpg";
                if (Util.checkExitFile(link_bg)) {
                    ToolStatic.addSticker(false, this, link_bg, motionView, adapterLAYERS, true, overrideWidth, overrideHeight);
                    LAYOUT_CONTRO_STICKER.setVisibility(View.VISIBLE);
                } else {
                    ToolStatic.addSticker(false, this, AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.type) + "/icon.png", motionView, adapterLAYERS, true, overrideWidth, overrideHeight);
                    LAYOUT_CONTRO_STICKER.setVisibility(View.VISIBLE);

                }
                if (adapterLAYERS != null) {
                    adapterLAYERS.notifyDataSetChanged();
                }

            }

            // A background pick may carry a color, an image path, or a template name and type. A
            // color fills previewImage. An image or the template's icon.jpg, falling back to
            // icon.png, is drawn into previewImage through Glide.
            if (requestCode == requestCodeBackground) {
                String color_picked = intent.getStringExtra("color");
                if(color_picked!=null) {
                    previewImage.setImageBitmap(null);
                    previewImage.setBackgroundColor(Color.parseColor(color_picked));
                }

                 RequestOptions myOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop();

                // Size cap: a 720 px wide screen loads at 720x720, and any screen 1024 px or wider
                // at 1024x1024.
                if (witdhScreen < 1024) {
                    myOptions.override(witdhScreen, witdhScreen);
                } else {
                    myOptions.override(1024, 1024);
                }
                String  type = intent.getStringExtra("type");
                String  name_background = intent.getStringExtra("data");

                // A plain file path loads straight into previewImage.
                if(Util.checkExitFile(name_background)) {
                    Glide.with(DesignActivityNew.this).load(name_background).apply(myOptions).into(previewImage);
                }else {
                    MANAGER_DATA.type = type;
                    MANAGER_DATA.name_effect = name_background;
                    if (Util.checkExitFile(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.type) + "/" + "icon" + ".jpg")) {
                        Glide.with(DesignActivityNew.this).load(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.type) + "/" + "icon" + ".jpg").apply(myOptions).into(previewImage);
                    } else {
                        Glide.with(DesignActivityNew.this).load(AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.type) + "/" + "icon" + ".png").apply(myOptions).into(previewImage);
                    }
                    if (adapterLAYERS != null) {
                        adapterLAYERS.notifyDataSetChanged();
                    }
                }
            }
            // The crop result replaces the selected sticker with the cropped file from
            // UCrop.getOutput.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri linkOUt = UCrop.getOutput(intent);
                motionView.deletedSelectedEntity();
                motionView.invalidate();
                ToolStatic.addSticker(false, this, linkOUt.getPath(), motionView, adapterLAYERS, false, overrideWidth, overrideHeight);
                LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
                LAYOUT_LIST_LAYERS.setVisibility(View.VISIBLE);
                if (adapterLAYERS != null) {
                    adapterLAYERS.notifyDataSetChanged();
                }
            }
        }

    }



    /**
     * Stops the segmentation analyzer if removeBackgroud created one, clears the static template
     * lists so the next screen loads them again, and frees Glide's memory cache before the usual
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (segmentationAnalyzer != null) {
            try {
                nameTypeBackgroundSeverArray.clear();
                BackgroundSeverArray.clear();
                segmentationAnalyzer.stop();
                if (StickerActivity.array_Data_ALL != null) {
                    StickerActivity.array_Data_ALL.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            nameTypeBackgroundSeverArray.clear();
            BackgroundSeverArray.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            Glide.get(this).clearMemory();
        }catch (Exception e){}



        super.onDestroy();
    }

    /**
     * Color picker for the background; the picked color is applied and recorded as in
     * clickItemBackgroundColor.
     */
    public void pickBackgroundColorPick(String rowTitle) {
        new ColorPickerDialog
                .Builder(DesignActivityNew.this)
                .setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, @NotNull String colorHex) {
                        previewImage.setImageBitmap(null);
                        imageOverlay.setImageBitmap(null);
                        previewImage.setBackground(null);
                        SaveCurrentItem.reset();
                        SaveCurrentItem.gradient = new Gradient(Color.parseColor(colorHex), Color.parseColor(colorHex));
                        previewImage.setBackgroundColor(Color.parseColor(colorHex));
                    }
                })
                .show();
    }

    /**
     * Opens the in-app gallery to pick a background photo.
     */
    public void pickBackgroundGallery(String rowTitle) {
        Intent intent = new Intent(DesignActivityNew.this, GalleryActivity.class);
        // The gallery is limited to one photo. The result arrives under requestCodeGallery.
        intent.putExtra("limit_number", 1);
        startActivityForResult(intent, requestCodeGallery);
    }

    /**
     * Rebuilds the category list: Color, Gradient, Image, then each template type in
     * BackgroundSeverArray once, in the order first seen. Types A, B, A, Color give Color,
     * Gradient, Image, A, B. The first notify shows the fixed entries even before any template has
     * loaded.
     */
    public void refreshAdapterBackground() {

        nameTypeBackgroundSeverArray.clear();
        nameTypeBackgroundSeverArray.add("Color");
        nameTypeBackgroundSeverArray.add("Gradient");
        nameTypeBackgroundSeverArray.add("Image");

        adapterBackground.notifyDataSetChanged();

        for (int i = 0; i < BackgroundSeverArray.size(); i++) {
            boolean isExitCheck = false;
            for (int j = 0; j < nameTypeBackgroundSeverArray.size(); j++) {
                // The inner loop keeps going after a match; isExitCheck only records that a match
                // was seen.
                if (nameTypeBackgroundSeverArray.get(j).equals(BackgroundSeverArray.get(i).type)) {
                    isExitCheck = true;
                }
            }
            if (!isExitCheck) {
                nameTypeBackgroundSeverArray.add(BackgroundSeverArray.get(i).type);
            }
        }

        adapterBackground.notifyDataSetChanged();

    }

    /**
     * Runs on-device segmentation on the file at linkPhoto behind a loading dialog. On success the
     * foreground is saved as a PNG in the temp output folder, and the selected sticker is swapped
     * for it; on failure a toast appears. The analyzer is kept in a field so onDestroy can stop
     * it.
     */
    public void removeBackgroud(String linkPhoto) {
        new AppUtil(this);
        ProgressDialog LOADING = DialogLoading.getNewInstance(this, "Cutting..", false);
        LOADING.show();

        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create();

        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        // The whole file is decoded at full size into memory before analysis.
        MLFrame frame = MLFrame.fromBitmap(BitmapFactory.decodeFile(linkPhoto));
        Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);

        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                // Save the cut-out foreground and add it as a new sticker
                String pathOut = AppUtil.getPath_Out_Temp();
                // The name is the time-based name plus "name", which gives <time>name.png.
                String name = Util.createNameTime()+"name";

                Util.savePhotoBitmap1(mlImageSegmentation.getForeground(), pathOut, name + ".png");
                // The loading dialog closes before the sticker is swapped.
                DialogLoading.dimissedDialog();

                motionView.deletedSelectedEntity();

                motionView.invalidate();
                currentPath = pathOut + "/" + name + ".png";
                ToolStatic.addSticker(false, DesignActivityNew.this, currentPath, motionView, adapterLAYERS, false, overrideWidth, overrideHeight);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                DialogLoading.dimissedDialog();
                Toast.makeText(DesignActivityNew.this, "Can't cut out this photo", Toast.LENGTH_SHORT).show();
            }
        });


    }
	/**
	 * Opens the export dialog with two choices, PNG through SavePNG or JPG through SaveJPG, both
	 * capturing captureCard. Each choice closes the dialog and deselects the current entity first,
	 * so the capture is taken with no entity selected. act supplies the context for the dialog and
	 * the text styles.
	 */
	public void saveOptionSave(final Activity act) {
		try {
			dialogSave = new Dialog(act);
			dialogSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogSave.setContentView(R.layout.layout_rate);
			dialogSave.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogSave.show();
			dialogSave.setCancelable(true);
			android.widget.FrameLayout layoutRoot = dialogSave.findViewById(R.id.layoutRoot);
			android.widget.FrameLayout Frame_main = Util.createFrameCenter(act, 0, 0, android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
			layoutRoot.addView(Frame_main);
			// The dialog is 0.75W x 0.52W, which is 810 x 561 px for a 1080 px wide screen.
			android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams((int) (witdhScreen * (0.75)), (int) (witdhScreen * (0.52)));
			lp.gravity = Gravity.CENTER;
			layoutRoot.setLayoutParams(lp);

			GradientDrawable drawableBg1 = new GradientDrawable();
			drawableBg1.setColor(Color.parseColor("#ffffff"));
			// witdhScreen / 74 is integer division: 1080 / 74 gives a 14 px corner radius.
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
			android.widget.FrameLayout frame_line1 = Util.createFrameTop(this, 0, (int) (heightScreen * (0.06)), (int) (witdhScreen * (0.62)), (int) (heightScreen * (0.002)));
			frame_line1.setBackgroundColor(Color.parseColor("#afafc0"));
			layoutRoot.addView(frame_line1);
			// The PNG choice sits 0.34W down, below the JPG choice at 0.18W.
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
					try {
						dialogSave.dismiss();
					} catch (Exception e) {

					}

					if (motionView.getSelectedEntity() != null) {
						motionView.getSelectedEntity().setIsSelected(false);
						motionView.invalidate();
					}
					// SavePNG is given captureCard, the same view it captures.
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
	 * Rebuilds the Layers card and adapter for the current MotionView, hides the sticker panel and
	 * adds currentPath as a sticker at width x height. isMain is true only in the call from
	 * onCreate.
	 */
	public void setDataUserSelect(int width, int height, boolean isMain) {
		initLayers();
		LAYOUT_CONTRO_STICKER.setVisibility(View.INVISIBLE);
		ToolStatic.addSticker(isMain, DesignActivityNew.this, currentPath, motionView, adapterLAYERS, false, width, height);
	}
	/**
	 * Uses the Context form below API 23, where the one-argument setTextAppearance does not exist.
	 */
	public void setTextAppearance(TextView textView, Context context, int Style) {
		if (Build.VERSION.SDK_INT < 23) {
			textView.setTextAppearance(context, Style);
		} else {
			textView.setTextAppearance(Style);
		}
	}
	/**
	 * Starts downloading a template folder behind a cancellable percentage dialog. While
	 * progressDialog is set a second call does nothing, so only one download runs at a time.
	 * Dismissing the dialog before the download ends cancels it and shows a toast.
	 */
	public void showDialogBackgroundDownload(String SERVER_LINK, String NAME_Download) {
		if (progressDialog == null) {
			progressDialog = DialogLoading.getNewProcess_Have_percent(this,
					"Downloading Template...",
					true);
			progressDialog.show();
			progressDialog.setCancelable(true);

			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// Also runs when finisDownloadBackground dismisses the dialog; isFinish() then
					// keeps the download from being cancelled.
					if (!downloadAllData.isFinish()) {
						dialog.dismiss();
						downloadAllData.cancelDow();
						progressDialog = null;
						Toast.makeText(DesignActivityNew.this, "Download was cancel", Toast.LENGTH_SHORT).show();
					}
				}
			});
			String URL_ASSET = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(SERVER_LINK);
			// Any earlier downloader is cancelled before the new one takes its place.
			if (downloadAllData != null) {
				downloadAllData.cancelDow();
				downloadAllData = null;
			}
			downloadAllData = new DownloadAllData2(this, progressDialog, URL_ASSET, SERVER_LINK, NAME_Download);
			downloadAllData.execute();
		}
	}

	/**
	 * Second tutorial, about manual cut-out with the eraser, opened when the Layers tutorial
	 * closes. It plays a looping video resource. "OK, Not show again" stores first = false, so
	 * neither tutorial opens at the next start.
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

			FrameLayout LAYOUT_root = tutorialDialog.findViewById(R.id.layoutRoot);
			FrameLayout frameroot = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			LAYOUT_root.addView(frameroot);
			// 0.85W wide and 16:9 tall: 918 x 1632 px for a 1080 px wide screen.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (witdhScreen * (0.85)), (int) (witdhScreen * (0.85)*16/9));
			lp.gravity = Gravity.CENTER;
			LAYOUT_root.setLayoutParams(lp);
			GradientDrawable drawableBg1 = new GradientDrawable();
			drawableBg1.setColor(Color.parseColor("#ffffff"));
			frameroot.setBackground(drawableBg1);
			frameroot.setAlpha(1f);
			/// TEXT CutOut Manual
			TextView textViewTitle = Util.createTextViewTopCener(getApplicationContext(), (witdhScreen * (0)), (int) (heightScreen * (0.010)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
			Util.setTextAppearance(textViewTitle, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
			textViewTitle.setText("CutOut Manual");
			textViewTitle.setTextColor(Color.parseColor("#ff4b72"));
			textViewTitle.setTypeface(font, Typeface.BOLD);
			textViewTitle.setLetterSpacing(0.1f);
			LAYOUT_root.addView(textViewTitle);
			///Frame LINE
			FrameLayout FrameLINE = Util.createFrameTop(this, 0, (int) (heightScreen * (0.065)), (int) (witdhScreen * (0.75)), (int) (heightScreen * (0.0015)));
			FrameLINE.setBackgroundColor(Color.parseColor("#afafc0"));
			LAYOUT_root.addView(FrameLINE);
			/// TEXT manual cut out hint
			TextView textViewYouCan = Util.createTextViewTopCener(getApplicationContext(), (witdhScreen * (0)), (int) (heightScreen * (0.08)), (int) (witdhScreen * (0.69)), FrameLayout.LayoutParams.WRAP_CONTENT);
			textViewYouCan.setText("Manual cut out background with Eraser Tool");
			Util.setTextAppearance(textViewYouCan, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textViewYouCan.setGravity(Gravity.CENTER);
			textViewYouCan.setTypeface(font, Typeface.BOLD);
			textViewYouCan.setLetterSpacing(0.09f);
			textViewYouCan.setTextColor(Color.parseColor("#9ba8bb"));
			LAYOUT_root.addView(textViewYouCan);
			//// VIDEO
			final VideoView videoTutorial = new VideoView(DesignActivityNew.this);
			FrameLayout.LayoutParams lpVideo= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (((witdhScreen * (0.6))*(0.8))*16/9));
			lpVideo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			lpVideo.topMargin = (int) (heightScreen * (0.16));
			videoTutorial.setLayoutParams(lpVideo);
			LAYOUT_root.addView(videoTutorial);
			videoTutorial.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689472"));
			videoTutorial.start();
			videoTutorial.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);}
			});
			/// FRAME Close
			FrameLayout layoutBottomOK = Util.createFrameBottomCenter(this, -(witdhScreen * (0)), (int) (witdhScreen * (0.03)), (int) (witdhScreen * (0.20)), (int) (witdhScreen * (0.08)));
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
			TextView textClose = Util.createTextViewCenter(getApplicationContext(), (witdhScreen * (0)), (heightScreen * (0)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			textClose.setText("Close");
			Util.setTextAppearance(textClose, DesignActivityNew.this, android.R.style.TextAppearance_Small);
			textClose.setGravity(Gravity.CENTER);
			textClose.setTypeface(textClose.getTypeface(), Typeface.BOLD);
			textClose.setLetterSpacing(0.09f);
			textClose.setTextColor(Color.parseColor("#ffffff"));
			layoutBottomOK.addView(textClose);

			textClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tutorialDialog.dismiss();
				}
			});

			textOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences pref1 = getSharedPreferences(getPackageName(), MODE_PRIVATE);
					SharedPreferences.Editor editor1 = pref1.edit();
					editor1.putBoolean("first", false);
					editor1.apply();
					tutorialDialog.dismiss();
				}
			});

			// Stops playback whenever the dialog goes away, through either button or by
			// cancelling.
			tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					try {
						videoTutorial.stopPlayback();
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Text input dialog, 0.8W x 0.75W. Add ignores empty text; otherwise it closes the dialog and
	 * passes the text as typed to addTEXT_Sticker.
	 */
	public void show_inputTextDialog() {
		try {
			if (inputTextDialog != null) {
				if (inputTextDialog.isShowing()) inputTextDialog.dismiss();
				inputTextDialog = null;
			}
			inputTextDialog = new Dialog(DesignActivityNew.this);
			inputTextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			inputTextDialog.setContentView(R.layout.layout_rate);
			inputTextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			inputTextDialog.show();
			inputTextDialog.setCancelable(true);

			FrameLayout LAYOUT_root = inputTextDialog.findViewById(R.id.layoutRoot);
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
			TextView textViewTitle = Util.createTextViewTopCener(getApplicationContext(), (witdhScreen * (0)), (int) (heightScreen * (0.010)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
			Util.setTextAppearance(textViewTitle, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
			textViewTitle.setText("Add Text");
			textViewTitle.setTextColor(Color.parseColor("#f00844"));
			textViewTitle.setTypeface(font, Typeface.BOLD);
			textViewTitle.setLetterSpacing(0.1f);
			LAYOUT_root.addView(textViewTitle);

			FrameLayout lineTitle = Util.createFrameTop(this, 0, (int) (heightScreen * (0.055)), (int) (witdhScreen * (0.75)), (int) (heightScreen * (0.0015)));
			lineTitle.setBackgroundColor(Color.parseColor("#afafc0"));
			LAYOUT_root.addView(lineTitle);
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

			TextView textviewCAncel = Util.createTextViewCenter(getApplicationContext(), (witdhScreen * (0)), (heightScreen * (0)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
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
			TextView textviewAdd = Util.createTextViewCenter(getApplicationContext(), (witdhScreen * (0)), (heightScreen * (0)), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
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
						if (inputTextDialog != null) inputTextDialog.dismiss();
					} catch (Exception e) {
					}
				}
			});

			layoutBottomADD.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Only the empty string is rejected; text made only of spaces is accepted.
						if (!editTextDIALOG.getText().toString().equals("") ) {
							if (inputTextDialog != null) inputTextDialog.dismiss();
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
	 * Fills the background panel. With templates already in BackgroundSeverArray it only rebuilds
	 * the categories. Otherwise it stops any running loader, shows the three fixed categories and
	 * starts LoadDataBackground to fill the list.
	 */
	public void taskLoadBackgroundServer() {
		if (DesignActivityNew.BackgroundSeverArray.size() > 0) {
			refreshAdapterBackground();
			return;
		}
		if (backgroundLoader != null) {
			backgroundLoader.stopLOADATA();
			backgroundLoader=null;
		}
		nameTypeBackgroundSeverArray.clear();
		refreshAdapterBackground();
		// BackgroundSeverArray is the shared list the loader fills.
		backgroundLoader = new LoadDataBackground(DesignActivityNew.this, BackgroundSeverArray, true);
		backgroundLoader.execute();
	}
	/**
	 * "Default" takes font.ttf from the current effect folder when that file exists, and otherwise
	 * the bundled Arial. Any other value is treated as a file name under fonts/ in the assets. A
	 * missing asset or a null fontName throws, and the error is swallowed, leaving the font unchanged.
	 */
	public void textChangedFont(final String fontName) {
		try {
			Typeface font;
			if (fontName.equals("Default")) {
				String fontPath = AppUtil.getPath_source_effect(MANAGER_DATA.name_effect, MANAGER_DATA.NAME_TYPE_FRAME) + "/" + "font.ttf";
				if (Util.checkExitFile(fontPath)) {
					font = Typeface.createFromFile(fontPath);
				} else {
					font = Typeface.createFromAsset(getAssets(), "fonts/Arial.ttf");
				}} else {
				font = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);}
			TextEntity textEntity = currentTextEntity();
			if (textEntity != null) {
				textEntity.getLayer().setTypeFACECurrent(font);
				textEntity.getLayer().setBold(false);
				textEntity.getLayer().setITATIC(false);
				textEntity.getLayer().setUNDER_LINE(false);
				textEntity.getLayer().getFont().setTypeface(fontName);
				textEntity.updateEntity();
				motionView.invalidate();
			}
		} catch (Exception e) {
		}
	}

    /**
     * Posts a redraw and a Layers refresh to the view's queue, so callers off the UI thread can
     * use it.
     */
    public void updateLayersEntity() {
        motionView.post(new Runnable() {
            public void run() {
                motionView.invalidate();
                adapterLAYERS.notifyDataSetChanged();
            }
        });

    }

    /**
     * Selects fromEntity on the UI thread, redraws, and hides the Layers card and the tool bar.
     */
    public void selectEnity(MotionEntity fromEntity) {
        runOnUiThread(new Runnable() {
            public void run() {
                motionView.selectEntity(fromEntity, true, true);
                motionView.invalidate();
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Gives other classes in the package the Layers drag helper.
     */
    static ItemTouchHelper getItemTouchHelper(DesignActivityNew activity) {
        return activity.mItemTouchHelper;
    }

    /**
     * Static access to currentTextEntity for code that holds the activity, such as the panel
     * listeners.
     */
    static TextEntity getCurrentTextEntity(DesignActivityNew activity) {
        return activity.currentTextEntity();
    }

    public List<MotionEntity> getListEntriy() {
        return motionView.getEntities();
    }

    /**
     * Refreshes the Layers list on the UI thread.
     */
    public void loadLayers() {
        runOnUiThread(new Runnable() {
            public void run() {
                adapterLAYERS.notifyDataSetChanged();
            }
        });

    }

    /**
     * Item spacing for the font grid. With includeEdge, the spacing is split so that each column
     * gets the same total and first-row items also get top spacing; without it, spacing goes only
     * between items. Integer division rounds down: span 3 and spacing 2 give column 0 left 2 right
     * 0, column 1 left 2 right 1, column 2 left 1 right 2.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first spanCount positions get top spacing: with span 3, position 2 does
                // and position 3 does not.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; //  column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; //  item top
                }
            }
        }
    }

    /**
     * Back asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        exit_Dialog();
    }


    /**
     * Layers tutorial, shown at start while "first" is true: a looping demo video, Close, and "OK,
     * Not show again", which stores first = false. Any dismissal stops the video and opens
     * showTutorial2.
     */
    public void tutorial_Dialog_Canvas() {

        try {
            if (tutorialDialog != null) {
                if (tutorialDialog.isShowing()) {
                    tutorialDialog.dismiss();
                }

                tutorialDialog = null;
            }

            tutorialDialog = new Dialog(this);
            tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tutorialDialog.setContentView(com.video.ai_background.photo.R.layout.layout_rate);
            tutorialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tutorialDialog.show();
            tutorialDialog.setCancelable(true);

            FrameLayout layoutRoot = tutorialDialog.findViewById(com.video.ai_background.photo.R.id.layoutRoot);

            FrameLayout linearDailog = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(linearDailog);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.85), (int) (witdhScreen * 0.85 * 16 / 9));
            params.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(params);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#ffffff"));
            linearDailog.setBackground(gradientDrawable);
            linearDailog.setAlpha(1);

            TextView textViewTitle = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Typeface mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(textViewTitle, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
            textViewTitle.setText("Layers");
            textViewTitle.setTextColor(Color.parseColor("#ff4b72"));
            textViewTitle.setTypeface(mediumTypeface, Typeface.BOLD);
            textViewTitle.setLetterSpacing((float) 0.1);
            layoutRoot.addView(textViewTitle);


            FrameLayout lineTitle = Util.createFrameTop(this, 0, (int) (heightScreen * 0.065), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            lineTitle.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineTitle);

            TextView textViewContent = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.08), (int) (witdhScreen * 0.69), LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewContent.setText("Adjust layers by dragging and tapping");
            Util.setTextAppearance(textViewContent, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            textViewContent.setGravity(Gravity.CENTER);
            textViewContent.setTypeface(mediumTypeface, Typeface.BOLD);
            textViewContent.setLetterSpacing((float) 0.09);
            textViewContent.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(textViewContent);


            VideoView videoview = new VideoView(DesignActivityNew.this);
            // The video box is 0.6 x 0.8 x 16/9 of the screen width, 921 px tall when witdhScreen
            // is 1080.
            FrameLayout.LayoutParams LPvideo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.6 * 0.8 * 16 / 9));
            LPvideo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            LPvideo.topMargin = (int) (heightScreen * 0.16);
            videoview.setLayoutParams(LPvideo);
            layoutRoot.addView(videoview);
            videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689473"));
            videoview.start();
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });


            FrameLayout buttonClose = Util.createFrameBottomCenter(this, -(int) (witdhScreen * 0.0), (int) (witdhScreen * 0.025), (int) (witdhScreen * 0.18), (int) (witdhScreen * 0.08));
            layoutRoot.addView(buttonClose);
            GradientDrawable gradientDrawableButton = new GradientDrawable();
            gradientDrawableButton.setCornerRadius((int) (witdhScreen * 0.01));
            gradientDrawableButton.setColor(Color.parseColor("#246df2"));
            buttonClose.setBackground(gradientDrawableButton);


            TextView textCloseButton = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textCloseButton.setText("Close");
            Util.setTextAppearance(textCloseButton, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            textCloseButton.setGravity(Gravity.CENTER);
            textCloseButton.setTypeface(textCloseButton.getTypeface(), Typeface.BOLD);
            textCloseButton.setLetterSpacing((float) 0.09);
            textCloseButton.setTextColor(Color.parseColor("#ffffff"));
            buttonClose.addView(textCloseButton);

            textCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tutorialDialog.dismiss();
                }
            });

            TextView textNonShow = Util.createTextViewCenterBottom(DesignActivityNew.this, 0, (int) (witdhScreen * 0.17), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textNonShow.setText("OK, Not show again");
            Util.setTextAppearance(textNonShow, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            textNonShow.setGravity(Gravity.CENTER);
            textNonShow.setTypeface(textNonShow.getTypeface(), Typeface.BOLD);
            textNonShow.setLetterSpacing((float) 0.09);
            textNonShow.setTextColor(Color.parseColor("#757575"));
            layoutRoot.addView(textNonShow);
            textNonShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPref = getSharedPreferences(
                            getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("first", false);
                    editor.apply();
                    tutorialDialog.dismiss();
                }
            });


            tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        videoview.stopPlayback();
                        showTutorial2();
                    } catch (Exception e) {

                    }


                }
            });


        } catch (Exception exception) {

        }
    }

    /**
     * Filters a bitmap off the UI thread and adds the result as a top sticker. The constructor
     * picks the filter: 1 grayscale, 2 Gaussian blur 1.5, 3 both in one group; any other value
     * sets no filter here. It writes the activity's shared gpuImage field.
     */
    public class ApplyFiltter extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        Activity activity;
        String imagePath;

        public ApplyFiltter(Activity activity, Bitmap bitmap, int filterType, String imagePath) {
            // The constructor runs on the caller's thread and sets up the filter there; only the
            // apply step runs in the background.
            gpuImage = new GPUImage(activity);
            if (filterType == 1) {
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
            }
            if (filterType == 2)
                gpuImage.setFilter(new GPUImageGaussianBlurFilter(1.5f));
            if (filterType == 3) {
                GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                filterGroup.addFilter(new GPUImageGrayscaleFilter());
                filterGroup.addFilter(new GPUImageGaussianBlurFilter(1.5f));
                gpuImage.setFilter(filterGroup);
            }
            this.bitmap = bitmap;
            this.activity = activity;
            this.imagePath = imagePath;

        }


        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            previewImage.setImageBitmap(null);
            previewImage.setBackground(null);
            imageOverlay.setImageBitmap(null);
            // Clears the preview layers, adds the filtered bitmap as a top sticker at canvas size,
            // and closes the loading dialog that the click method opened.
            ToolStatic.addStickerTopBitmap(activity, imagePath, bitmap, motionView, adapterLAYERS, false, overrideWidth, overrideHeight,false);
            DialogLoading.dimissedDialog();

        }

        @Override
        protected Void doInBackground(Void... arrayLists) {
            // Replaces the input bitmap with the filtered one, which onPostExecute then uses.
            bitmap = gpuImage.getBitmapWithFilterApplied((bitmap));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Exports captureCard as a PNG off the UI thread, adds it to the media store and opens
     * SaveActivityLogo with its path, after an interstitial when one is loaded. A null savedPath
     * means the save failed, and a toast appears instead.
     */
    public class SavePNG extends AsyncTask<Void, Void, Void> {
        View sourceView;
        String savedPath;

        public SavePNG(View view) {
            sourceView  =view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewInstance(DesignActivityNew.this, "Exporting..", false).show();
        }

        @Override
        protected Void doInBackground(Void... arrayLists) {
            // Captures captureCard itself; the view passed to the constructor is only kept in
            // sourceView.
            Bitmap bitmap = Util.getBitmapFromViewPNG(captureCard);
            AppUtil.createAllFolderIfNotExit();
            // The file name is "LOGO_PNG", the time-based name and ".png"; the gallery copy's name
            // is built from "gaming.png".
            savedPath = Util.savePhotoBitmapFullPahtPNG(bitmap, AppUtil.getPath_Out_Video_final(), "LOGO_PNG" + Util.createNameTime() + ".png");
            try {
                // Gallery registration errors are swallowed, so the export still counts as saved.
                addToGallery(new File(savedPath), "gaming.png", "image/png");
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            DialogLoading.dimissedDialog();
            if (savedPath != null) {
                // When an ad is loaded, SaveActivityLogo opens only from
                // onAdDismissedFullScreenContent (which a failed show also calls), not right away.
                if (ADMOB.mInterstitialAd != null) {
                    ADMOB.mInterstitialAd.show(DesignActivityNew.this);
                    ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo", savedPath);
                            startActivityForResult(intent, requestCodeSaveLogo);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show: the save screen opens
                            // as if the ad had been dismissed.
                            Log.d("TAG", "The ad failed to show.");
                            ADMOB.mInterstitialAd = null;
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            ADMOB.mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", savedPath);
                    startActivityForResult(intent, requestCodeSaveLogo);
                }
            } else {
                Toast.makeText(DesignActivityNew.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same as SavePNG, but it captures and writes a JPEG and registers it as image/jpeg.
     */
    public class SaveJPG extends AsyncTask<Void, Void, Void> {
        View sourceView;
        String savedPath;

        public SaveJPG(View view) {
            sourceView = view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewInstance(DesignActivityNew.this, "Exporting..", false).show();
        }

        @Override
        protected Void doInBackground(Void... arrayLists) {
            Bitmap bitmap = Util.getBitmapFromViewJPG(captureCard);
            AppUtil.createAllFolderIfNotExit();
            // The JPEG also uses the LOGO_PNG prefix; only the extension differs.
            savedPath = Util.savePhotoBitmapFullPahtJPG(bitmap, AppUtil.getPath_Out_Video_final(), "LOGO_PNG" + Util.createNameTime() + ".jpg");
            try {
                addToGallery(new File(savedPath), "gaming.jpg", "image/jpeg");
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            DialogLoading.dimissedDialog();
            if (savedPath != null) {
                // With an ad present, the save screen waits for the ad to be dismissed or to fail
                // to show.
                if (ADMOB.mInterstitialAd != null) {
                    ADMOB.mInterstitialAd.show(DesignActivityNew.this);
                    ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo", savedPath);
                            startActivityForResult(intent, requestCodeSaveLogo);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show: the save screen opens
                            // as if the ad had been dismissed.
                            Log.d("TAG", "The ad failed to show.");
                            ADMOB.mInterstitialAd = null;
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            ADMOB.mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", savedPath);
                    startActivityForResult(intent, requestCodeSaveLogo);
                }
            } else {
                Toast.makeText(DesignActivityNew.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
