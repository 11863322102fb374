/*
 * Shows the saved outputs from the final video folder in a two-column grid, under a white top bar
 * that holds a back icon and a title. Each resume clears the item lists and starts a LoadFile scan
 * off the main thread. Its onPostExecute prepends matching files, plus "ad" placeholder rows for
 * non-purchasers, to sourceItems, and refreshList then copies them into displayedItems, the list
 * the adapter shows. Tapping an item opens the encoder screen for .mp4 paths and the logo screen
 * otherwise. Native ads are requested after each scan into the static mNativeAds list.
 */
package com.video.ai_background.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.video.ai_background.photo.stickerview.SaveActivityLogo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyVideoActivity2 extends Activity {
    FrameLayout rootLayout, layerTop;
    /**
     * This list is public and static, so it outlives the activity; each loaded ad is appended here
     * and nothing in this class removes entries.
     */
    public static List<NativeAd> mNativeAds = new ArrayList<>();
    AdView adView;
    RecyclerView recyclerView;
    /**
     * Screen size in pixels, set by onCreate with width as the shorter side; init and initGrid
     * size their views from these values, so they must run after onCreate sets them.
     */
    public static int width, height;
    AdLoader adLoader;
    public RecyleViewAdapter2 mAdapter;
    public ArrayList<File> listDirectionCurrent = new ArrayList<>();

    /**
     * The list the adapter holds; refreshList rebuilds it in place from sourceItems on the UI
     * thread.
     */
    ArrayList<InforBorder> displayedItems = new ArrayList<InforBorder>();
    /**
     * Filled by LoadFile.onPostExecute with each new entry inserted at index 0; onClickItem
     * indexes this list, which matches displayedItems after each refreshList.
     */
    ArrayList<InforBorder> sourceItems = new ArrayList<InforBorder>();
    /** The scan started by the last resume. */
    LoadFile loadFile;

    /**
     * Builds a TextView with w by h layout params, the given margins and centered gravity; the
     * caller must add it to a parent.
     */
    public static TextView createTextViewCenter(Context context, int left, int top, int w, int h) {
        TextView tv = new TextView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        return tv;
    }

    public void onClickClose(View view) {
        int id = view.getId();
        finish();
    }

    /**
     * Adds the back icon and title to layerTop, so onCreate must create layerTop before calling
     * this.
     */
    public void init() {
        ImageView icon_back;
        TextView text_view_title;

        // The icon is a square 4% of the screen width wide, inset 3% of the width from the left;
        // with a 1080-pixel width that is 43 by 43 pixels at left 32.
        icon_back = Util.createImageViewLeft(this, (int) (width * 0.03),
                (height * 0), (int) (width * 0.04), (int) (width * 0.04));
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/icon/back_black.png"))
                .into(icon_back);
        layerTop.addView(icon_back);

        text_view_title = Util.createTextViewCenter(this, (width * 0),
                (height * 0), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        text_view_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        text_view_title.setTextColor(Color.parseColor("#000000"));
        text_view_title.setText("My Videos");
        layerTop.addView(text_view_title);


        // Consumes every touch and finishes only on ACTION_UP, so the screen closes when a press
        // is released.
        icon_back.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")

            public boolean onTouch(View v, MotionEvent mo) {
                switch (mo.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                        finish();
                        break;
                }
                return true;
            }
        });
        // Tints the title on press and turns it white on release, just before finishing.
        text_view_title.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")

            public boolean onTouch(View v, MotionEvent mo) {
                switch (mo.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        text_view_title.setTextColor(Color.parseColor("#e6f131"));
                        break;
                    case MotionEvent.ACTION_UP:
                        text_view_title.setTextColor(Color.parseColor("#ffffff"));
                        finish();
                        break;
                }
                return true;
            }
        });

    }

    public void initGrid() {
        recyclerView = new RecyclerView(this);

        // The grid fills the height below the 6% top bar; with a 1920-pixel height the top margin
        // is (int) 115.2 = 115 and the grid is (int) 1804.8 = 1804 pixels tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, (int) (height - height * 0.06));
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.topMargin = (int) (height * 0.06);
        recyclerView.setLayoutParams(lp);
        rootLayout.addView(recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter holds displayedItems by reference, which is why refreshList changes that
        // list in place instead of replacing it.
        mAdapter = new RecyleViewAdapter2(this, displayedItems);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Requests native ads only when STATUS_PURCHASE is false; any exception inside the load
     * callback is caught and dropped.
     */
    public void loadNativeAds() {
        String id = AppConst.id_NATIVE_list_logo_admob1;
        AdLoader.Builder builder = new AdLoader.Builder(this, id);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                try {
                    mNativeAds.add(nativeAd);
                    if (!adLoader.isLoading()) {
                    }
                } catch (Exception e) {
                }
            }
        });

        // Video content inside native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        adLoader = builder.withAdListener(new AdListener() {
        }).build();
        if (AppConst.STATUS_PURCHASE == false) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Chooses the target screen by whether the item's source_link contains ".mp4" anywhere,
     * passing the path under KEY_LINK_VIDEO or link_logo respectively; any failure, including an
     * out-of-range position, only shows a toast.
     */
    public void onClickItem(final int position) {
        try {
            if (sourceItems.get(position).source_link.contains(".mp4")) {

                try {
                    Intent it = new Intent(this, SaveActivityMediaEncoderGlitch.class);
                    it.putExtra("no_menu", true);
                    it.putExtra("KEY_LINK_VIDEO", sourceItems.get(position).source_link);
                    startActivity(it);
                } catch (Exception e) {
                    Toast.makeText(this, "Can't open video ", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    Intent it = new Intent(this, SaveActivityLogo.class);
                    it.putExtra("link_logo", sourceItems.get(position).source_link);
                    startActivity(it);
                } catch (Exception e) {
                    Toast.makeText(this, "Can't open video ", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Can't open video ", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onCreate(Bundle arg) {
        super.onCreate(arg);
        // The window color calls are wrapped so that a failure only prints a stack trace and the
        // rest of the setup continues.
        try {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.myvideo_layout);
        // The orientation is left unlocked on API 26 exactly; every other API level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated
        // keep portrait orientation: width is always the shorter side
        if (width > height) {
            int displayHeight = height;
            height = width;
            width = displayHeight;
        }
        listDirectionCurrent.clear();

        rootLayout = findViewById(R.id.layout_root);
        // The top bar takes the first 6% of the height, and initGrid pushes the grid down by the
        // same 6% so the two don't overlap.
        layerTop = Util.createLayerTop(this, 0, 0, width, (int) (height * 0.06));
        layerTop.setBackgroundColor(Color.parseColor("#ffffff"));
        rootLayout.addView(layerTop);
        // init needs layerTop, and initGrid needs rootLayout, width and height, so this order must
        // hold.
        init();
        initGrid();
        rootLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Rebuilds the list from scratch on every return to this screen.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (listDirectionCurrent != null)
            listDirectionCurrent.clear();
        if (displayedItems != null) {
            displayedItems.clear();
            // Notifying right after the clear keeps the adapter from binding positions that no
            // longer exist while the new scan runs.
            mAdapter.notifyDataSetChanged();
        }
        if (sourceItems != null)
            sourceItems.clear();

        // LoadFile lists this folder and ignores any File arguments passed to execute.
        File folder = new File(AppUtil.getPath_Out_Video_final());
        // A scan still running from an earlier resume would add its files after this clear too.
        if (loadFile != null)
            loadFile.cancel(false);
        loadFile = new LoadFile(folder);
        loadFile.execute();
    }

    /**
     * Scans the source-effect folder instead of the output folder. Neither item list is cleared
     * here, so the results are prepended to what is already shown. This scan is not stored in
     * loadFile, so onResume cannot cancel it.
     */
    public void update() {
        listDirectionCurrent.clear();
        File folder = new File(AppUtil.getPath_source_effect());
        new LoadFile(folder).execute();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dips at density 2.75 give
     * 27.5 + 0.5 = 28.
     */
    public int convertDipToPixels(float dips) {
        return (int) (dips * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Lists one folder on a background thread and hands the matching paths to the UI thread in
     * onPostExecute; an AsyncTask instance can be executed only once.
     */
    public class LoadFile extends AsyncTask<File, File, Void> {

        File fD;
        /**
         * Filled only in doInBackground and read only in onPostExecute, which AsyncTask runs after
         * it on the UI thread.
         */
        ArrayList<String> filePaths = new ArrayList<>();

        public LoadFile(File f) {
            this.fD = f;
        }

        @Override
        protected Void doInBackground(File... files) {
            // listFiles returns null when the folder is missing or unreadable, which leaves
            // filePaths empty.
            File[] fList = fD.listFiles();
            if (fList != null && fList.length > 0)
                for (int i = 0; i < fList.length; i++) {
                    // Matches by substring, not by suffix, so a name such as clip.mp4.part is also
                    // listed.
                    if (fList[i].getName().contains(".mp4") || fList[i].getName().contains(".jpg") || fList[i].getName().contains(".png")) {
                        filePaths.add(fList[i].getPath());
                    }
                }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty folder shows a toast but still goes on to refreshList and loadNativeAds.
            if (this.filePaths.size() == 0)
                Toast.makeText(MyVideoActivity2.this, "No Video Create", Toast.LENGTH_SHORT).show();

            // Paths are sorted ascending as strings, and each insert at index 0 reverses them, so
            // they appear in descending order.
            Collections.sort(this.filePaths);
            for (int i = 0; i < filePaths.size(); i++) {
                // Ad rows are inserted before the files at i = 2, 10, 15, 20 and so on; with files
                // a, b, c, d the list becomes d, c, ad, b, a.
                if (AppConst.STATUS_PURCHASE == false && (i==2 || (i%5==0 && i>5)))
                    sourceItems.add(0, new InforBorder("ad", "ad"));
                sourceItems.add(0, new InforBorder(filePaths.get(i), filePaths.get(i), "", "", "", "", ""));
            }
            // This already runs on the UI thread, where runOnUiThread runs its Runnable at once.
            refreshList();
            loadNativeAds();
        }

        @Override
        protected void onProgressUpdate(File... values) {
            super.onProgressUpdate(values);
            listDirectionCurrent.add(0, values[0]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Copies sourceItems into the adapter's list on the UI thread; any exception during the copy
     * or the notify is ignored.
     */
    public void refreshList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    displayedItems.clear();
                    displayedItems.addAll(sourceItems);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });


    }


}
