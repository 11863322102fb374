/*
 * Builds the background picker screen and records the user's choice. onCreate lays out a preview
 * box over a bottom card holding a tab row and three views that share one frame: the server grid,
 * the colour strip and the gradient strip; only their visibility tells them apart. The grid's
 * adapter is handed the static BackgroundSeverArray, and taskLoadBackgroundServer refills that
 * list from serverBackgrounds. Every choice goes through one of the clickItem or pick methods. An
 * image sets MANAGER_DATA_VIDEO.link_background_video and resets GRADIENT to (0, 0), while a
 * colour or gradient clears the link instead.
 */
package com.video.ai_background.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.video.ai_background.bitmp4.RecyleViewAdapterNewCamera;
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.stickerview.DialogLoading;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;
import com.video.ai_background.photo.threadLoadData.LoadDataBackground;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Background picker with a preview: a row of type tabs (TypeClickListener) over the colour strip,
 * the gradient strip or the grid of one server type. Each choice is shown on the preview and kept
 * in MANAGER_DATA_VIDEO, as the video screen keeps it.
 */
public class CameraActivity extends Activity {
    /**
     * These static screen sizes are raw display pixels, overwritten on every onCreate; all layout
     * sizes below are fractions of them.
     */
    public static int witdhScreen;
    public static int heightScreen;
    /**
     * This is the same list object the adapter was given, so refilling it in place and then
     * calling notifyDataSetChanged is how the grid changes.
     */
    public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();
    /**
     * Holds one label per tab, in the order the tabs were added; index 0 is the Color tab. The
     * list is static, so onCreate clears it to drop labels from an earlier instance.
     */
    static List<TextView> typeButtonLabels = new ArrayList<>();
    /**
     * The field is taken when the activity is constructed, but the gradient strip reads it only
     * after MainActivityGlitchUpdate.addGradient() has run in onCreate.
     */
    public ArrayList<Gradient> listGradient = MainActivityGlitchUpdate.listGradient;
    HorizontalScrollView typeScroll;
    /**
     * Holds the tab frames, at the same indexes as typeButtonLabels.
     */
    List<FrameLayout> frameLayouts = new ArrayList<>();
    RecyclerView backgroundGrid;
    HorizontalScrollView colorContainer;
    HorizontalScrollView gradientContainer;
    FrameLayout rootLayout;
    LinearLayout typeLayout;
    ImageView backgroundImage;
    RecyleViewAdapterNewCamera backgroundAdapter;
    // The whole server list; the grid shows the entries of one type in BackgroundSeverArray.
    ArrayList<InforData> serverBackgrounds = new ArrayList<>();
    /**
     * Non-null exactly while a download runs, so it also serves as the busy flag that
     * clickItemBackground checks.
     */
    ProgressDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#202020"));
        // This must run before the gradient strip is built from listGradient further down.
        MainActivityGlitchUpdate.addGradient();
        // Both lists are static, so without these clears a second visit would show old grid items
        // and keep old tab labels.
        BackgroundSeverArray.clear();
        typeButtonLabels.clear();

        // The preview: a 9:16 box at 60% of the screen height.
        backgroundImage = Util.createImageViewTopCenter(this, 0, (int) (heightScreen * 2f / 100), (int) (heightScreen * 0.6f * 0.5625f), (int) (heightScreen * 0.6f));
        backgroundImage.setBackgroundColor(Color.GREEN);
        rootLayout.addView(backgroundImage);

        // The card takes the bottom 35% of the height: the tab row uses its top 6% and the frame
        // at 6% uses the remaining 29%, so together they fill it exactly.
        CardView backgroundCard = Util.createCardViewBottomCenter(this, 0, 0, witdhScreen, (int) (heightScreen * 35f / 100));
        backgroundCard.setCardBackgroundColor(Color.parseColor("#2f2f2f"));
        rootLayout.addView(backgroundCard);

