/*
 * Lets the user choose a background and returns it to the caller through setResult and finish. The
 * choice can be an image from GalleryActivity, a preset or picked color, or a downloaded server
 * background. onCreate measures the display, then stacks a title bar, a Gallery/Color row, a
 * three-column grid with a hidden color panel on top of it, and a horizontal category bar above a
 * bottom banner ad. Category names come from a server once per process and are cached in the
 * static styleNames list. A category tap or onResume stores the type in MANAGER_DATA and starts a
 * LoadBackgroundWithNameType2 that fills iconList, which gridAdapter displays. A finished download
 * goes through finisDownloadBackground, which on every second completion may show an interstitial
 * before returning.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.video.ai_background.photo.stickerview.update.DownloadAllData2;
import com.video.ai_background.photo.stickerview.update.LoadBackgroundWithNameType2;
import com.video.ai_background.photo.stickerview.update.RecyleViewHorAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results go back through Intent extras. Color choices use "color" with a hex string. Gallery and
 * download choices use "data" and "type".
 */
public class BacgroundActivity extends Activity {
    /**
     * Full physical display width in pixels from getRealMetrics. It is static, so every instance
     * shares it and it keeps the value from the latest onCreate.
     */
    public static int witdhScreen = 0;

    /**
     * Display height minus the status and navigation bars. Most heights and offsets in this class
     * are fractions of this value.
     */
    public static int heightScreen = 0;

    AdView bannerAdView;
    /**
     * Height of the banner container: the adaptive banner height plus 0.6% of heightScreen.
     */
    int adHeight;
    /**
     * Adaptive banner size. onCreate reads it to size the root layout, so loadAdViewButtomLayout
     * must assign it first.
     */
    AdSize adSize;
    FrameLayout mainContent;
    FrameLayout galleryRow;
    FrameLayout titleContainer;
    FrameLayout typeContainer;
    FrameLayout gridContainer;
    /**
     * Panel of preset colors stacked over the grid inside gridContainer. Its visibility is always
     * switched opposite to gridView's.
     */
    FrameLayout colorOverlay;
    /**
     * Non-null while a download dialog exists. showDialogTextDownload treats null as "no download
     * running", so only one download can start at a time.
     */
    ProgressDialog downloadDialog;
    /**
     * Static value set to the full screen width in intGridBackground.
     */
    static public int height_item_grid = 0;
    /**
     * Never added to the view tree here. It is only handed to each LoadBackgroundWithNameType2.
     */
    FrameLayout spareFrame;
    LinearLayout typeLayout;
    /**
     * Holds at most one reconnect dialog. exit_Dialog dismisses and replaces any earlier one.
     */
    Dialog connectDialog;
    DownloadAllData2 downloadTask;
    RecyclerView gridView;

    boolean isDownloading;

    RecyleViewHorAdapter2 gridAdapter;
    final int requestCode = 101211;
    /**
     * Request code for GalleryActivity. onActivityResult handles only results that carry this
     * code.
     */
    final int galleryRequestCode = 74034;
    LoadBackgroundWithNameType2 loadTask;

    final int maxCount = 256;

    /**
     * The same list object is shared by gridAdapter and every load task. The task fills it, the
     * adapter reads it, and clearing it plus a notify empties the grid.
     */
    ArrayList<InforIcon> iconList = new ArrayList<InforIcon>();

