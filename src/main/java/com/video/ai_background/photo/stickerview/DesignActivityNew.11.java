package com.video.ai_background.photo.stickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.gms.ads.AdRequest;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MainActivity;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.cutout.MainActivityCutOut;
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.model.RecyleViewAdapterNew;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;
import com.yalantis.ucrop.UCrop;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.jetbrains.annotations.NotNull;

/**
 * Editor screen: a background preview with an overlay, a MotionView of sticker layers, and panels
 * that open other screens and handle their results in onActivityResult.
 */
public class DesignActivityNew extends Activity {
    /**
     * These lists are static, so they outlive one instance; onDestroy clears both, and
     * refreshAdapterBackground rebuilds the type names from the server items.
     */
    public static ArrayList<String> nameTypeBackgroundSeverArray = new ArrayList<>();
    public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();

    ImageView previewImage;
    ImageView imageOverlay;

    static ImageView iconEraser;

    FrameLayout bottomContainer;
    boolean dirty = false;
    public static int witdhScreen;

    String currentPath;

    MotionView motionView;
    public static CardView LAYOUT_LIST_LAYERS;
    public static FrameLayout LAYOUT_CONTRO_STICKER;
    static int overrideWidth = 0;
    static int overrideHeight = 0;

    MLImageSegmentationAnalyzer segmentationAnalyzer;

    public static int heightScreen;
    FrameLayout selectedLayout;

    GPUImage gpuImage;
    CardView bottomCard2;
    
    public RecyclerListAdapter adapterLAYERS;

    static CardView cardBottomOptions;
    DownloadAllData2 downloadAllData;
    RecyleViewAdapterNew adapterBackground;
    final int defaultIndex;
    LoadDataBackground backgroundLoader;

    final int layerLimit;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(com.video.ai_background.photo.R.layout.activity_met1);


        // Portrait is locked on every API level except 26 (Android 8.0), where the requested
        // orientation is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Defaults to true when the "first" key has never been written.
        dirty = preferences.getBoolean("first", true);