        typeScroll = new HorizontalScrollView(this);
        typeScroll.setLayoutParams(new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 6f / 100), Gravity.TOP));
        typeScroll.setHorizontalScrollBarEnabled(false);
        backgroundCard.addView(typeScroll);
        typeLayout = new LinearLayout(this);
        typeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        typeScroll.addView(typeLayout);

        FrameLayout bot = Util.createFrameTopCenter(this, 0, (int) (heightScreen * 6f / 100), witdhScreen, (int) (heightScreen * 29f / 100));
        backgroundCard.addView(bot);

        backgroundGrid = new RecyclerView(this);
        backgroundGrid.setLayoutParams(new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.MATCH_PARENT));
        // The adapter is built before the strips because the colour and gradient buttons are
        // created through its add methods.
        backgroundAdapter = new RecyleViewAdapterNewCamera(this, BackgroundSeverArray);
        // Four columns of square cells, laid out vertically.
        backgroundGrid.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        backgroundGrid.setAdapter(backgroundAdapter);
        // The grid starts hidden because the Color tab is selected first, and so the colour strip
        // is the visible one.
        backgroundGrid.setVisibility(View.INVISIBLE);
        bot.addView(backgroundGrid);

        LinearLayout colorLayout = new LinearLayout(this);
        colorContainer = createStrip(bot, colorLayout);
        // The gallery, colour picker and transparent buttons come first, then one button per entry
        // of colorPalette.
        backgroundAdapter.addButtonTypeArtGallery(colorLayout, "Color", 0);
        backgroundAdapter.addButtonTypeArtColorPick(colorLayout, "Color", 0);
        backgroundAdapter.addButtonTypeArtTranparent(colorLayout, "Color", 0);
        for (int i = 0; i < backgroundAdapter.colorPalette.length; i++) {
            backgroundAdapter.addButtonTypeArtColor(colorLayout, backgroundAdapter.colorPalette[i], 0);
        }

        LinearLayout gradientLayout = new LinearLayout(this);
        gradientContainer = createStrip(bot, gradientLayout);
        for (int i = 0; i < listGradient.size(); i++) {
            backgroundAdapter.addButtonGradient(gradientLayout, listGradient.get(i), 0);
        }
        // The gradient strip stays hidden until its tab is chosen.
        gradientContainer.setVisibility(View.INVISIBLE);

        // These four fixed tabs always take indexes 0 to 3; server types are appended after them
        // once loaded.
        addButtonType("Color");
        addButtonType("Gradient");
        addButtonType("Pick Gallery");
        addButtonType("Stock");
        // Highlights the first tab so that it matches the colour strip, which is visible at the
        // start.
        typeButtonLabels.get(0).setTextColor(Color.parseColor("#04de32"));
        typeButtonLabels.get(0).setTypeface(typeButtonLabels.get(0).getTypeface(), Typeface.BOLD);

        // The server's types become tabs once its list is in.
        new LoadDataBackground(this, serverBackgrounds, true) {
            @Override
            protected void refreshAdapterBackground() {
                // The local list drops repeated types, so tabs follow first appearance; for server
                // types A, B, A the tabs added are A and B.
                List<String> types = new ArrayList<>();
                for (InforData data : serverBackgrounds) {
                    if (!types.contains(data.type)) {
                        types.add(data.type);
                        addButtonType(data.type);
                    }
                }
            }
        }.execute();
    }

    /**
     * Wraps the given layout in a full-width horizontal scroller that is vertically centred in
     * parent. It returns the scroller so the caller can switch its visibility.
     */
    HorizontalScrollView createStrip(FrameLayout parent, LinearLayout layout) {
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(witdhScreen, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        scrollView.setHorizontalScrollBarEnabled(false);
        parent.addView(scrollView);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        scrollView.addView(layout);
        return scrollView;
    }

    /**
     * Adds one tab and keeps its label and frame at matching indexes. The tab's type, frame and
     * label go to its TypeClickListener.
     */
    void addButtonType(String type) {
        FrameLayout frame = Util.createLayerFrameContainofLine(this, (int) (witdhScreen * 0.02), 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        typeLayout.addView(frame);
        TextView label = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The label gets side padding of 3% of the screen width, for example 32 pixels on a 1080
        // screen.
        label.setPadding((int) (witdhScreen * 0.03), 0, (int) (witdhScreen * 0.03), 0);
        label.setText(type);
        label.setTextColor(Color.WHITE);
        label.setTextSize(14);
        frame.addView(label);
        typeButtonLabels.add(label);
        frameLayouts.add(frame);
        frame.setOnClickListener(new TypeClickListener(this, type, frame, label));
    }

    /**
     * Keeps only the entries whose type matches exactly, in server order; a type with no entries
     * leaves the grid empty.
     */
    public void taskLoadBackgroundServer(String type) {
        BackgroundSeverArray.clear();
        for (InforData data : serverBackgrounds) {
            if (data.type.equals(type)) {
                BackgroundSeverArray.add(data);
            }
        }
        backgroundAdapter.notifyDataSetChanged();
    }

    public void clickItemBackground(String link, String type) {
        // A background counts as downloaded once its data/bottom.jpg exists; otherwise it is
        // fetched first.
        final String path = AppUtil.getPath_source_effect(link, type);
        // An existing file is used at once, with no download.
        if (Util.checkExitFile(path + "/data/bottom.jpg")) {
            setBackgroundFromLink(path + "/data/bottom.jpg");
            return;
        }
        // While downloadDialog is set, any further click is ignored, so only one download runs at
        // a time.
        if (downloadDialog == null) {
            downloadDialog = DialogLoading.getNewProcess_Have_percent(this, "Downloading Template...", true);
            downloadDialog.show();
            // The download URL is derived from link, and the link and type are passed along as
            // well.
            new DownloadAllData2(this, downloadDialog, AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(link), link, type) {
                @Override
                protected void finisDownloadBackground(String name, String type) {
                    // The dialog is dismissed first, which also resets downloadDialog so that
                    // later clicks can start another download.
                    cancelDownloadVideo();
                    // setBackgroundFromLink checks the file again, so a finished download with no
                    // bottom.jpg leaves the preview unchanged.
                    setBackgroundFromLink(path + "/data/bottom.jpg");
                }

                @Override
                protected void cancelDownloadVideo() {
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
            }.execute();
        }
    }

    public void clickItemBackgroundColor(String hexColor) {
        // Clears any photo a previous choice loaded into the preview, so that the background
        // colour shows.
        backgroundImage.setImageBitmap(null);
        MANAGER_DATA_VIDEO.link_background_video = "";
        // A solid colour is stored as a gradient with both ends the same. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        MANAGER_DATA_VIDEO.GRADIENT = new Gradient(Color.parseColor(hexColor), Color.parseColor(hexColor));
        backgroundImage.setBackgroundColor(Color.parseColor(hexColor));
    }

    public void clickItemBackgroundColorGradient(Gradient gradient) {
        backgroundImage.setImageBitmap(null);
        MANAGER_DATA_VIDEO.link_background_video = "";
        MANAGER_DATA_VIDEO.GRADIENT = gradient;
        // The gradient runs from getColor1 on the left to getColor2 on the right and replaces the
        // preview's background drawable.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{gradient.getColor1(), gradient.getColor2()});
        gradientDrawable.setCornerRadius(0f);
        backgroundImage.setBackground(gradientDrawable);
    }

    public void clickTransparentBG() {
        // No link and a gradient of two clear colours; the preview shows the checkerboard.
        MANAGER_DATA_VIDEO.link_background_video = "";
        MANAGER_DATA_VIDEO.GRADIENT = new Gradient(0, 0);
        backgroundImage.setBackgroundColor(0);
        // No bitmap is cleared first, because Glide's load replaces whatever image the view holds.
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/tr_p.jpg")).apply(new RequestOptions().centerCrop()).into(backgroundImage);
    }

    public void pickBackgroundColorPick() {
        new ColorPickerDialog
                .Builder(this)
                .setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, @NotNull String colorHex) {
                        // The picker's hex string takes the same path as a palette colour.
                        clickItemBackgroundColor(colorHex);
                    }
                }).show();
    }

    public void pickBackgroundGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // Allows exactly one photo; it comes back through onActivityResult as request 74034.
        intent.putExtra("limit_number", 1);
        startActivityForResult(intent, 74034);
    }

    void setBackgroundFromLink(String path) {
        // A missing file changes nothing, neither the stored choice nor the preview.
        if (Util.checkExitFile(path)) {
            MANAGER_DATA_VIDEO.link_background_video = path;
            MANAGER_DATA_VIDEO.GRADIENT = new Gradient(0, 0);
            // Clears the colour or gradient background so that only the image is shown.
            backgroundImage.setBackgroundColor(0);
            RequestOptions glideOptions = new RequestOptions();
            // With both caches off, Glide reads the file every time, so a file rewritten at the
            // same path is shown fresh.
            glideOptions.skipMemoryCache(true);
            glideOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            glideOptions.centerCrop();
            Glide.with(this).load(path).apply(glideOptions).into(backgroundImage);
        }
    }

    /**
     * 112322 is StockActivity's answer (the photo in "data"), 74034 GalleryActivity's (the photo
     * first in MANAGER_DATA.list_photo_link).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current background as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 112322) {
            setBackgroundFromLink(data.getStringExtra("data"));
        }
        // The size check stops an empty photo list from being read.
        if (requestCode == 74034 && MANAGER_DATA.list_photo_link.size() > 0) {
            setBackgroundFromLink(MANAGER_DATA.list_photo_link.get(0));
        }
    }

}