    /**
     * Every category button's card and label, in creation order. The click handler clears all
     * cards here to keep the highlight exclusive. Entries are never removed.
     */
    ArrayList<CardView> cardViews = new ArrayList<>();
    ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Static cache of category names. It outlives the activity, so the server query runs only
     * while the list is empty.
     */
    static ArrayList<String> styleNames = new ArrayList<String>();

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar coloring is wrapped in a try so a failure there only prints a stack trace and does
        // not stop onCreate.
        try {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#8338ec"));
            window.setNavigationBarColor(Color.parseColor("#8338ec"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_met1);
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Real metrics include the system bar areas, so those are subtracted next. Example: a 2400
        // px real height with a 63 px status bar and a 126 px navigation bar gives heightScreen
        // 2211.
        display.getRealMetrics(outMetrics);

        witdhScreen = outMetrics.widthPixels;
        heightScreen = outMetrics.heightPixels;
        this.heightScreen -= getStatusBarHeight();
        this.heightScreen -= getNavigationBarHeight();
        mainContent = findViewById(R.id.main_content);
        mainContent.setBackgroundColor(Color.parseColor("#f1f2f4"));
        // Must run before the next line, which reads adSize; without it adSize would still be
        // null.
        loadAdViewButtomLayout();
        // Root height is heightScreen minus 0.5% minus the banner height. Example: 2211 - 11 - 150
        // = 2050 px for a 150 px banner.
        FrameLayout.LayoutParams layoutLinearRoot = new FrameLayout.LayoutParams(witdhScreen, heightScreen - ((int) (heightScreen * 0.005)) - adSize.getHeightInPixels(this));
        layoutLinearRoot.gravity = Gravity.TOP;

        LinearLayout layoutLinear = new LinearLayout(this);
        // The four children weigh 0.6 + 0.6 + 8 + 0.8 = 10. At 2050 px that gives about 123, 123,
        // 1640 and 164 px for title, Gallery/Color row, grid and category bar.
        layoutLinear.setWeightSum(10);
        layoutLinear.setLayoutParams(layoutLinearRoot);
        mainContent.addView(layoutLinear);
        layoutLinear.setOrientation(LinearLayout.VERTICAL);
        layoutLinear.setVerticalGravity(Gravity.TOP);
        titleContainer = new FrameLayout(this);
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.6f);
        titleContainer.setLayoutParams(paramsTitle);
        layoutLinear.addView(titleContainer);
        galleryRow = new FrameLayout(this);
        LinearLayout.LayoutParams paramstGallery = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.6f);
        galleryRow.setLayoutParams(paramstGallery);
        layoutLinear.addView(galleryRow);
        gridContainer = new FrameLayout(this);
        LinearLayout.LayoutParams paramstGrid = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 8f);
        paramstGrid.gravity = Gravity.BOTTOM;
        gridContainer.setLayoutParams(paramstGrid);
        gridContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        layoutLinear.addView(gridContainer);
        typeContainer = new FrameLayout(this);
        LinearLayout.LayoutParams paramsType = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.8f);
        typeContainer.setLayoutParams(paramsType);
        layoutLinear.addView(typeContainer);
        titleContainer.setBackgroundColor(Color.parseColor("#f1f2f4"));
        typeContainer.setBackgroundColor(Color.parseColor("#f1f2f4"));
        spareFrame = new FrameLayout(this);
        // Order matters. The grid is added to gridContainer before the color overlay, so the
        // overlay draws above it. initTypeBackground needs typeContainer, which already exists at
        // this point.
        initTitle();
        intGridBackground();
        initColorBackground(gridContainer);
        initTypeBackground();
        initLayoutCamera();
        ADMOB.loadFULL(this);

    }

    /**
     * Looks up the framework dimen by name. It returns 0 when the resource id is not found (id 0).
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
     * A device with a permanent menu key is treated as having no on-screen navigation bar, so 0 is
     * returned. The same happens when the dimen is missing.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && !hasMenuKey)
            return getResources().getDimensionPixelSize(id);
        return 0;
    }

    public void initTitle() {
        // A square icon of 2.8% of heightScreen; for example 61 px at 2211.
        int widthIcon = (int) (heightScreen * 0.028);
        int heightIcon = (int) (heightScreen * 0.028);
        ImageView icBack = Util.createImageViewLeft(this, (int) (witdhScreen * 0.02), (int) (witdhScreen * 0.0), widthIcon, heightIcon);
        // The icon_back drawable stays as the view's background, while Glide loads the asset PNG
        // as its image content.
        icBack.setBackgroundResource(R.drawable.icon_back);
        titleContainer.addView(icBack);
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back_black.png")).apply(requestOptions).into(icBack);
        TextView titleText = new TextView(this);
        FrameLayout.LayoutParams paramsTitle = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.gravity = Gravity.CENTER;
        titleText.setLayoutParams(paramsTitle);
        titleContainer.addView(titleText);
        titleText.setText("Background");
        setTextAppearance(titleText, this, android.R.style.TextAppearance_Medium);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        titleText.setLetterSpacing(0.000f);
        titleText.setTextColor(Color.parseColor("#8338ec"));
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    public void initTypeBackground() {
        // Resets the current type before the buttons are built, so "SCI-FI" is the one highlighted
        // and placed first.
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "SCI-FI";

        FrameLayout content = Util.createFrameTop(this, 0, 0, witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        typeContainer.addView(content);
        // The button row has wrap-content width inside a horizontal scroll view, so categories can
        // extend past the screen edge.
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(params);
        content.addView(scrollView);
        typeLayout = new LinearLayout(this);
        FrameLayout.LayoutParams paramLinear = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramLinear.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        typeLayout.setLayoutParams(paramLinear);
        scrollView.addView(typeLayout);

        // An empty cache means a fresh fetch, and the buttons are added in onPostExecute.
        // Otherwise they are rebuilt synchronously from the cache.
        if (styleNames.size() == 0) {

            new loadTypeButtonBackground(typeLayout).execute();
        } else {
            for (int i = 0; i < styleNames.size(); i++) {
                // Empty names are skipped and get no button.
                if (!styleNames.get(i).equals("")) {
                    // A matching name is added highlighted at index 0, and the others are appended
                    // in list order. Example: ["ANIME","SCI-FI","CITY"] gives SCI-FI, ANIME, CITY.
                    if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(styleNames.get(i))) {
                        addButtonTypeBackground(typeLayout, styleNames.get(i), true, true);
                    } else
                        addButtonTypeBackground(typeLayout, styleNames.get(i), false, false);
                }

            }

        }
    }

    /**
     * Builds the "Connect Internet?" dialog. The whole body sits in a try that swallows
     * exceptions, so any failure just shows nothing.
     */
    public void exit_Dialog() {
        try {
            // Any previous dialog is dismissed and dropped first, so a repeated call never stacks
            // dialogs.
            if (connectDialog != null) {
                if (connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
                connectDialog = null;
            }


            connectDialog = new Dialog(this);

            connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The layout_rate layout supplies the R.id.layoutRoot container that every view below
            // is added to.
            connectDialog.setContentView(R.layout.layout_rate);
            connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            connectDialog.show();
            connectDialog.setCancelable(true);
            FrameLayout rootView = connectDialog.findViewById(R.id.layoutRoot);
            FrameLayout frameContent = Util.createFrameCenter(this, 0
                    , 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(frameContent);
            // Both dialog dimensions come from the screen width: 80% by 46.5%. Example: 864 x 502
            // px at a width of 1080.
            FrameLayout.LayoutParams paramsGroup = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            paramsGroup.gravity = Gravity.CENTER;
            rootView.setLayoutParams(paramsGroup);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#ffffff"));
            frameContent.setBackground(drawable);
            frameContent.setAlpha(1);

            TextView titleText = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(titleText, this, android.R.style.TextAppearance_Medium);
            titleText.setText("Connect Internet?");
            titleText.setTextColor(Color.parseColor("#8338ec"));
            titleText.setTypeface(typeface, Typeface.BOLD);
            titleText.setLetterSpacing(0.100f);
            rootView.addView(titleText);

            // A thin divider below the title: 75% of the width wide and 0.15% of heightScreen
            // tall, placed 5.5% of heightScreen down.
            FrameLayout lineW = Util.createFrameTop(this, 0, (int) (heightScreen * 0.055), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            lineW.setBackgroundColor(Color.parseColor("#afafc0"));
            rootView.addView(lineW);


            TextView descriptionText = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.06), (int) (witdhScreen * 0.69), ViewGroup.LayoutParams.WRAP_CONTENT);


            descriptionText.setText("Can't load data from server. Please connect internet!");
            Util.setTextAppearance(descriptionText, this, android.R.style.TextAppearance_Small);
            descriptionText.setGravity(Gravity.CENTER);
            descriptionText.setTypeface(typeface, Typeface.BOLD);
            descriptionText.setLetterSpacing(0.090f);
            descriptionText.setTextColor(Color.parseColor("#9ba8bb"));
            rootView.addView(descriptionText);

            // Cancel
            FrameLayout btnCancel = Util.createFrameTopCenter(this, -(int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            rootView.addView(btnCancel);
            GradientDrawable drawableCancel = new GradientDrawable();
            drawableCancel.setCornerRadius((int) (witdhScreen * 0.01));
            drawableCancel.setColor(Color.parseColor("#afafc0"));
            btnCancel.setBackground(drawableCancel);

            TextView txtCancel = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This grey button is labelled "Continue" and only closes the dialog.
            txtCancel.setText("Continue");
            Util.setTextAppearance(txtCancel, this, android.R.style.TextAppearance_Small);
            txtCancel.setGravity(Gravity.CENTER);
            txtCancel.setTypeface(txtCancel.getTypeface(), Typeface.BOLD);
            txtCancel.setLetterSpacing(0.090f);
            txtCancel.setTextColor(Color.parseColor("#ffffff"));

            btnCancel.addView(txtCancel);

            // Ok
            FrameLayout btnOk = Util.createFrameTopCenter(this, (int) (witdhScreen * 0.17), (int) (witdhScreen * 0.32), (int) (witdhScreen * 0.29), (int) (witdhScreen * 0.1));
            rootView.addView(btnOk);
            GradientDrawable drawableOk = new GradientDrawable();
            drawableOk.setColor(Color.parseColor("#8338ec"));
            drawableOk.setCornerRadius((int) (witdhScreen * 0.01));
            btnOk.setBackground(drawableOk);

            TextView txtOk = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtOk.setText("Reload");
            Util.setTextAppearance(txtOk, this, android.R.style.TextAppearance_Small);
            txtOk.setGravity(Gravity.CENTER);
            txtOk.setTypeface(txtCancel.getTypeface(), Typeface.BOLD);
            txtOk.setLetterSpacing(0.090f);
            txtOk.setTextColor(Color.parseColor("#ffffff"));

            btnOk.addView(txtOk);
            // Dismissing leaves the grid as it is. The try swallows errors from an already-gone
            // dialog.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (connectDialog != null)
                            connectDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
            // "Reload" closes the dialog and requests the stored category again through
            // loadALL_DATA_AGAIN.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (connectDialog != null)
                            connectDialog.dismiss();
                        loadALL_DATA_AGAIN();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * API levels below 23 use the older overload that takes a Context; 23 and above use the
     * single-argument form.
     */
    public void setTextAppearance(TextView textView, Context context, int textAppearence) {
        if (Build.VERSION.SDK_INT < 23)
            textView.setTextAppearance(context, textAppearence);
        else
            textView.setTextAppearance(textAppearence);
    }


    /**
     * Builds a container, then a CardView, then a TextView for one category. selected decides the
     * initial highlight and isLeft inserts the button at index 0 instead of appending it. The card
     * is registered in cardViews so later clicks can clear it.
     */
    public void addButtonTypeBackground(LinearLayout layout, final String type, boolean selected, boolean isLeft) {
        FrameLayout container = new FrameLayout(this);
        LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsContainer.gravity = Gravity.CENTER;
        // The 10 px left margin is in raw pixels, not dp.
        paramsContainer.setMargins(10, 0, 0, 0);
        container.setLayoutParams(paramsContainer);

        if (isLeft) {
            layout.addView(container, 0);
        } else
            layout.addView(container);

        CardView bg = new CardView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        bg.setLayoutParams(params);
        container.addView(bg);
        // Zero elevation removes the card shadow, so only the background shows the selection.
        bg.setElevation(0);
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        textView.setLayoutParams(params2);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#000000"));
        bg.addView(textView);
        // Seven spaces on each side widen the wrap-content card around the label.
        textView.setText("       " + type + "       ");

        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setLetterSpacing(0.000f);

        cardViews.add(bg);
        textViews.add(textView);

        if (selected)
            bg.setBackgroundResource(R.drawable.color_tag3);
        else
            bg.setBackgroundColor(Color.TRANSPARENT);


        // A click clears every registered card, highlights this one, and switches from color mode
        // back to the grid. It then loads this category.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CardView card : cardViews)
                    card.setBackgroundColor(Color.TRANSPARENT);
                bg.setBackgroundResource(R.drawable.color_tag3);
                colorOverlay.setVisibility(View.INVISIBLE);
                gridView.setVisibility(View.VISIBLE);
                loadDataOnlineBackground(type);
            }
        });

    }

    /**
     * Stores the type and loads its backgrounds into the grid. A null tag falls back to "SCI-FI"
     * rather than storing null.
     */
    public void loadDataOnlineBackground(String tag) {
        if (tag == null) {
            MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = "SCI-FI";
            return;
        }
        MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT = tag;
        // The list is cleared and the adapter refreshed before the new task starts, so the grid
        // empties at once.
        iconList.clear();
        refreshListAdapterBackground();
        // Asks the previous task to stop through canCancelLLoad, so a slower earlier category does
        // not keep feeding the shared list.
        if (loadTask != null)
            loadTask.canCancelLLoad();
        // Each task gets the shared iconList, the detached spareFrame and the requested tag.
        loadTask = new LoadBackgroundWithNameType2(this, iconList, spareFrame, tag);
        loadTask.execute();
    }

    /**
     * Sets up a three-column vertical grid bound to iconList through gridAdapter.
     */
    public void intGridBackground() {
        height_item_grid = witdhScreen;
        gridView = new RecyclerView(this);
        FrameLayout.LayoutParams paramsGrid = new FrameLayout.LayoutParams(witdhScreen, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsGrid.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        gridView.setLayoutParams(paramsGrid);
        gridContainer.addView(gridView);
        // This grey overrides the white set in onCreate and shows through the grid's padding.
        gridContainer.setBackgroundColor(Color.parseColor("#C8C8C8"));
        gridAdapter = new RecyleViewHorAdapter2(this, iconList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false);
        gridView.setLayoutManager(gridLayoutManager);
        // Top and bottom padding are each 0.5% of heightScreen.
        gridView.setPadding(0, (int) (heightScreen * 0.005), 0, (int) (heightScreen * 0.005));
        // Tells RecyclerView that adapter changes do not alter its own size.
        gridView.setHasFixedSize(true);
        gridView.setAdapter(gridAdapter);
        // Keeps up to 10 off-screen item views ready for reuse.
        gridView.setItemViewCacheSize(10);
        gridView.setDrawingCacheEnabled(true);


    }


    // ......................................... Colors ..................................

    public void initColorBackground(FrameLayout container) {
        // Fills the grid container. It is added after gridView, so it draws on top, and it stays
        // INVISIBLE until the "Color" half of the row is tapped.
        colorOverlay = Util.createFrameCenter(this, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(colorOverlay);
        colorOverlay.setBackgroundColor(Color.parseColor("#2c2c2c"));
        colorOverlay.setVisibility(View.INVISIBLE);

        // The "more colors" icon sits at the left edge, 9% of heightScreen tall, and opens the
        // color picker.
        ImageView icon = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 0.09));
        // Skips the Glide load while the activity is finishing.
        if (!isFinishing())
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/icon_color_more.png")).into(icon);
        colorOverlay.addView(icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener does nothing, so closing the picker without a choice keeps
                // this activity open.
                new ColorPickerDialog
                        .Builder(BacgroundActivity.this)
                        .setDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {


                            }
                        })
                        .setColorListener(new ColorListener() {
                            @Override
                            public void onColorSelected(int color, @NotNull String colorHex) {


                                // Uses the same "color" extra as the preset swatches, so the
                                // caller handles both in one way.
                                Intent result = new Intent();
                                result.putExtra("color", colorHex);
                                setResult(Activity.RESULT_OK, result);
                                finish();


                            }
                        })
                        .show();
            }
        });

        HorizontalScrollView colorScroll = new HorizontalScrollView(this);
        // The swatch strip is 78% of the width with a 20% left margin, which leaves room for the
        // icon on the left. It is 12% of heightScreen tall.
        FrameLayout.LayoutParams paramsScroll = new FrameLayout.LayoutParams((int) (witdhScreen * 0.78), (int) (heightScreen * 0.12));
        paramsScroll.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        paramsScroll.leftMargin = (int) (witdhScreen * 0.2);
        colorScroll.setHorizontalScrollBarEnabled(false);
        colorScroll.setLayoutParams(paramsScroll);
        colorOverlay.addView(colorScroll);

        LinearLayout layoutContent = new LinearLayout(this);
        FrameLayout.LayoutParams paramsContent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContent.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutContent.setLayoutParams(paramsContent);
        colorScroll.addView(layoutContent);
        // Each entry is both parsed to color its swatch and returned unchanged as the result.
        String[] colorSet = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033", "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e"};
        for (int i = 0; i < colorSet.length; i++) {

            // Each swatch is 12% of the width wide and 12% of heightScreen tall; for example 129
            // px wide at a width of 1080.
            FrameLayout colorBtn = Util.addButtonColorText(this, 0, 0, (int) (witdhScreen * 0.12), (int) (heightScreen * 0.12), Color.parseColor(colorSet[i]));
            layoutContent.addView(colorBtn);
            // Final copy of the loop index for the click listener.
            final int position = i;

            colorBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returns the array string unchanged; for example, the second swatch returns
                    // "#cccccc".
                    Intent result = new Intent();
                    result.putExtra("color", colorSet[position]);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            });

        }

    }


    /**
     * Builds the Gallery/Color row. Each half is 49.5% of the width, so a 1% strip of the white
     * row background shows between them as a divider.
     */
    public void initLayoutCamera() {
        galleryRow.setBackgroundColor(Color.parseColor("#ffffff"));
        // The 0.3% top padding exposes a white strip above both halves.
        galleryRow.setPadding(0, (int) (heightScreen * 0.003), 0, 0);
        FrameLayout left = Util.createFrameLEFT(this, 0, 0, (int) (witdhScreen * 0.495), ViewGroup.LayoutParams.MATCH_PARENT);
        galleryRow.addView(left);
        FrameLayout right = Util.createFrameRight(this, 0, 0, (int) (witdhScreen * 0.495), ViewGroup.LayoutParams.MATCH_PARENT);
        galleryRow.addView(right);
        left.setBackgroundColor(Color.parseColor("#f2f2f2"));
        right.setBackgroundColor(Color.parseColor("#f2f2f2"));
        TextView textViewLeft = new TextView(this);

        FrameLayout.LayoutParams paramsGallery = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsGallery.gravity = Gravity.CENTER;
        textViewLeft.setLayoutParams(paramsGallery);
        left.addView(textViewLeft);
        textViewLeft.setTextColor(Color.parseColor("#000000"));
        setTextAppearance(textViewLeft, this, android.R.style.TextAppearance_Small);
        textViewLeft.setTypeface(textViewLeft.getTypeface(), Typeface.BOLD);
        textViewLeft.setLetterSpacing(0.000f);
        textViewLeft.setText("Gallery");
        TextView textViewRight = new TextView(this);
        // Both labels share one LayoutParams object, since they need identical centering.
        textViewRight.setLayoutParams(paramsGallery);
        right.addView(textViewRight);
        textViewRight.setTextColor(Color.parseColor("#000000"));
        setTextAppearance(textViewRight, this, android.R.style.TextAppearance_Small);
        textViewRight.setTypeface(textViewRight.getTypeface(), Typeface.BOLD);
        textViewRight.setLetterSpacing(0.000f);
        textViewRight.setText("Color");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // limit_number 1 asks GalleryActivity for a single photo. The pick is handled in
                // onActivityResult.
                Intent intent = new Intent(BacgroundActivity.this, GalleryActivity.class);
                intent.putExtra("limit_number", 1);
                startActivityForResult(intent, galleryRequestCode);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to color mode. Any category button click switches back.
                colorOverlay.setVisibility(View.VISIBLE);
                gridView.setVisibility((View.INVISIBLE));


            }
        });

    }


    /**
     * Background fetch of category names. Names are appended to the static styleNames, and the
     * buttons are built on the UI thread afterwards.
     */
    public class loadTypeButtonBackground extends AsyncTask<String, String, String> {
        // Creating JSON Parser object
        JSONParser jParser = new JSONParser();
        LinearLayout container;


        // url to get all products list
        private String url_all_products;


        // products JSONArray
        JSONArray products = null;
        boolean ready;

        /**
         * Clears the static cache on the calling thread before execute, so the background loop
         * appends into an empty list.
         */
        public loadTypeButtonBackground(LinearLayout layout) {
            container = layout;


            styleNames.clear();


            url_all_products = AppUtil.get_type_background_server();
        }


        /**
         * Loads the style names from the server
         */
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            adsList = new ArrayList<HashMap<String, String>>();

            // POSTs a single "style" parameter, the string form of AppConst.CURRENT_STYLE, to the
            // URL from AppUtil.
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("style", "" + AppConst.CURRENT_STYLE));

                // getting JSON string from URL
                JSONObject json = jParser.makeHttpRequest(url_all_products, "POST", params);
                // A null response ends the fetch with no names added, so onPostExecute creates no
                // buttons.
                if (json == null)
                    return "";
                // Check your log cat for JSON reponse
                Log.d("All Products: ", json.toString());

                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Names are read only when "success" equals 1. Any other value leaves the list
                // empty.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    products = json.getJSONArray(TAG_TABLE_ADS);

                    // looping through All Products
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        // Storing each json item in variable
                        String name = c.getString(TAG_DOWNLOAD);

                        // Appended in server order; onPostExecute keeps that order except for the
                        // highlighted name.
                        styleNames.add(name);

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public ArrayList<HashMap<String, String>> adsList;

        /**
         * JSON keys: the array of rows, the name field in each row, and the success flag.
         */
        public static final String TAG_TABLE_ADS = "table_gaming_logo_maker";
        public static final String TAG_DOWNLOAD = "logo_style";
        public static final String TAG_SUCCESS = "success";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Builds the buttons with the same rule as the cached branch of initTypeBackground.
         * Exceptions are swallowed, for example when the views are gone.
         */
        @Override
        protected void onPostExecute(String file_url) {

            try {
                for (int i = 0; i < styleNames.size(); i++) {
                    if (!styleNames.get(i).equals("")) {
                        if (MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT.equals(styleNames.get(i))) {
                            addButtonTypeBackground(container, styleNames.get(i), true, true);
                        } else
                            addButtonTypeBackground(container, styleNames.get(i), false, false);
                    }

                }
            } catch (Exception e) {

            }
        }

    }


    /**
     * Reloads the stored category. If the stored type is null, loadDataOnlineBackground resets it
     * to "SCI-FI" and starts no load.
     */
    public void loadALL_DATA_AGAIN() {
        loadDataOnlineBackground(MANAGER_DATA.CURRENT_TYPE_LOGO_AS_ESPORT);
    }

    // ............................... Admob

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics excludes system decorations, unlike the real metrics used in onCreate.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner API. Example: 1080 px at density 2.75
        // gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Adds the bottom banner container to mainContent and starts the ad request. It needs
     * heightScreen already computed.
     */
    public void loadAdViewButtomLayout() {
        adSize = getAdSize();

        // Example: a 150 px banner plus 0.006 x 2211 = 13 px gives an adHeight of 163.
        adHeight = adSize.getHeightInPixels(this) + (int) (heightScreen * 0.006);
        FrameLayout adLayout = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0), witdhScreen, adHeight);

        mainContent.addView(adLayout);
        bannerAdView = new AdView(this);
        // The ad unit id comes from AppConst.
        bannerAdView.setAdUnitId(AppConst.id_baner_admob1_design);

        bannerAdView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        FrameLayout.LayoutParams paramsAdmob = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsAdmob.gravity = Gravity.BOTTOM;
        bannerAdView.setLayoutParams(paramsAdmob);
        adLayout.addView(bannerAdView);
        // A grey container with a faint "Loading Ad.." label near its top, drawn after the banner
        // in the same frame.
        adLayout.setBackgroundColor(Color.parseColor("#6f6f6f"));
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.topMargin = (int) (heightScreen * 0.02);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTextColor(Color.parseColor("#ffffff"));
        adLayout.addView(textView);
        textView.setText("Loading Ad..");
        textView.setAlpha(0.5f);

    }


    /**
     * Static, so it counts completed downloads across activity instances in the process.
     */
    static int adShowCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the gallery request are handled; everything else is ignored.
        if (resultCode == RESULT_OK && requestCode == galleryRequestCode) {
            // The picked path is read from the shared MANAGER_DATA.list_photo_link, not from the
            // result Intent. Its first entry is used because at most one photo was requested.
            String photo_link = MANAGER_DATA.list_photo_link.get(0);
            // Only when Util.checkExitFile accepts the path is it returned, in both "data" and
            // "type".
            if (Util.checkExitFile(photo_link)) {
                Intent result = new Intent();
                result.putExtra("data", photo_link);
                result.putExtra("type", photo_link);
                setResult(Activity.RESULT_OK, result);
                finish();
            } else {
                // On a rejected path the activity stays open and shows a toast.
                Toast.makeText(this, "Can't pick Background", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // This runs after onCreate, so the grid's first load starts here. Coming back from
        // GalleryActivity without a usable file also reloads.
        super.onResume();

        // Every resume resets the current type to "SCI-FI" and loads its backgrounds.
        loadDataOnlineBackground("SCI-FI");

    }


    /**
     * Posting through runOnUiThread lets any thread call this. It refreshes the grid and scrolls
     * back to the top, swallowing any exception.
     */
    public void refreshListAdapterBackground() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    gridAdapter.notifyDataSetChanged();
                    gridView.scrollToPosition(0);
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Starts a download only when no download dialog exists; a call while one is open is ignored.
     */
    public void showDialogTextDownload(String nameEffect, String typeFrame) {

        if (downloadDialog == null) {


            downloadDialog = DialogLoading.getNewProcess_Have_percent(this, "Downloading Template...", true);
            downloadDialog.show();

            downloadDialog.setCancelable(true);
            // Dismissing before the task is finished cancels the task, clears the dialog field and
            // shows a toast. A dismissal after completion only clears isDownloading.
            downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    isDownloading = false;
                    if (!downloadTask.isFinish()) {
                        dialog.dismiss();
                        downloadTask.cancelDow();
                        downloadDialog = null;
                        Toast.makeText(BacgroundActivity.this, "Download was cancel", Toast.LENGTH_SHORT).show();

                    }

                }
            });


            // The download URL is built by AppUtil from nameEffect.
            String url_need_download_logo = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(nameEffect);
            // Any earlier task is cancelled and dropped before the new one is created.
            if (downloadTask != null) {

                downloadTask.cancelDow();
                downloadTask = null;
            }
            // The task and the dismiss listener act on the same dialog object. downloadTask is
            // assigned here, before the dialog can be dismissed.
            downloadTask = new DownloadAllData2(this, downloadDialog, url_need_download_logo, nameEffect, typeFrame);
            downloadTask.execute();
        }


    }

    /**
     * Dismisses and clears the dialog so a later showDialogTextDownload can start again. The
     * dismissal runs the listener, which cancels an unfinished task. A null dialog throws inside
     * the try and is ignored.
     */
    public void cancelDownloadVideo() {
        try {
            downloadDialog.dismiss();
            downloadDialog = null;


        } catch (Exception r) {

        }
    }

    public void finisDownloadBackground(final String nameEffect, String typeFrame) {
        // Any exception, such as a null dialog, is swallowed, and the activity then stays open
        // without a result.
        try {
            downloadDialog.dismiss();
            downloadDialog = null;
            // An interstitial is shown at most once per two completions. First completion: count
            // 1, result returned at once. Second: count 2, reset to 0, ad shown. If no ad is
            // loaded, the count keeps rising until one is.
            adShowCount++;
            if (ADMOB.mInterstitialAd != null && adShowCount >= 2) {
                adShowCount = 0;
                ADMOB.mInterstitialAd.show(this);
                // The callback is attached right after show(), and the result is delivered only
                // from its dismissal path.
                ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent result = new Intent();
                        result.putExtra("data", nameEffect);
                        result.putExtra("type", typeFrame);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared reference once shown, so the same interstitial is not
                        // shown again.
                        ADMOB.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show: the result is delivered as on dismissal.
                        Log.d("TAG", "The ad failed to show.");
                        // A failed show returns the result in the same way as a dismissal.
                        onAdDismissedFullScreenContent();
                    }
                });
            } else {
                // Without an ad, the result returns immediately with nameEffect as "data" and
                // typeFrame as "type".
                Intent result = new Intent();
                result.putExtra("data", nameEffect);
                result.putExtra("type", typeFrame);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        } catch (Exception r) {

        }
    }
}