        new AppUtil(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Real metrics include the system bars, so both bar heights are subtracted. For example,
        // 2400 real pixels minus a 63 px status bar and a 126 px navigation bar leaves 2211.
        display.getRealMetrics(outMetrics);
        witdhScreen = outMetrics.widthPixels;
        heightScreen = outMetrics.heightPixels;
        heightScreen -= getStatusBarHeight();
        heightScreen -= getNavigationBarHeight();
        bottomContainer = findViewById(com.video.ai_background.photo.R.id.main_content);
        bottomContainer.setBackgroundColor(Color.parseColor("#f7f7f7"));

        currentPath = getIntent().getStringExtra("path_image");
        addGradient();
        initTitle();
        buildPreviewLayers();
        initLayoutDesign(0.75f);
        initBottomFeature();
        INIT_TEXT_CONTROL();
        INIT_STICKER_CONTROL();
        // overrideWidth and overrideHeight are still 0 here unless an earlier instance changed
        // these statics.
        setDataUserSelect(overrideWidth, overrideHeight, true);


        AdRequest adRequest = new AdRequest.Builder().build();

        ADMOB.loadFULL(this);

        initCanvasLayout();

        buildBackgroundPanel();

        // This runs after the layout and panel setup above, so the bottom options start hidden.
        cardBottomOptions.setVisibility(View.INVISIBLE);

        // Eraser icon placement in pixels. On a 1080 x 2211 area it sits 75 px from the left and
        // 1326 px from the top, and it is 132 px tall.
        iconEraser = Util.createImageViewLeftTOP(this, (int) (0.07 * witdhScreen), (int) (0.6 * heightScreen), RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (0.06 * heightScreen));
        bottomContainer.addView(iconEraser);
        Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_eraser.png")).into(iconEraser);
        iconEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String linkcut = "";
                // A selected entity that is not an ImageEntity throws ClassCastException, which is
                // swallowed. The path then stays empty and the cut-out screen opens only for a
                // path that Util.checkExitFile accepts.
                try {
                    MotionEntity bitmapCurrent = motionView.getSelectedEntity();
                    if (bitmapCurrent != null) {
                        linkcut = ((ImageEntity) bitmapCurrent).linkSource;
                    }
                } catch (Exception e) {

                }
                if (Util.checkExitFile(linkcut)) {
                    Intent intent = new Intent(DesignActivityNew.this, MainActivityCutOut.class);
                    intent.putExtra("linkimage", linkcut);
                    // Request code 78130 is handled in onActivityResult by replacing the selected
                    // sticker with the cut-out result.
                    startActivityForResult(intent, 78130);
                }
            }
        });

        iconEraser.setVisibility(View.INVISIBLE);

        String bg_defalut = getIntent().getStringExtra("bg_defalut");
        String type_defalut = getIntent().getStringExtra("type_defalut");

        // A default background is applied only when both extras are present and non-empty. Its
        // bottom.jpg must already exist on disk; otherwise the download dialog is shown instead.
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

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("count_layer:",""+motionView.getEntities().size());

        if (resultCode == -1) {
            if (requestCode == 102011) {
                // A non-null "result" reports "cancel" through MainActivity.result and closes this
                // screen. A null result does nothing.
                String data_result = intent.getStringExtra("result");
                if (data_result == null) {
                } else {
                    try {
                        MainActivity.result.success("cancel");
                        finish();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                return;
            }
            if (requestCode == 78130) {
                // The selected entity is deleted before the new sticker is added, so the result
                // replaces it instead of stacking on top of it.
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
            if (requestCode == 74034) {
                // The gallery passes its pick through MANAGER_DATA.list_photo_link, not the
                // intent. The list must hold at least one path here.
                String link_pick = MANAGER_DATA.list_photo_link.get(0);

                if (Util.checkExitFile(link_pick)) {
                    // SaveCurrentItem is reset before gallery_path is set, so no earlier
                    // background choice survives beside the gallery image.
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


            if (requestCode == 112322) {
                // Here the pick comes back in the "data" extra. A null path returns before the
                // layer adapter is refreshed.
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

            if (requestCode == 100011) {
                String type = intent.getStringExtra("type");
                // "data" is either an existing file used directly as a sticker, or an effect name
                // that is resolved with "type" to icon.jpg, falling back to icon.png.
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

            if (requestCode == 101211) {
                // The colour is applied first, with the bitmap cleared so it shows. A "data"
                // background in the same result is then loaded over it.
                String color_picked = intent.getStringExtra("color");
                if(color_picked!=null) {
                    previewImage.setImageBitmap(null);
                    previewImage.setBackgroundColor(Color.parseColor(color_picked));
                }

                 // Both caches are skipped, so the image is always decoded from the file.
                 RequestOptions myOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop();

                // Decode size is capped at 1024 square. A 720 px wide screen gives 720 x 720, and
                // a 1440 px one gives 1024 x 1024.
                if (witdhScreen < 1024) {
                    myOptions.override(witdhScreen, witdhScreen);
                } else {
                    myOptions.override(1024, 1024);
                }
                String  type = intent.getStringExtra("type");
                String  name_background = intent.getStringExtra("data");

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
            if (requestCode == UCrop.REQUEST_CROP) {
                // The crop output replaces the selected sticker, the same way the cut-out result
                // does.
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



    @Override
    public void onDestroy() {
        // The analyzer exists only after removeBackgroud has run. Its stop() is declared to throw
        // IOException.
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
            // Frees Glide's memory cache, which holds the decoded backgrounds and stickers.
            Glide.get(this).clearMemory();
        }catch (Exception e){}



        super.onDestroy();
    }

    public void pickBackgroundColorPick(String colorStart) {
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

    public void pickBackgroundGallery(String colorStart) {
        Intent intent = new Intent(DesignActivityNew.this, GalleryActivity.class);
        // The gallery is limited to one photo. The result arrives under 74034.
        intent.putExtra("limit_number", 1);
        startActivityForResult(intent, 74034);
    }

    /**
     * Rebuilds the type tabs: the three fixed ones, then each distinct server type in first-seen
     * order. Server types [Nature, City, Nature, Color] give Color, Gradient, Image, Nature, City.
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
     * Cuts the subject out of the photo at linkPhoto and replaces the selected sticker with it.
     * The loading dialog stays up until segmentation succeeds.
     */
    public void removeBackgroud(String linkPhoto) {
        new AppUtil(this);
        DialogLoading LOADING = DialogLoading.getNewIntast(this, "Cutting..", false);
        LOADING.show();

        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create();

        // Kept in the field so onDestroy can stop it.
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        MLFrame frame = MLFrame.fromBitmap(BitmapFactory.decodeFile(linkPhoto));
        Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);

        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                // Save the cut-out foreground and add it as a new sticker
                String pathOut = AppUtil.getPath_Out_Temp();
                String name = Util.createNameTime()+"name";

                // PNG keeps the transparent area around the foreground.
                Util.savePhotoBitmap1(mlImageSegmentation.getForeground(), pathOut, name + ".png");
                // The dialog is dismissed before the sticker swap, which runs on the task's
                // success callback.
                DialogLoading.dimissedDialog();

                motionView.deletedSelectedEntity();

                motionView.invalidate();
                currentPath = pathOut + "/" + name + ".png";
                ToolStatic.addSticker(false, DesignActivityNew.this, currentPath, motionView, adapterLAYERS, false, overrideWidth, overrideHeight);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });


    }
}
