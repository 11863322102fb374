/*
 * Shows a music picker screen that hands one processed audio file back to the activity that
 * started it. On creation it lays out a header image, an ONLINE/LOCAL tab bar and a RecyclerView
 * bound to the static dataAdapter list, then starts LoadDataMusicOnLine, which fetches a JSON
 * track list and adds rows on the UI thread. A track reaches mergeNewAudio in one of two ways:
 * showDialog previews it with a looping MediaPlayer, or the system audio picker is followed by
 * TrimMusicActicity, which supplies a start offset. mergeNewAudio builds an ffmpeg command, and
 * exeFFmpeg runs it on a worker thread and passes the output path to onClickUseIcon, which sets
 * the result and finishes. The display size is stored in static fields in onCreate, and most
 * layout sizes here are computed from it.
 */
package com.video.ai_background.photo.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MANAGER_DATA_VIDEO;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.DialogLoading;
import com.video.ai_background.photo.stickerview.JSONParser;
import com.video.ai_background.standin.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMusicActivity extends Activity  {
    /**
     * Preview player for showDialog. Each call replaces it, and it is released when that dialog is
     * dismissed.
     */
    MediaPlayer mediaPlayer;
    FrameLayout rootLayout;
    FrameLayout sdcardLayout;
    FrameLayout listLayout;
    FrameLayout topLayout;
    FrameLayout loadingLayout;
    /**
     * witdhScreen/heightScreen and width/height both get the display size in onCreate. Because
     * they are static, a newer instance of this screen overwrites them for every user.
     */
    public static int witdhScreen;
    public static int heightScreen;
    RecyclerView recyclerView;
    RecyleViewAdapterMusic adapterMusic;
    public static ArrayList<InforMusic> arrayMusic;
    long playbackPosition = 0;
    FrameLayout tabLayout;
    CardView tabCard;
    /**
     * Source list that refreshList copies into dataAdapter.
     */
    ArrayList<InforMusic> musicList = new ArrayList<>();
    /**
     * Request codes for onActivityResult. pickAudioRequest (3) tags the system picker and
     * TRIM_MUSIC (16) tags the trim screen, so the picker's reply leads into the trim screen.
     */
    int pickAudioRequest = 3;
    int otherRequestCode = 5;
    public final static int TRIM_MUSIC = 16;
    /**
     * Track name sent back with the result. It is set from the trim screen's reply or by
     * showDialog's Add Music button, and stays "" otherwise.
     */
    String nameMusic = "";
    public static  int width;
    public static  int height;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Bar colouring sits in its own try, so a failure here is only printed and onCreate
            // goes on.
            Window window = this.getWindow();
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the two bar colors below have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
            window.setNavigationBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_music);
        // On API 26 exactly, the requested orientation is left as declared. Every other level
        // clears it to unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Pixel size of the default display. All sizes below derive from it; the worked numbers
        // here assume 1080x1920.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        witdhScreen = width;
        height = display.getHeight();
        heightScreen = height;
        rootLayout    = findViewById(R.id.layoutRoot);
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        // Full-width header at a 1700:750 ratio using integer math: 1080*750/1700 = 476 px. The
        // gradient overlay below uses the same height so it covers the image exactly.
        ImageView background  = Util.createImageViewTop(this,  (int) (width * 0f),  (int) (width * 0f), width ,  (width * 750/1700));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/HipHop.jpg")).apply(options).into(background);
        rootLayout.addView(background);
        FrameLayout MAIN_GRADIENT = new FrameLayout(this);
        FrameLayout.LayoutParams params_MAIN_GRADIENT = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (width * 750/1700) );
        params_MAIN_GRADIENT.gravity = Gravity.TOP;
        MAIN_GRADIENT.setLayoutParams(params_MAIN_GRADIENT);
        MAIN_GRADIENT.setBackgroundResource(R.drawable.tra);
        rootLayout.addView(MAIN_GRADIENT);
        // topLayout later holds the SD card hint. It is 20% of the screen height and starts 10%
        // down, so 384 px tall at y 192 on a 1920 screen.
        FrameLayout.LayoutParams params_topLayout = new FrameLayout.LayoutParams(  witdhScreen,  (int) (heightScreen*0.2));
        params_topLayout.gravity = Gravity.TOP;
        params_topLayout.topMargin = (int) (heightScreen*0.1);
        topLayout = new FrameLayout(this);
        topLayout.setLayoutParams(params_topLayout);
        rootLayout.addView(topLayout);
        // The tab bar starts where the header ends (476) and is 10% of the screen height (192 px).
        tabCard  = new CardView(this);
        FrameLayout.LayoutParams params_tabCard = new FrameLayout.LayoutParams(  FrameLayout.LayoutParams.MATCH_PARENT, (int) (heightScreen*0.1));
        params_tabCard.gravity = Gravity.TOP;
        params_tabCard.topMargin = (width * 750/1700);
        tabCard.setLayoutParams(params_tabCard);
        rootLayout.addView(tabCard);
        tabCard.setElevation(0);

        // sdcardLayout is only built here. initGallery adds its hint text and click handler and
        // then attaches it to topLayout.
        LinearLayout.LayoutParams params_sdcardLayout = new LinearLayout.LayoutParams(   witdhScreen, LinearLayout.LayoutParams.MATCH_PARENT,    (float) 0.94);
        sdcardLayout = new FrameLayout(this);
        sdcardLayout.setLayoutParams(params_sdcardLayout);
        FrameLayout children  = Util.createFrameCenter(this, 0, 0, (int) (witdhScreen*0.92), FrameLayout.LayoutParams.MATCH_PARENT);
        sdcardLayout.addView(children);

        listLayout  = new FrameLayout(this);
        // The list fills the space left below header and tab: 1920 - 476 - 192 = 1252 px tall,
        // starting at 668.
        FrameLayout.LayoutParams params_listLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (heightScreen - (width * 750/1700) - (int) (heightScreen*0.1)));
        params_listLayout.gravity = Gravity.TOP;
        params_listLayout.topMargin = (width * 750/1700) + (int) (heightScreen*0.1);
        listLayout.setLayoutParams(params_listLayout);
        rootLayout.addView(listLayout );
        listLayout.setBackgroundColor(Color.BLACK);
        // Order matters. initFeature adds into tabCard, and initGallery adds into topLayout,
        // sdcardLayout and listLayout, so all of these must already exist. initGallery also
        // creates adapterMusic and starts the online load.
        initTitle();

        initFeature();
        initGallery();
        // The spinner is created after the online load has started. The task's progress callbacks
        // are posted to the main thread and can run only after onCreate returns, so loadingLayout
        // is set by then. It starts visible and is hidden by the first progress update.
        loadingLayout  = Util.createFrameCenter(this,  0, 0, (int)(witdhScreen * 0.20),  (int)(witdhScreen * 0.20));
        rootLayout.addView(loadingLayout);
        SpinKitView spinkit = new SpinKitView(this);
        Sprite DoubleBounce = new DoubleBounce();
        spinkit.setIndeterminateDrawable(DoubleBounce);
        FrameLayout.LayoutParams params_spinkit = new FrameLayout.LayoutParams((int)(witdhScreen *0.15), (int)(witdhScreen *0.15));
        params_spinkit.gravity = Gravity.CENTER;
        spinkit.setLayoutParams(params_spinkit);
        loadingLayout.addView(spinkit);
          rootLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        // Stops any preview the list's adapter is playing before the activity goes away.
        adapterMusic.stopMedia();
        super.onDestroy();
    }

    public void initFeature(){
        // The tab bar is split into two halves, ONLINE on the left and LOCAL on the right. Each
        // button is a transparent rounded card 40% of the screen width and 6% of its height, e.g.
        // 432x115.
        tabLayout = Util.createFrameCenter(this, 0,  (int) (heightScreen*0.00), witdhScreen,  ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayout.setBackgroundColor(Color.parseColor("#000000"));
        tabCard.addView(tabLayout);
        FrameLayout frame_Left = new FrameLayout(this);
        FrameLayout.LayoutParams params_frame_Left = new FrameLayout.LayoutParams(witdhScreen/2,  FrameLayout.LayoutParams.MATCH_PARENT);
        params_frame_Left.gravity = Gravity.LEFT;
        frame_Left.setLayoutParams(params_frame_Left);
        tabLayout.addView(frame_Left);
        FrameLayout frame_Right = new FrameLayout(this);
        FrameLayout.LayoutParams params_frame_Right = new FrameLayout.LayoutParams(witdhScreen/2,  FrameLayout.LayoutParams.MATCH_PARENT);
        params_frame_Right.gravity = Gravity.RIGHT;
        frame_Right.setLayoutParams(params_frame_Right);
        tabLayout.addView(frame_Right);
        CardView localCardview = new CardView(this);
        FrameLayout.LayoutParams params_localCardview = new FrameLayout.LayoutParams(  (int) (witdhScreen*0.4), (int)(heightScreen*0.06));
        params_localCardview.setMargins(5, 5, 5, 5);
        params_localCardview.gravity = Gravity.CENTER;
        localCardview.setLayoutParams(params_localCardview);
        frame_Right.addView(localCardview);
        localCardview.setRadius((int) (witdhScreen*0.02));
        localCardview.setCardBackgroundColor(Color.TRANSPARENT);
        localCardview.setElevation(10);
        TextView  localText = new TextView(this);
        FrameLayout.LayoutParams params_localText = new FrameLayout.LayoutParams(  FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_localText.gravity = Gravity.CENTER;
        localText.setLayoutParams(params_localText);
        localText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17 );
        localText.setTextColor( Color.parseColor("#ffffff"));
        localCardview.addView(localText);
        localText.setText("LOCAL");

        CardView onlineCardview = new CardView(this);
        FrameLayout.LayoutParams params_onlineCardview = new FrameLayout.LayoutParams(  (int) (witdhScreen*0.4), (int)(heightScreen*0.06));
        params_onlineCardview.setMargins(5, 5, 5, 5);
        params_onlineCardview.gravity = Gravity.CENTER;
        onlineCardview.setLayoutParams(params_onlineCardview);
        frame_Left.addView(onlineCardview);
        onlineCardview.setRadius((int) (witdhScreen*0.02));
        onlineCardview.setCardBackgroundColor(Color.TRANSPARENT);
        onlineCardview.setElevation(10);
        TextView  onlineText = new TextView(this);
        // onlineText reuses params_localText, so both labels are centred the same way.
        onlineText.setLayoutParams(params_localText);
        onlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17 );
        onlineText.setTextColor( Color.parseColor("#3377f4"));
        onlineCardview.addView(onlineText);
        onlineText.setText("ONLINE");
        // LOCAL opens the system audio picker; it does not list the device library.
        localCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAudio();
            }
        });
        onlineCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ONLINE shows the spinner, marks ONLINE as active and drops the recycled row
                // views. It then reloads the server list and stops the preview last.
                loadingLayout.setVisibility(View.VISIBLE);
                onlineText.setTextColor( Color.parseColor("#3377f4"));
                localText.setTextColor( Color.parseColor("#ffffff"));
                recyclerView.getRecycledViewPool().clear();
                adapterMusic.notifyDataSetChanged();
                reloadOnlineMusic(ListMusicActivity.this);
                adapterMusic.stopMedia();
            }
        });
    }
    public void initGallery(){
        TextView tapToGo = new TextView(this);
        FrameLayout.LayoutParams params_tapToGo = new FrameLayout.LayoutParams(  FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_tapToGo.gravity = Gravity.CENTER;
        tapToGo.setLayoutParams(params_tapToGo);
        tapToGo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 );
        tapToGo.setTextColor( Color.parseColor("#393939"));
        sdcardLayout.addView(tapToGo);
        tapToGo.setText("Tap to go SDcard..");
        // Tapping the hint area stops any list preview first, then opens the picker.
        sdcardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterMusic.stopMedia();
                pickAudio();
            }
        });
        topLayout.addView(sdcardLayout);
        recyclerView  = new RecyclerView(this);
        FrameLayout.LayoutParams params_recyclerView = new FrameLayout.LayoutParams(  witdhScreen,  FrameLayout.LayoutParams.MATCH_PARENT);
        params_recyclerView.gravity = Gravity.TOP | Gravity.CENTER ;
        recyclerView.setLayoutParams(params_recyclerView);
        listLayout.addView(recyclerView);
        // The adapter is given the static dataAdapter list itself, so clear and add calls
        // elsewhere show up after notifyDataSetChanged.
        adapterMusic = new RecyleViewAdapterMusic(ListMusicActivity.this, dataAdapter );
        recyclerView.setLayoutManager(new LinearLayoutManager(ListMusicActivity.this));
        recyclerView.setAdapter(adapterMusic);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setClipToPadding(false);
        // Content changes don't change the RecyclerView's own size, because its height comes from
        // listLayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setNestedScrollingEnabled(false);
        // The online list is requested as soon as the screen is built.
        fillAdapteronlineline();
    }
    public void initTitle(){
        // The cancel icon calls finish without setResult, so the caller receives RESULT_CANCELED.
        ImageView cancleIcon  = Util.createImageViewLeftTOP(this, (int) (width * 0.03), (int) (width * 0.027),   (int) (width * 0.09), (int) (width * 0.09) );
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/cancel_white.png")).into(cancleIcon);
        cancleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rootLayout.addView(cancleIcon);
        TextView titleText  =   Util.createTextViewLeftTop(getApplicationContext(),  (int) (heightScreen*0.02),  (int) (heightScreen*0.13),   ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextAppearance(this, android.R.style.TextAppearance_Large
        );
        titleText.setTextColor( Color.parseColor("#ffffff"));
        titleText.setText("Music Library");
        rootLayout.addView(titleText);
    }
    /**
     * Formats milliseconds as [h:]m:ss. Hours appear only when nonzero and minutes are not padded,
     * so 3725000 gives "1:2:05" and 65000 gives "1:05".
     */
    public static String formateMilliSeccond(long milliSeconds) {
        String finalTimerString = "";
        String secondsString = "";
        // Convert total duration into time
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        // return timer string
        return finalTimerString;
    }

    /**
     * Reads the duration metadata (milliseconds) and formats it. Nothing is caught here, so a file
     * that can't be opened, or has no duration (parseLong of null), throws to the caller.
     */
    private static  String getDuration(File file) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
        String durationStr = retriever .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String secondsStr = formateMilliSeccond(Long.parseLong(durationStr));
        return secondsStr;
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file can't be opened or has no readable
     * duration. mergeNewAudio treats 0 as an unusable file.
     */
    public long getDurationAudio(String linkFile) {
        long timeInMillisec = 0;
        try {

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File file = new File(linkFile);
            retriever.setDataSource(file.getAbsolutePath());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInMillisec = Integer.parseInt(time );
        } catch (Exception e) {
        }

        return timeInMillisec;
    }


    // LOCAL MUSIC -----------------------------------------------------------------------------------
    public static ArrayList<InforMusic> dataAdapter = new ArrayList<>();

    private String[] mFileStrings;

    /**
     * Appends bare file names, not paths, from the app's music folder. mkdir makes sure the folder
     * exists, and listFiles returns null when the path is not a directory. The extension test uses
     * contains, so a name like "a.mp3.bak" also matches.
     */
    public void loadMusicFromSdcard(ArrayList<String> nameOfFiles) {
        String mPath = AppUtil.get_Path_Music();
        File home = new File(mPath);
        home.mkdir();
        File[] listFiles = home.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (int i = 0; i < listFiles.length; i++) {
                String name = listFiles[i].getName();
                if (name.contains(".mp3") || name.contains(".aac") || name.contains(".mid") || name.contains(".ogg") || name.contains(".wav")) {
                    nameOfFiles.add(listFiles[i].getName());
                }
            }
        }
    }

    public void refreshList() {
        // Replaces dataAdapter's contents with musicList on the UI thread, where the adapter reads
        // it. Any exception is swallowed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dataAdapter.clear();
                    dataAdapter.addAll(musicList);
                    adapterMusic.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * doInBackground fills dataAdapter through the UI thread. onPostExecute then refreshes the
     * list, hides the spinner, and shows a toast when nothing was found.
     */
    public class loadSongClass extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Every add that doInBackground queued was posted to the main thread before this
                // callback, so those adds have already run and the size check sees the whole scan.
                if (dataAdapter.size() == 0) {
                    Toast.makeText(ListMusicActivity.this, "No Music founded", Toast.LENGTH_LONG).show();
                }
                loadingLayout.setVisibility(View.INVISIBLE) ;
                adapterMusic.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        @Override
        protected void onProgressUpdate(Void... paramVarArgs) {
            super.onProgressUpdate(paramVarArgs);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                ArrayList songsNames = new ArrayList();
                // Asks for every audio row on external storage, with no filter or sort order. Only
                // the display name and the file path are read.
                Cursor mymusic = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA}, null, null, null);

                int totalSongs = mymusic.getCount();
                System.out.println("total no of songs are=" + totalSongs);

                while (mymusic.moveToNext()) {
                    String musicFilePath = mymusic.getString(
                            mymusic.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    // durationOf throws for a file without duration metadata. That exception
                    // leaves the loop and ends the scan, and rows added before it remain.
                    String durationSt = durationOf(new File(musicFilePath));
                    String name = mymusic.getString(mymusic.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)) ;
                    InforMusic inforMusic = new InforMusic(name,musicFilePath,durationSt,"",null);
                    // Inserting at index 0 reverses the cursor order, so the last row returned is
                    // shown first. The list is changed on the UI thread, where it is read.
                    runOnUiThread(() -> dataAdapter.add(0, inforMusic));
                    publishProgress();
                }
                mymusic.close();
            } catch (Exception e) {
            }
            return null;
        }
    }
    private Handler handler = new Handler();
    public class LoadDataMusicOnLine extends AsyncTask<String, String, String> {
        /**
         * The TAG_ constants are the JSON keys the server reply uses. Each track object needs all
         * seven, or getString throws.
         */
        public static final String TAG_ABUM = "alblum";
        public static final String TAG_ARTIS = "artist";
        public static final String TAG_DURATION = "duration";
        public static final String TAG_LINK = "file";
        public static final String TAG_LISCEN = "licence";
        public static final String TAG_NAME = "name";
        public static final String TAG_PID = "id";
        public static final String TAG_SUCCESS = "success";
        public static final String TAG_TABLE_ADS = "table_music_online_new";
        public ArrayList<HashMap<String, String>> adsList;
        Activity context;
        JSONParser jsonParser = new JSONParser();
        private String url_all_products;
        JSONArray listMusic = null;
        /**
         * 0 after success or when the request returned null, 1 when success is not 1, and 2 when
         * the reply can't be parsed.
         */
        int errorCode = 0;

        public LoadDataMusicOnLine(Activity activity) {
            this.context = activity;
            url_all_products = AppUtil.getURL_SEVER_DATA_MUSIC_ONLINE_PHP();
        }
        @Override
        protected String doInBackground(String... args) {
            this.adsList = new ArrayList<>();
            ArrayList<NameValuePair> params = new ArrayList<>();
            // A GET request with no parameters. A null result ends the task at once with no rows
            // added.
            JSONObject json = this.jsonParser.makeHttpRequest(this.url_all_products, "GET", params);
            if (json == null) {

                return "";
            }
            Log.d("All Products: ", json.toString());
            try {
                // Rows are read only when success is 1. The array is walked in order, so rows
                // appear in the server's order.
                if (json.getInt(TAG_SUCCESS) == 1) {
                    this.listMusic = json.getJSONArray(TAG_TABLE_ADS);
                    String packageName = context.getPackageName();
                    String pathMusic = Environment.getExternalStorageDirectory().getPath() ;
                    String pathPrifere = context.getPackageName();
                    // A JSONException on any entry stops the loop, and entries already posted stay
                    // in the list.
                    for (int i = 0; i < this.listMusic.length(); i++) {
                        JSONObject c = this.listMusic.getJSONObject(i);
                        String musicID = c.getString(TAG_PID);
                        String musicNAME = c.getString(TAG_NAME);
                        String musicLINK = c.getString(TAG_LINK);
                        String musicAbum = c.getString(TAG_ABUM);
                        String musicLiscen = c.getString(TAG_LISCEN);
                        String duration = c.getString(TAG_DURATION);
                        String artist = c.getString(TAG_ARTIS);
                        AppUtil.createAllFolderIfNotExit();
                        // Field order is name, link, duration, artist, then "". Local songs
                        // instead pass path, duration, "" and null. Added on the UI thread, where
                        // the list is read, unless a newer load has replaced this one.
                        final InforMusic music = new InforMusic(musicNAME, musicLINK, duration,artist,"");
                        runOnUiThread(() -> {
                            if (!isCancelled()) dataAdapter.add(music);
                        });
                        // Each publishProgress runs onProgressUpdate on the main thread, after the
                        // add posted just above.
                        publishProgress();
                       }

                    return null;
                }
                this.errorCode = 1;
            } catch (JSONException e) {
                this.errorCode = 2;
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // The spinner is hidden on the first entry. With no entries no update runs, and since
            // onPostExecute does nothing, the spinner stays shown.
            loadingLayout.setVisibility(View.INVISIBLE) ;
            adapterMusic.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(String s) {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
    private void fillAdapterOffline() {
        // Emptying the list and refreshing before the MediaStore scan starts adding keeps old rows
        // from mixing with new ones.
        dataAdapter.clear();

        adapterMusic.notifyDataSetChanged();
        new loadSongClass().execute(new Void[0]);
    }

    static void reloadOnlineMusic(ListMusicActivity listMusicActivity) {
        // Static entry point to fillAdapteronlineline, used by the ONLINE tab.
        listMusicActivity.fillAdapteronlineline();
    }

    static String durationOf(File file) {
        // Static access to the private getDuration for the inner scan task. It throws on
        // unreadable files in the same way.
        return getDuration(file);
    }

    private void fillAdapteronlineline() {
        dataAdapter.clear();
        adapterMusic.notifyDataSetChanged();
        // cancel(false) does not stop the older request. Its pending adds, however, check
        // isCancelled on the UI thread and are dropped, so only the newest load fills the list.
        if (onlineLoad != null) onlineLoad.cancel(false);
        onlineLoad = new LoadDataMusicOnLine(ListMusicActivity.this);
        onlineLoad.execute(new String[0]);
    }

    LoadDataMusicOnLine onlineLoad;

    public void getRandomPicturePath(ListView lv) {
    }

    public void pickAudio() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Open Audio (mp3) file"), pickAudioRequest);
    }

    /**
     * Builds one ffmpeg trim command. The start is in milliseconds and is turned into "m:ss" for
     * -ss, so 30000 gives "0:30". The end is passed in seconds to -t, which ffmpeg reads as
     * a length, not an end position, so 15500 gives "-t 15.5". The output is always
     * new_trim_audio.aac in the trim temp folder.
     */
    public void mergeNewAudio(String audioPath,int timeStart, int timeEnd) {
        // The dialog is shown only while the activity is alive. It is dismissed by exeFFmpeg when
        // the command is done, or below when the file has no duration.
        if (!isFinishing()){
            DialogLoading.getNewInstance(this, "Trim..",false).show();
        }
        // The trim temp folder is deleted and recreated, so the fixed output file from an earlier
        // trim is gone before ffmpeg writes a new one.
        Util.deleteDir(new File(AppUtil.getPath_Music_trim_temp()));
        AppUtil.createAllFolderIfNotExit();
        if (audioPath.equals("") ) return;
        // Zero means the file could not be opened or reported no length. Both dialog variants are
        // dismissed, and nothing is returned to the caller.
        if ( getDurationAudio(  audioPath )  == 0){
            Toast.makeText(this, "Can't pick music", Toast.LENGTH_SHORT).show();
            DialogLoading.dimissedDialog();
            DialogLoading.dimissedDialog_have_perent();
            return;
        }
          File audioFile = new File(audioPath);
            String audioName = audioFile.getName();
            String out_new_audio = AppUtil.getPath_Out_Music_trim_Temp("new_trim_audio.aac");
            ArrayList<String[]> trimCommands = new ArrayList<String[]>();
            // -ss 00:00:30 -i new_audio.aac -t 60 -c copy new_trim_audio.aac
            // An .aac source is stream-copied with no re-encode. Every other extension is
            // re-encoded to AAC so the output still matches its .aac name.
            if (audioName.contains(".aac")) {
                trimCommands.add(new String[]{"-ss",formateMilliSeccond(timeStart) + "", "-i",  audioPath, "-t", "" + (timeEnd/1000f) , "-c", "copy", out_new_audio});
                exeFFmpeg(trimCommands,0, out_new_audio);
            } else {
                //  ffmpeg -i <input-media-file> -c:a aac output.m4a
                trimCommands.add(new String[]{"-ss", formateMilliSeccond(timeStart) + "", "-i",  audioPath, "-t", "" + (timeEnd/1000f), "-c:a", "aac", out_new_audio});
                exeFFmpeg(trimCommands,0, out_new_audio);
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Second step: the trim screen returns a path, a name and a start offset, which is
            // used as milliseconds (0 if absent). The length comes from the current video's
            // duration.
            if (requestCode == TRIM_MUSIC && resultCode == RESULT_OK) {
                String audioPath =data.getStringExtra("link_music");
                 nameMusic =  data.getStringExtra("name_music");
                int timeStar =  data.getIntExtra("start_trim",0);
                mergeNewAudio(audioPath,timeStar, MANAGER_DATA_VIDEO.duration_video);
            }
        } catch ( Exception e ) {
            // Any exception here, including a null Intent, is only logged.
            Log.d("erreor", "" + e.getMessage() );
        }
        // First step: the picked Uri is resolved to a file path, and the trim screen opens with
        // it. Its reply comes back above as TRIM_MUSIC (16).
        if (requestCode == pickAudioRequest && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                String pathAudio = Util.getPathFromUri(this,data.getData()) ;
               Intent intent = new Intent(this,TrimMusicActicity.class);
                    intent.putExtra("link_music",pathAudio);
                    intent.putExtra("name_music", new File(pathAudio).getName());
            this.startActivityForResult(intent,TRIM_MUSIC);
            }catch (Exception e){
               }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void exeFFmpeg(ArrayList<String[]>  cmdArr, int startIndex, String outputPath){
        // The commands run in order from startIndex on a new thread. Then, on the UI thread, the
        // loading dialog is dismissed and outputPath goes to onClickUseIcon, which ends the
        // activity.
        new Thread(() -> {
            for (int i = startIndex; i < cmdArr.size(); i++) FFmpeg.execute(cmdArr.get(i));
            runOnUiThread(() -> {
                DialogLoading.dimissedDialog();
                onClickUseIcon(outputPath);
            });
        }).start();
    }
/**
 * Leaving with back sets no result, so the caller gets RESULT_CANCELED with no data.
 */
@Override
public void onBackPressed() {
    super.onBackPressed();
}
    /**
     * Returns the chosen link under "new_music" and the name under "name_music". nameMusic holds
     * the name of the track last trimmed or added from the dialog, or "" if there was none.
     */
    public void onClickUseIcon(String link_music){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("new_music",link_music)  ;
        returnIntent.putExtra("name_music",nameMusic)  ;
        // setResult has to come before finish for the caller to receive this Intent.
        setResult(RESULT_OK,returnIntent);
        finish();
    }
    /**
     * The dialog is 90% of screen width with a 1.7:1 ratio, so 1080 gives 972x571. Each bottom
     * button is half that width and 20% of its height (486x114). The player is prepared
     * synchronously and starts looping before the dialog is shown; a file it cannot open is
     * reported and shows no dialog.
     */
    public void showDialog(String pathMusic, String nameOfFile) {
        final Dialog dialog = new Dialog(ListMusicActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_show_music);
        Window window = dialog.getWindow();
        window.setLayout((int) (width * 0.9), (int) (width * 0.9 / 1.7));
        int width1 = (int) (width * 0.9);
        int height1 = (int) (width * 0.9 / 1.7);
        FrameLayout layout = dialog.findViewById(R.id.layout_root_dialog);
       FrameLayout.LayoutParams params_layout = new FrameLayout.LayoutParams(width1, height1);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout cancelDialog = new FrameLayout(getApplicationContext());
       FrameLayout.LayoutParams params_cancelDialog = new FrameLayout.LayoutParams(  width1/2,  (int) (height1*0.2));
        params_cancelDialog.gravity = Gravity.LEFT | Gravity.BOTTOM;
       cancelDialog.setLayoutParams(params_cancelDialog);
        cancelDialog.setBackgroundColor(Color.parseColor("#b2c7c9"));
        layout.addView(cancelDialog);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colour change is a brief pressed look before the dialog closes.
                cancelDialog.setBackgroundColor(Color.parseColor("#e6245f"));
                dialog.dismiss();
            }
        });
        TextView cancel = new TextView(getApplicationContext());
        FrameLayout.LayoutParams params_cancel= new FrameLayout.LayoutParams(  FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
       params_cancel.gravity = Gravity.CENTER;
        cancel.setLayoutParams(params_cancel);
        cancel.setText("Cancel");
        cancel.setTextColor(Color.WHITE);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        cancelDialog.addView(cancel);

        FrameLayout addMusic = new FrameLayout(getApplicationContext());
   FrameLayout.LayoutParams params_addMusic= new FrameLayout.LayoutParams(  width1/2,  (int) (height1*0.2));
        params_addMusic.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        addMusic.setLayoutParams(params_addMusic);
        addMusic.setBackgroundColor(Color.parseColor("#419ea9"));
        TextView addMusic_text = new TextView(getApplicationContext());
        FrameLayout.LayoutParams params_addMusic_text  = new FrameLayout.LayoutParams(  FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
     params_addMusic_text.gravity = Gravity.CENTER;
        addMusic_text.setLayoutParams(params_addMusic_text);
        addMusic_text.setText("Add Music");
        addMusic_text.setTextColor(Color.WHITE);
        addMusic_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        addMusic.addView( addMusic_text);
        layout.addView(addMusic);
        addMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the dialog makes its dismiss listener release the preview player.
                dialog.dismiss();
                nameMusic = nameOfFile;
                // trimmed to the video and re-encoded like every other track, from its start
                mergeNewAudio(pathMusic, 0, MANAGER_DATA_VIDEO.duration_video);
             }
        });
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(pathMusic);
            mediaPlayer.prepare();
           mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            mediaPlayer.release();
            Toast.makeText(this, "Can't play this music", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        ImageView icon_play_music = null;
        // The play button is a square one sixth of the dialog width, at x = width1/3 and y =
        // -width1/14. For width1 972 that is 162 px at (324, -69).
        int x = (width1/3);
        int y  = (-width1/14 );
        int witdhimage = (width1/6 );
        int heightImage = (width1/6 );
        icon_play_music = Util.createImageView(getApplicationContext(), x,y, witdhimage,heightImage);
        icon_play_music.setBackgroundResource(R.drawable.icon_play_music);
        layout.addView(icon_play_music);
        ImageView finalIcon_play_music = icon_play_music;
        // Touch down shows the pressed image. Touch up restores it and toggles between pause and
        // resume. Returning true keeps the rest of the gesture coming to this listener.
        icon_play_music.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        finalIcon_play_music.setBackgroundResource(R.drawable.icon_play_music_press);
                     }
                    break;
                    case MotionEvent.ACTION_UP: {
                        finalIcon_play_music.setBackgroundResource(R.drawable.icon_play_music);
                        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                        else mediaPlayer.start();
                    }
                }
                return true;
            }
        });

        TextView name_music = Util.createTextView(getApplicationContext(),(width1/30),(height1/40), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        // Names longer than 20 characters are cut to their first 19 plus "..", so a 25-character
        // name shows as 21 characters. A name of exactly 20 is shown whole.
        name_music.setText("Name: " + ( (nameOfFile.length()>20)? nameOfFile.substring(0,19) + ".." : nameOfFile ));
        name_music.setTextColor(Color.BLACK);
        name_music.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        layout.addView(name_music);

        // The duration in milliseconds comes from the prepared player. It is split as in
        // formateMilliSeccond but with no padding, so 185000 shows "0:3:5".
        int dur = mediaPlayer.getDuration();
        int hours = (dur / (1000 * 60 * 60));
        int minutes = (dur % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((dur % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // height1/1/4 is height1/4 and height1/1/2 is height1/2. For height1 571 the three text
        // rows sit at y 14, 142 and 285, all at x 32.
        TextView durStr = Util.createTextView(getApplicationContext(),(width1/30),(height1/1/4), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        durStr.setText("Duration: " + hours   + ":" + minutes  + ":" + seconds);
        durStr.setTextColor(Color.BLACK);
        durStr.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        layout.addView(durStr);

        TextView artis_music = Util.createTextView(getApplicationContext(),(width1/30),(height1/1/2), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        artis_music.setText("Music: " + "Freestockmusic"  );
        artis_music.setTextColor(Color.BLACK);
        artis_music.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        layout.addView(artis_music);
        dialog.show();
        // On any dismissal (Cancel, Add Music or back), the preview is reset, stopped and
        // released. If one of those calls throws, the field is set to null instead.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } catch (Exception e) {
                    mediaPlayer = null;
                }
            }
        });
    }
}
