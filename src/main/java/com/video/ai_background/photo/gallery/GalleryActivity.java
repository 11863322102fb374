/*
 * Runs a photo picker screen with three parts: a list of image albums read from MediaStore, a grid
 * of the chosen album's images, and a footer strip that holds the picked photos in tap order.
 * Albums and images are loaded on background threads. Their results are copied into the adapters'
 * lists on the UI thread and announced through two Handlers. ContentObservers restart loading when
 * the media store changes. Handlers and observers exist from onStart to onStop, and starting a
 * loader first interrupts and joins the one before it. Picks collect in the static listSelectPaht,
 * and when their count equals the limit_number extra, the next button runs CopyFile, which fills
 * MANAGER_DATA and finishes with RESULT_OK.
 */
package com.video.ai_background.photo.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.gallery.adapter.CustomAlbumSelectAdapter;
import com.video.ai_background.photo.gallery.adapter.CustomImageSelectAdapter;
import com.video.ai_background.photo.gallery.adapter.helpers.Constants;
import com.video.ai_background.photo.gallery.adapter.helpers.HelperActivity;
import com.video.ai_background.photo.gallery.adapter.model.Album;
import com.video.ai_background.photo.gallery.adapter.model.Image;
import com.video.ai_background.photo.model.LOGO_DATA;
import com.video.ai_background.photo.stickerview.DialogLoading;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GalleryActivity extends HelperActivity {

    /**
     * Selected-image count carried by the last image-list refresh (message arg1); it is shown in
     * the action mode title when an action mode exists.
     */
    private int countSelected_image;
    /**
     * Display name of the album tapped in the list. The image loader filters its query by this
     * name, so it must be set before LoadImage runs.
     */
    private String album;


    private CustomAlbumSelectAdapter adapterAlbum;

    private GridView gridView_Image;

    private CustomImageSelectAdapter adapter_Image;


    /**
     * Screen width in pixels, set in onCreate. It is static, and every layout fraction below is
     * computed from it and heightScreen, so onCreate must have run first.
     */
    public static int witdhScreen;



    public static int heightScreen;



    private FrameLayout layoutRoot;

    private ListView listViewAlbum;



    /**
     * Created by the album loader on its first run and refilled in place afterwards, so the album
     * adapter built from it keeps seeing the current rows.
     */
    private ArrayList<Album> albums;

    private ActionMode actionMode_image;



    /**
     * Same lifecycle as albums: created on the first image load, then cleared and refilled on the
     * UI thread.
     */
    private ArrayList<Image> images;


    private ProgressBar progressBar;


     LinearLayout selectedImagesLayout ;
     TextView selectedCountText;

    /**
     * Picked file paths in tap order. The list is static so it outlives this activity. Grid taps
     * can add the same path twice, and onCreate empties it.
     */
    public static ArrayList<String> listSelectPaht = new ArrayList<>();
    public static ArrayList<Bitmap> listBitmapSelect = new ArrayList<>();
    /**
     * number_limit is the exact number of picks the next button requires, read from the
     * limit_number extra, and 0 when that extra is absent. INDEX_LOGO comes from the INDEX_LOGO
     * extra, also defaulting to 0.
     */
    public int INDEX_LOGO = 0,number_limit=0;



    /**
     * At most one loader thread of each kind is alive, because each start method stops and joins
     * the previous thread before creating a new one.
     */
    private Thread threadAblum, thread_image;
    private Handler handlerAblum, handler_image;
    private ContentObserver observerAlbum, observer_image;
    /**
     * The album loader reads these columns by position: 0 is the bucket id used to remove
     * duplicates, 1 is the album name, 2 is the file path used as the album's cover and for the
     * existence check. Reordering them breaks the loader.
     */
    private final String[] projectionAlbum = {MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA};

    /**
     * Read by position in ImageLoaderRunnable: 0 is the media id used to carry selection over, 1
     * is the display name, 2 is the file path.
     */
    private final String[] projection_Image = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA};


    /**
     * Returns without sending when onStop has already nulled the handler, so a loader finishing
     * late cannot change views on a stopped screen.
     */
    private void sendMessageAlbum(int what) {
        if (this.handlerAblum == null) {
            return;
        }
        Message msg = this.handlerAblum.obtainMessage();
        msg.what = what;
        msg.sendToTarget();
    }

    /**
     * Shorthand for messages that carry no count; arg1 is sent as 0.
     */
    private void sendMessageImage(int what) {
        sendMessageImage(what, 0);
    }

    private void sendMessageImage(int what, int arg1) {
        if (this.handler_image == null) {
            return;
        }
        Message msg = this.handler_image.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.sendToTarget();
    }

    /**
     * The old thread is stopped before the new one starts, so two album loaders never refill the
     * shared list at the same time.
     */
    private void startThreadAlbum(Runnable runnable) {
        stopThreadAlbum();
        this.threadAblum = new Thread(runnable);
        this.threadAblum.start();
    }

    private void startThreadImage(Runnable runnable) {
        stopThreadImage();
        this.thread_image = new Thread(runnable);
        this.thread_image.start();
    }

    /**
     * interrupt only sets a flag. The loaders check it once per cursor row, so join blocks the
     * calling thread, usually the UI thread, until the running query returns and the next row is
     * reached. An InterruptedException from join is printed and the method returns anyway.
     */
    private void stopThreadAlbum() {
        if (this.threadAblum != null && this.threadAblum.isAlive()) {
            this.threadAblum.interrupt();
            try {
                this.threadAblum.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopThreadImage() {
        if (this.thread_image != null && this.thread_image.isAlive()) {
            this.thread_image.interrupt();
            try {
                this.thread_image.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    AdView adView;
    InterstitialAd adInterstitial;

    /**
     * Converts the pixel width to dp for an adaptive anchored banner; for example, 1080 px at
     * density 2.625 gives a 411 dp ad width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

       TextView titleText ;
     FrameLayout albumLayout, imageLayout ;

    int bottomAdHeight;

    /**
     * Builds the whole screen in code inside layoutRoot. It requires witdhScreen, heightScreen and
     * bottomAdHeight to be set already; onCreate runs loadAdViewButtomLayout first so the footer
     * and content areas leave room for the banner.
     */
    protected void buildLayout() {
        AdSize adSize = getAdSize();
        FrameLayout header = new FrameLayout(getApplicationContext());
        // The header takes the top 6% of the screen, while the album and image areas start at 7%,
        // leaving a small gap below it.
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.06));
        headerParams.gravity = Gravity.TOP;
        header.setLayoutParams(headerParams);

        layoutRoot.addView(header);


        ImageView back = Util.createImageViewLeft(getApplicationContext(), (int) (witdhScreen * 0.03), 0, (int) (witdhScreen * 0.045), (int) (witdhScreen * 0.045));
        back.setAlpha(0.7f);
        back.setBackgroundResource(R.drawable.back);
        header.addView(back);

        // Mirrors onBackPressed: from the image grid it returns to the album list; from the album
        // list it leaves the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumLayout != null) {
                    if (albumLayout.getVisibility() == View.INVISIBLE) {
                        albumLayout.setVisibility(View.VISIBLE);
                        imageLayout.setVisibility(View.INVISIBLE);
                        titleText.setText("Select Photo");
                        return;
                    } else {
                        GalleryActivity.super.onBackPressed();
                    }


                } else {
                    GalleryActivity.super.onBackPressed();
                }
            }
        });


        ImageView  gallaryButton = Util.createImageViewRight(getApplicationContext(), (int) (witdhScreen * 0.06), 0, (int) (heightScreen * 0.038), (int) (heightScreen * 0.038));


        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_gala.png")).into(gallaryButton);
        header.addView(gallaryButton);

        gallaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the system content picker for one image. Its answer comes back through
                // onActivityResult with request code 100, and a missing picker app shows a toast
                // instead of crashing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Toast.makeText(GalleryActivity.this, "Can't load gallery", Toast.LENGTH_SHORT).show();
                }


            }
        });
        titleText = Util.createTextViewCENTERLEFT(this, (int) (heightScreen * 0.07), 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(Color.parseColor("#444444"));
        titleText.setText("Select photos");
        header.addView(titleText);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


        albumLayout = new FrameLayout(this);
        // Content height is the screen minus the 7% top offset, the banner and the 20% footer. For
        // example, heightScreen 2000 and bottomAdHeight 162 give 2000 - 140 - 162 - 400 = 1298 px,
        // placed 140 px from the top.
        FrameLayout.LayoutParams album_layout_Param = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.07) - bottomAdHeight - (int) (heightScreen * 0.2));
        album_layout_Param.gravity = Gravity.TOP | Gravity.LEFT;
        album_layout_Param.topMargin = (int) (heightScreen * 0.07);
        albumLayout.setLayoutParams(album_layout_Param);

        layoutRoot.addView(albumLayout);


        listViewAlbum = new ListView(getApplicationContext());
        listViewAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The album is identified by its display name only; the image query later matches
                // on that name.
                setAlbum(GalleryActivity.this, albums.get(position).name);
                isLoadImage = true;
                if (getAlbum(GalleryActivity.this) != null) {

                    albumLayout.setVisibility(View.INVISIBLE);
                    imageLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getAlbum(GalleryActivity.this));
                    LoadImage();

                }
            }
        });
        listViewAlbum.setVerticalScrollBarEnabled(false);
        listViewAlbum.setDividerHeight(0);
        FrameLayout.LayoutParams album_Param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        album_Param.gravity = Gravity.TOP | Gravity.LEFT;
        listViewAlbum.setLayoutParams(album_Param);
        albumLayout.addView(listViewAlbum);


        // Uses the same size and position as the album area. The two layers are stacked, and only
        // one is visible at a time: album selection hides the album area, and back hides the
        // images.
        imageLayout = new FrameLayout(getApplicationContext());
        imageLayout.setLayoutParams(album_layout_Param);
        layoutRoot.addView(imageLayout);

        gridView_Image = new GridView(this);
        gridView_Image.setLayoutParams(album_Param);
        imageLayout.addView(gridView_Image);

        imageLayout.setVisibility(View.INVISIBLE);


        // The footer is 20% of the screen and sits directly above the banner, because its bottom
        // margin equals the banner height.
        FrameLayout footer_layout = new FrameLayout(getApplicationContext());
        footer_layout.setBackgroundColor(Color.parseColor("#f4f2f4"));
        FrameLayout.LayoutParams footer_layoutParam = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.2));
        footer_layoutParam.gravity = Gravity.BOTTOM;
        footer_layoutParam.bottomMargin=bottomAdHeight;
        footer_layout.setLayoutParams(footer_layoutParam);

        layoutRoot.addView(footer_layout);


        // A horizontally scrolling strip, 13% of the screen tall, into which addImageSelect
        // appends one thumbnail per pick.
        FrameLayout selectImageLayout = Util.createLayerBottom(getApplicationContext(), 0, (int) (heightScreen * 0.0), witdhScreen,  (int) (heightScreen * 0.13));
        footer_layout.addView(selectImageLayout);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        selectImageLayout.addView(scrollView);
        selectedImagesLayout  = Util.createLayerLineroButton(this, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        scrollView.addView(selectedImagesLayout);

        // The next button is twice as wide as it is tall: width 12% and height 6% of the screen
        // height.
        ImageView nextButton = Util.createImageViewRightTOP(getApplicationContext(), (int) (witdhScreen * 0.03), (int) (witdhScreen * 0.01), (int) (heightScreen * 0.06 * 6 / 3), (int) (heightScreen * 0.06));
        nextButton.setBackgroundResource(R.drawable.icon_next_select);
        footer_layout.addView(nextButton);


        ImageView recycleImageView = Util.createImageViewLeftTOP(getApplicationContext(), (int) (witdhScreen * 0.03), (int) (heightScreen * 0.0), (int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        recycleImageView.setBackgroundResource(R.drawable.icon_recyle_bin);
        footer_layout.addView(recycleImageView);

        recycleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the picks and the thumbnail strip together so that the count text, the
                // list and the strip stay consistent; listBitmapSelect is not touched.
                listSelectPaht.clear();
                selectedCountText.setText(listSelectPaht.size() + " Selected");
                selectedImagesLayout.removeAllViews();
            }
        });

        selectedCountText = Util.createTextView(getApplicationContext(), (int) (witdhScreen * 0.19), (int) (heightScreen * 0.02), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectedCountText.setText("0 Selected");
        selectedCountText.setTextColor(Color.parseColor("#cf7318"));
        footer_layout.addView(selectedCountText);

        // Each tap appends the tapped image's path to the picks, the count text and the strip,
        // then scrolls the strip to its newest end. Once the limit is reached, further taps only
        // show a toast. Tapping the same image again adds a second copy.
        gridView_Image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listSelectPaht != null) {
                    if (listSelectPaht.size() < number_limit) {
                        // Guards against a tap on a position that a refill has just removed from
                        // the image list.
                        if (position < getImages(GalleryActivity.this).size()) {
                            listSelectPaht.add(((Image) getImages(GalleryActivity.this).get(position)).path);
                            selectedCountText.setText(listSelectPaht.size() + " Selected");
                            selectedImagesLayout.addView(addImageSelect(((Image) getImages(GalleryActivity.this).get(position)).path));
                            ((HorizontalScrollView) selectedImagesLayout.getParent()).fullScroll(View.FOCUS_RIGHT);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Handles touches directly rather than clicks. Press shrinks the button and release
        // restores it and starts the copy, but only when the pick count exactly equals
        // number_limit; otherwise each touch event shows the "Select N photos" toast.
        nextButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When limit_number was absent, number_limit is 0, so an empty selection already
                // matches. CopyFile then runs, its get(0) throws and is swallowed, and
                // list_photo_link is left unchanged.
                if (listSelectPaht.size() == number_limit) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        nextButton.setScaleX(0.8f);
                        nextButton.setScaleY(0.8f);
                    }


                    if (event.getAction() == MotionEvent.ACTION_UP) {


                        try {

                            nextButton.setScaleX(1f);
                            nextButton.setScaleY(1f);


                        } catch (Exception e) {
                        }

                        // A new task is created on every release, because an AsyncTask instance
                        // can execute only once.
                        new CopyFile().execute();

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Select " + number_limit + " photos", Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the whole gesture, so ACTION_UP reaches this listener
                // after ACTION_DOWN.
                return true;
            }
        });
    }
    /**
     * Asks the media scanner, through a broadcast, to index the file at filePath so it can appear
     * in MediaStore queries.
     */
    public void scanPhoto(String filePath){
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        GalleryActivity.this.sendBroadcast(intent);
    }
    /**
     * Shows a loading dialog, prepares the shared MANAGER_DATA in the background, then returns
     * RESULT_OK. The result intent carries no extras; the picks stay in the static listSelectPaht
     * and in MANAGER_DATA.list_photo_link.
     */
    public class CopyFile extends AsyncTask<Void,Integer,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewProcess_Have_percent(GalleryActivity.this,"Loading",false).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Fills LIST_LOGO_DATA with number_image default entries only when it is empty, so
            // entries already present are kept.
            if (MANAGER_DATA.LIST_LOGO_DATA.size() == 0) {
                for (int i = 0; i < MANAGER_DATA.number_image; i++) {
                    MANAGER_DATA.LIST_LOGO_DATA.add(new LOGO_DATA(false,false,1.0f, null));
                }
            }



            // Puts the first pick at the front of list_photo_link, pushing earlier entries back
            // one place. An empty pick list throws here, and the exception is swallowed.
            try {
                MANAGER_DATA.list_photo_link.add(0,listSelectPaht.get(0));
            } catch (Exception e) {
                e.getMessage();
            }

            return null;



        }

        /**
         * Formats a zero-based index as a one-based counter; for example, 2 with five picks shows
         * "3/5". The value -1 shows an error toast instead.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (DialogLoading.progressStatus_have_percent != null) {
                if(values[0]!=-1){

                    DialogLoading.progressStatus_have_percent.setMessage((values[0]+1)+"/"+listSelectPaht.size());
                }else{
                    Toast.makeText(GalleryActivity.this, "Can't pick phot", Toast.LENGTH_SHORT).show();
                }

            }

        }

        /**
         * Dismisses the dialog before finishing. Any exception is swallowed, in which case the
         * activity stays open.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                DialogLoading.dimissedDialog_have_perent();
                Intent intent = new Intent();
                setResult(RESULT_OK,  intent);

                finish();

            } catch (Exception e) {

            }
        }


    }
    public String fromInt(int set) {
        return set + "";
    }
    /**
     * Builds one strip item: a square frame 13% of the screen height, a thumbnail of 12% aligned
     * to its bottom, and a remove icon in the top-left corner. For example, heightScreen 2000
     * gives a 260 px frame and a 240 px image.
     */
    public FrameLayout addImageSelect(String path){
        final FrameLayout layoutItem = new FrameLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutItem_params = new LinearLayout.LayoutParams((int)(heightScreen * 0.13), (int)(heightScreen * 0.13));
        layoutItem_params.gravity =  Gravity.BOTTOM;
        layoutItem.setLayoutParams(layoutItem_params);

        final ImageView itemImage = new ImageView(this);
        FrameLayout.LayoutParams itemparam = new FrameLayout. LayoutParams((int)(heightScreen * 0.12), (int)(heightScreen * 0.12));
        itemparam.gravity =  Gravity.BOTTOM;
        itemImage.setPadding(4,4,4,4);
        itemImage.setLayoutParams(itemparam);
        layoutItem.addView(itemImage);


        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions = new RequestOptions();
        // Glide caches both the source and the resized result on disk and crops the image to fill
        // the square.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        Glide.with(getApplicationContext())

                .load(path).apply(requestOptions)

                .into(itemImage);

        final ImageView itemRemove = new ImageView(getApplicationContext());
        FrameLayout.LayoutParams remove_params = new FrameLayout. LayoutParams((witdhScreen / 20), (witdhScreen / 20));
        remove_params.gravity = Gravity.TOP | Gravity.LEFT;
        remove_params.topMargin = witdhScreen / 50;
        remove_params.leftMargin = witdhScreen / 100;
        itemRemove.setLayoutParams(remove_params);
        itemRemove.setBackgroundResource(R.drawable.icon_remove);
        layoutItem.addView(itemRemove);
        // Clears the thumbnail, removes this item from the strip, removes one matching path from
        // the picks and refreshes the count. When a path was picked twice, only its first
        // occurrence in the list is removed.
        itemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemImage.setBackground(null);
                itemImage.setImageBitmap(null);
                itemRemove.setBackgroundResource(0);
                selectedImagesLayout.removeView(layoutItem);
                removeStringArray(listSelectPaht, path);
                selectedCountText.setText(listSelectPaht.size() + " Selected");
            }
        });

        return layoutItem;
    }
    float durationScale = 1.0f;
    /**
     * Picks the scale from the pick count: 20 or fewer give 1.5, and every larger count gives 1.0;
     * for example, 10 picks give 1.5 and 30 give 1.0.
     */
    public void calutationDuration(){
        durationScale=1.00f;
        if(listSelectPaht.size()<=20){
            durationScale=1.5f;
        }else if(listSelectPaht.size()<=50){
            durationScale=1.00f;
        }


    }
    /**
     * Removes the first element equal to string. The break right after remove is what keeps the
     * for-each loop from throwing ConcurrentModificationException on its next step.
     */
    public void removeStringArray(ArrayList<String> list, String string) {

        for(String item: list){
            if(item.equals(string)){
                list.remove(item);
                break;
            }
        }
    }





    /**
     * Tells reloadContent which handler gets the reload message: false means the album list and
     * true means the image grid.
     */
    public boolean isLoadImage = false;

    /**
     * Sets the flag before loadContent so that the reload goes to the image handler.
     */
    public void LoadImage() {
        isLoadImage = true;
        loadContent();
    }

    /**
     * Posts the reload code 1001 to the album or image handler according to isLoadImage. If that
     * handler is null, for example after onStop, the resulting exception is swallowed and nothing
     * reloads.
     */
    @Override
    protected void reloadContent() {
        try {
            if (isLoadImage == false) {
                Message msg = handlerAblum.obtainMessage();
                msg.what = 1001;
                msg.sendToTarget();
            } else {
                Message msg = handler_image.obtainMessage();
                msg.what = 1001;
                msg.sendToTarget();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the album handler on the thread calling it (onStart, the UI thread), so all of its
     * view updates run there. It also registers an observer that starts a new album load when
     * external images change.
     */
    public void initLoadAlum() {
        isLoadImage = false;
        // 1001: reload, 2001: loading started, 2002: list ready, 2005: nothing to load
        this.handlerAblum = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        startLoadingAlbums(GalleryActivity.this);
                        return;
                    case 2001:
                        progressBar.setVisibility(View.VISIBLE);
                        listViewAlbum.setVisibility(View.INVISIBLE);
                        return;
                    case 2002:
                        // The adapter is created once, on the first list-ready message, and it
                        // also hides the progress bar. Later refills only notify it, because it
                        // holds the same list object.
                        if (adapterAlbum == null) {
                            adapterAlbum = new CustomAlbumSelectAdapter(getApplicationContext(), albums, convertDipToPixels(80));
                            listViewAlbum.setAdapter(adapterAlbum);
                            progressBar.setVisibility(View.INVISIBLE);
                            listViewAlbum.setVisibility(View.VISIBLE);
                            GalleryActivity.this.orientationBasedUI(getResources().getConfiguration().orientation);
                            return;
                        }
                        adapterAlbum.notifyDataSetChanged();
                        return;
                    case 2005:
                        progressBar.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        super.handleMessage(msg);
                        return;
                }
            }
        };
        // The handler is passed to ContentObserver so that onChange runs on the UI thread, which
        // is where loaders are started and stopped.
        this.observerAlbum = new ContentObserver(this.handlerAblum) {
            public void onChange(boolean selfChange, Uri uri) {
                startLoadingAlbums(GalleryActivity.this);
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.observerAlbum);
    }

    /**
     * Same scheme as initLoadAlum for the image grid. The ready message also carries the
     * carried-over selection count in arg1.
     */
    public void initLoadImage() {
        this.handler_image = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        startLoadingImages(GalleryActivity.this);
                        return;
                    case 2001:

                        gridView_Image.setVisibility(View.INVISIBLE);
                        return;
                    case 2002:
                        // Cells start at 30% of the screen width; orientationBasedUI then resizes
                        // them for three columns.
                        if (adapter_Image == null) {
                            adapter_Image = new CustomImageSelectAdapter(getApplicationContext(), images, (int) (witdhScreen * 0.3));
                            gridView_Image.setAdapter(adapter_Image);
                            progressBar.setVisibility(View.INVISIBLE);
                            gridView_Image.setVisibility(View.VISIBLE);
                            GalleryActivity.this.orientationBasedUI(getResources().getConfiguration().orientation);
                            return;
                        }
                        adapter_Image.notifyDataSetChanged();
                        // The new count is stored and shown only when an action mode is active;
                        // otherwise the refresh only updates the grid.
                        if (actionMode_image != null) {
                            countSelected_image = msg.arg1;
                            actionMode_image.setTitle(countSelected_image + " Selected");
                            return;
                        }
                        return;
                    case 2005:

                        progressBar.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        super.handleMessage(msg);
                        return;
                }
            }
        };
        // Registered on the same media URI as the album observer, so one media change restarts
        // both loaders.
        this.observer_image = new ContentObserver(this.handler_image) {
            public void onChange(boolean selfChange) {
                startLoadingImages(GalleryActivity.this);
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.observer_image);
    }

    /**
     * Adds the bottom banner area and sets bottomAdHeight, which buildLayout uses to size
     * everything above it. Any exception is swallowed; if that happens before bottomAdHeight is
     * assigned, it stays 0 and the layout leaves no room for the banner.
     */
    public void loadAdViewButtomLayout() {
        try {
            AdSize adSize = getAdSize();
            // The banner height plus 0.6% of the screen; for example, a 150 px ad on a 2000 px
            // screen gives 150 + 12 = 162 px.
            bottomAdHeight = adSize.getHeightInPixels(GalleryActivity.this) + (int)(heightScreen*0.006);


            FrameLayout baner_Layout = Util.createFrameBottom(GalleryActivity.this, 0, (int) (heightScreen * 0.0), witdhScreen, bottomAdHeight);
              layoutRoot.addView(baner_Layout);



            adView = new AdView(this);
            FrameLayout.LayoutParams adViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adViewParam.gravity = Gravity.BOTTOM;
            adView.setLayoutParams(adViewParam);
            adView.setAdUnitId(AppConst.id_baner_admob1_design);
            adView.setAdSize(adSize);
            baner_Layout.addView(adView);


            baner_Layout.setBackgroundColor(Color.parseColor("#6f6f6f"));
            // The ad request is made only when STATUS_PURCHASE is false. The grey area and the
            // "Loading Ad.." text are added either way.
            if (!AppConst.STATUS_PURCHASE) {
                AdRequest adRequest = new AdRequest.Builder().build();

                // gắn request vào adview
                adView.loadAd(adRequest);
            }

            // A faint placeholder label drawn in the banner area and added after the ad view, so
            // it sits on top of it.
            TextView textPercent = new TextView(this);
            FrameLayout.LayoutParams paramsss = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsss.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            paramsss.topMargin = (int) (heightScreen * 0.02);
            textPercent.setLayoutParams(paramsss);

            textPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            textPercent.setTypeface(textPercent.getTypeface(), Typeface.NORMAL);
            textPercent.setTextColor(Color.parseColor("#ffffff"));
            baner_Layout.addView(textPercent);
            textPercent.setText("Loading Ad..");
            textPercent.setAlpha(0.5f);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the loaded interstitial in adInterstitial, or resets it to null when loading fails.
     */
    public void loadAdmodFULL() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AppConst.id_full_admob, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        adInterstitial = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        adInterstitial = null;
                    }
                });
    }

    /**
     * Results with a null data intent are ignored for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            switch (requestCode) {
                // Stores the index extra, or 0 when it is absent, for a result with request code
                // 1.
                case 1: {
                    if (resultCode == RESULT_OK) {
                        resultIndex = data.getIntExtra(indexExtraKey, 0);
                        if (resultIndex != -2) {
                            listSelectPaht.size();
                        }
                    }
                    break;
                }

                // The single file from the content picker replaces the whole selection. When the
                // URI resolves to a path, the strip is rebuilt with just that thumbnail and the
                // count shows "1 Selected"; any failure is swallowed.
                case 100:
                    try {
                        if ((this.listSelectPaht != null) && (this.listSelectPaht.size() > 0)) {
                            this.listSelectPaht.clear();
                        }

                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = Util.getPathFromUri(this, uri);
                            if (path != null) {
                                this.listSelectPaht.add(path);
                                selectedCountText.setText(listSelectPaht.size() + " Selected");
                                selectedImagesLayout.removeAllViews();
                                selectedImagesLayout.addView(addImageSelect(path));

                                ((HorizontalScrollView) selectedImagesLayout.getParent()).fullScroll(View.FOCUS_RIGHT);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;

                // A result with request code 2000 ends this screen too, with the same data, but
                // only when that result was RESULT_OK.
                case 2000: {
                    if (resultCode == RESULT_OK) {
                        // The result from request 2000 is passed through unchanged.
                        setResult(RESULT_OK, data);
                        finish();


                    }
                    break;
                }

            }
        }
    }

    /**
     * While the image grid is showing, back returns to the album list instead of closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (albumLayout != null) {
            if (albumLayout.getVisibility() == View.INVISIBLE) {
                albumLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.INVISIBLE);
                titleText.setText("Select Photo");
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void loadAlbums() {
        startThreadAlbum(new AlbumLoaderRunnable());
    }

    private void loadImages() {
        startThreadImage(new ImageLoaderRunnable());
    }

    /**
     * The orientation argument does not change anything: the grid stays at three columns. Album
     * cells are a quarter of the current display width. Image cells get (w - w / 3.2) / 3 of the
     * width stored in onCreate; for example, w = 1080 gives (1080 - 337.5) / 3, which is 247 px.
     */
    private void orientationBasedUI(int orientation) {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (adapterAlbum != null) {
            adapterAlbum.setLayoutParams(metrics.widthPixels / 4);
        }
        if (adapter_Image != null) {

            adapter_Image.setLayoutParams((int) ((witdhScreen - (witdhScreen / 3.2)) / 3));
        }
        if (gridView_Image != null) {
            gridView_Image.setNumColumns(3);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 80 dp at density 2.0
     * gives 160.5, which becomes 160.
     */
    public int convertDipToPixels(float f) {
        return (int) ((f * getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI(newConfig.orientation);
    }

    /**
     * Runs after onStop has joined the loader threads, so no loader is still using the lists or
     * adapters released here.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.albums = null;
        if (this.adapterAlbum != null) {
            this.adapterAlbum.releaseResources();
        }
        this.listViewAlbum.setOnItemClickListener(null);
        this.images = null;
        if (this.adapter_Image != null) {
            this.adapter_Image.releaseResources();
        }
        this.gridView_Image.setOnItemClickListener(null);
    }

    /**
     * Name of the int extra read from a result with request code 1.
     */
    final String indexExtraKey = "index_name";
    final int INDEX_GONE_TYPE = 1;
    int resultIndex = 0;

    /**
     * Styles the system bars, sizes everything from the display, reads the limits, builds the
     * banner and then the layout (in that order, for bottomAdHeight), and resets the shared state
     * before onStart begins loading.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_album_select);
        // Portrait is locked on every release except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Display display = getWindowManager().getDefaultDisplay();

        // Raw display size in pixels from the older Display getters; all later layout arithmetic
        // uses these two static values.
        witdhScreen = display.getWidth();

        heightScreen = display.getHeight();


        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        number_limit = getIntent().getIntExtra("limit_number", 0);
        INDEX_LOGO = getIntent().getIntExtra("INDEX_LOGO", 0);


        this.layoutRoot = findViewById(R.id.layout_album_select);
        // Constants.limit comes from a separate extra, limit, with a default of 10; it is not the
        // limit_number extra that controls the next button.
        Constants.limit = intent.getIntExtra("limit", 10);

        this.progressBar = findViewById(R.id.progress_bar_album_select);

        // Must come before buildLayout, which reads the bottomAdHeight set here.
        loadAdViewButtomLayout();

        setView(findViewById(R.id.layout_album_select));
        this.buildLayout();

        setView(layoutRoot);

        // Clears both static selection lists so picks from an earlier visit do not carry over,
        // then deletes the temporary image folder.
        listSelectPaht.clear();
        listBitmapSelect.clear();
        resetFile1();

        layoutRoot.setBackgroundColor(Color.WHITE);


    }


    /**
     * Runs on a background thread and builds one Album per bucket: its name and the path of its
     * newest image that still exists on disk. The result is published to the UI thread.
     */
    private class AlbumLoaderRunnable implements Runnable {
        private AlbumLoaderRunnable() {
        }

        public void run() {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (getAdapterAlbum(GalleryActivity.this) == null) {
                    // The loading indicator is shown only on the first load; later reloads refresh
                    // the list without hiding it.
                    sendAlbumMessage(GalleryActivity.this, 2001);
                }
                ContentResolver cr = getApplicationContext().getContentResolver();
                // Sorted ascending by date_added and read from the last row backwards, so albums
                // come out newest first, each keyed to its newest file.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getProjectionAlbum(GalleryActivity.this), null, null, "date_added");
                if (cursor == null) {
                    sendAlbumMessage(GalleryActivity.this, 2005);
                    return;
                }
                List<Album> tmpAlbums = new ArrayList(cursor.getCount());
                Set<Long> albumSet = new HashSet();
                File file;
                if (cursor.moveToLast()) {
                    do {
                        // Checked on each row so that stopThreadAlbum can end a long scan; an
                        // interrupted run publishes nothing.
                        if (Thread.interrupted()) {
                            return;
                        }
                        long bucketId = cursor.getLong(cursor.getColumnIndex(getProjectionAlbum(GalleryActivity.this)[0]));
                        String bucketName = cursor.getString(cursor.getColumnIndex(getProjectionAlbum(GalleryActivity.this)[1]));
                        String path = cursor.getString(cursor.getColumnIndex(getProjectionAlbum(GalleryActivity.this)[2]));
                        // A bucket is marked as seen only once one of its files exists. A bucket
                        // whose newest file is gone still appears, with its newest existing file
                        // as the cover.
                        if (!albumSet.contains(bucketId)) {
                            file = new File(path);

                            if (file.exists()) {
                                tmpAlbums.add(new Album(bucketName, path));
                                albumSet.add(bucketId);
                            }
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                if (getAlbums(GalleryActivity.this) == null) {
                    setAlbums(GalleryActivity.this, new ArrayList());
                }
                // Refilled in place rather than replaced, so the adapter holding this list sees
                // the new rows; on the UI thread, where the list view reads it.
                final ArrayList albumList = getAlbums(GalleryActivity.this);
                runOnUiThread(new Runnable() {
                    public void run() {
                        albumList.clear();
                        albumList.addAll(tmpAlbums);
                        sendAlbumMessage(GalleryActivity.this, 2002);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on a background thread and lists the current album's images newest first. It keeps
     * images that were selected before the reload selected and reports how many rows kept a
     * selection.
     */
    private class ImageLoaderRunnable implements Runnable {
        private ImageLoaderRunnable() {
        }

        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            try {
                if (getAdapterImage(GalleryActivity.this) == null) {
                    sendImageMessage(GalleryActivity.this, 2001);
                }
                File file;
                Set<Long> imgSet = new HashSet();
                // Collects the ids of images that are marked selected and still on disk, so a
                // refresh triggered by the observer keeps their selection.
                if (getImages(GalleryActivity.this) != null) {
                    int count = getImages(GalleryActivity.this).size();
                    for (int i = 0; i < count; i++) {
                        Image image = (Image) getImages(GalleryActivity.this).get(i);
                        file = new File(image.path);
                        if (file.exists()) {
                            if (image.isSelected) {
                                imgSet.add(image.id);
                            }
                        }
                    }
                }
                ContentResolver cr = getContentResolver();
                // Filters by bucket display name, so folders that share a name appear together in
                // one grid.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getProjectionImage(GalleryActivity.this), "bucket_display_name =?", new String[]{getAlbum(GalleryActivity.this)}, "date_added");
                if (cursor == null) {
                    sendImageMessage(GalleryActivity.this, 2005);
                    return;
                }
                List<Image> tmpImages = new ArrayList(cursor.getCount());
                int selectedCount = 0;
                if (cursor.moveToLast()) {
                    do {
                        if (Thread.interrupted()) {
                            return;
                        }
                        long id = cursor.getLong(cursor.getColumnIndex(getProjectionImage(GalleryActivity.this)[0]));
                        String name = cursor.getString(cursor.getColumnIndex(getProjectionImage(GalleryActivity.this)[1]));
                        String path = cursor.getString(cursor.getColumnIndex(getProjectionImage(GalleryActivity.this)[2]));
                        boolean isSelected = imgSet.contains(Long.valueOf(id));
                        if (isSelected) {
                            selectedCount++;
                        }
                        file = new File(path);

                        if (file.exists()) {
                            tmpImages.add(new Image(id, name, path, isSelected));
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                if (getImages(GalleryActivity.this) == null) {
                    setImages(GalleryActivity.this, new ArrayList());
                }
                // Refilled in place, on the UI thread, for the same reasons as the album list.
                final ArrayList imageList = getImages(GalleryActivity.this);
                final int selected = selectedCount;
                runOnUiThread(new Runnable() {
                    public void run() {
                        imageList.clear();
                        imageList.addAll(tmpImages);
                        sendImageMessageWithArg(GalleryActivity.this, 2002, selected);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every start recreates the handlers and observers that onStop removed. It also switches back
     * to album mode and reloads the album list.
     */
    protected void onStart() {
        super.onStart();
        initLoadAlum();
        initLoadImage();
        isLoadImage = false;
        loadContent();
    }

    /**
     * Threads are joined before the handlers are cleared, so no loader can post after
     * removeCallbacksAndMessages; a refill a loader already posted to the UI thread finds the
     * handlers null and sends nothing.
     */
    protected void onStop() {
        super.onStop();
        stopThreadAlbum();
        stopThreadImage();

        // Unregistering here means media changes while the screen is stopped start no loaders;
        // onStart registers new observers.
        getContentResolver().unregisterContentObserver(this.observerAlbum);
        this.observerAlbum = null;
        getContentResolver().unregisterContentObserver(this.observer_image);
        this.observer_image = null;
        if (this.handlerAblum != null) {
            this.handlerAblum.removeCallbacksAndMessages(null);
            this.handlerAblum = null;
        }
        if (this.handler_image != null) {
            this.handler_image.removeCallbacksAndMessages(null);
            this.handler_image = null;
        }
    }

    /**
     * Static helpers through which the inner loader classes reach this activity's private fields
     * and methods; they hold no state of their own.
     */
    static void sendAlbumMessage(GalleryActivity activity, int what) {
        activity.sendMessageAlbum(what);
    }

    static void sendImageMessage(GalleryActivity activity, int what) {
        activity.sendMessageImage(what);
    }

    static void sendImageMessageWithArg(GalleryActivity activity, int what, int arg1) {
        activity.sendMessageImage(what, arg1);
    }

    static ActionMode getActionMode(GalleryActivity activity) {
        return activity.actionMode_image;
    }

    static CustomAlbumSelectAdapter getAdapterAlbum(GalleryActivity activity) {
        return activity.adapterAlbum;
    }

    static CustomImageSelectAdapter getAdapterImage(GalleryActivity activity) {
        return activity.adapter_Image;
    }

    static String getAlbum(GalleryActivity activity) {
        return activity.album;
    }

    static ArrayList getAlbums(GalleryActivity activity) {
        return activity.albums;
    }

    static int getCountSelectedImage(GalleryActivity activity) {
        return activity.countSelected_image;
    }

    static GridView getGridViewImage(GalleryActivity activity) {
        return activity.gridView_Image;
    }

    static ArrayList getImages(GalleryActivity activity) {
        return activity.images;
    }

    static ListView getListViewAlbum(GalleryActivity activity) {
        return activity.listViewAlbum;
    }

    static ProgressBar getProgressBar(GalleryActivity activity) {
        return activity.progressBar;
    }

    static String[] getProjectionAlbum(GalleryActivity activity) {
        return activity.projectionAlbum;
    }

    static String[] getProjectionImage(GalleryActivity activity) {
        return activity.projection_Image;
    }

    static void setAdapterAlbum(GalleryActivity activity, CustomAlbumSelectAdapter adapter) {
        activity.adapterAlbum = adapter;
    }

    static void setAdapterImage(GalleryActivity activity, CustomImageSelectAdapter adapter) {
        activity.adapter_Image = adapter;
    }

    static void setAlbum(GalleryActivity activity, String album) {
        activity.album = album;
    }

    static void setAlbums(GalleryActivity activity, ArrayList albums) {
        activity.albums = albums;
    }

    static void setCountSelectedImage(GalleryActivity activity, int count) {
        activity.countSelected_image = count;
    }

    static void setImages(GalleryActivity activity, ArrayList images) {
        activity.images = images;
    }

    static void startLoadingAlbums(GalleryActivity activity) {
        activity.loadAlbums();
    }

    static void startLoadingImages(GalleryActivity activity) {
        activity.loadImages();
    }

    static void applyOrientationUi(GalleryActivity activity, int orientation) {
        activity.orientationBasedUI(orientation);
    }

    /**
     * Deletes the temporary image directory recursively; any failure, including a missing
     * directory, is ignored.
     */
    public void resetFile1() {
        try {
            Util.deleteDir(new File(AppUtil.getPath_ImageTemp()));
        } catch (Exception unused) {
        }
    }
}
