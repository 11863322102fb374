/*
 * Runs the editing screen that cuts the foreground out of a folder of still images and lets the
 * user put a new background and soundtrack behind it. Once the TextureView's surface is ready, the
 * images are sent one at a time to the HMS image segmentation analyzer and saved as numbered PNG
 * cut-outs. FFmpeg then trims the source clip and muxes in the chosen music, and a MediaPlayer
 * loops the result while each texture update swaps in the cut-out that matches the playback
 * position. Colour, gradient, template, stock or gallery backgrounds are recorded in
 * MANAGER_DATA_VIDEO and drawn in an ImageView under the cut-out. All views are built in code from
 * fractions of the static screen size, in an order that onCreate fixes, and the static lists and
 * counters are shared with other instances.
 */
package com.video.ai_background.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.listener.DismissListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.model.Gradient;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.model.RecyleViewAdapterNewVideo;
import com.video.ai_background.photo.music.ListMusicActivity;
import com.video.ai_background.photo.stickerview.DialogLoading;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;
import com.video.ai_background.photo.stickerview.StockActivity;
import com.video.ai_background.photo.videoLib.LoadDataBackgroundVideo;
import com.video.ai_background.removebackground.DownloadAllDataVideoBackground;
import com.video.ai_background.standin.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class MainActivityGlitchUpdate extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Fixed at 1,048,576 bytes (1 MiB).
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;
    public static final int KEY_SELECT_PHOTO = 256;
    /**
     * Screen size in pixels, set in onCreate from the default display before any layout is built.
     * Every size and offset in this class is a fraction of these values, and because they are
     * static every instance and any other reader sees the latest values.
     */
    public static int witdhScreen;
    public static int heightScreen;
    /**
     * Two-colour pairs filled by addGradient, which clears the list first so that calling it again
     * does not append a second copy.
     */
    public static ArrayList<Gradient> listGradient = new ArrayList<>();
    /**
     * Category names shown by the background list adapter. refreshAdapterBackground rebuilds this
     * list in place with Color and Gradient first, then each distinct type found in
     * BackgroundSeverArray.
     */
    public static ArrayList<String> nameTypeBackgroundSeverArray = new ArrayList<>();
    /**
     * Background items fetched from the server, each carrying a link and a type.
     * taskLoadBackgroundServer reuses the list while it has entries, and onDestroy clears it
     * together with the category list, so the next screen fetches again.
     */
    public static ArrayList<InforData> BackgroundSeverArray = new ArrayList<>();

    /**
     * Deletes a file or a directory tree depth first and reports whether everything went. Children
     * go before their directory because a non-empty directory cannot be deleted. The first child
     * that fails stops the walk and returns false, leaving the remaining entries in place. If
     * listing throws, for example when list returns null and children.length fails, the catch
     * still tries to delete dir itself and returns false.
     */
    public static boolean deleteDir(File dir) {
        try {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            dir.delete();
            return false;
        }
        // For a plain file, or a directory whose children are all gone, the result is simply
        // whether this delete succeeded.
        return dir.delete();
    }

    /**
     * Pixel size of the video card, set by initVideoLayout from the clip's aspect ratio.
     * Background images are loaded at exactly this size through Glide's override.
     */
    int videoWidth;
    int videoHeight;
    int counter = 0;
    RequestOptions glideOptions = new RequestOptions();
    String storagePath = Environment.getExternalStorageDirectory().getPath();
    int retryCount = 0;
    int pageIndex = 0;
    /**
     * Counts finished template downloads. finisDownloadBackground offers an interstitial once this
     * reaches 2 and then resets it to 0.
     */
    int downloadCount = 0;
    /**
     * Request codes checked in onActivityResult. The music picker uses the literal 304 instead of
     * a field.
     */
    final int galleryRequestCode = 74034;
    final int stockRequestCode = 112322;
    boolean isLoadingAd = false;
    int darkColor;
    /**
     * Final with no initializer, so the constructor has to assign it.
     */
    final int lightColor;
    /**
     * Set to true whenever a new soundtrack build starts, from createVideoPlayPreview or from a
     * music pick.
     */
    boolean musicChanged;
    FrameLayout rootLayout;
    ScrollView mainScrollView;
    /**
     * Recomputed on every matching texture update as 60% of the screen width and that value
     * divided by 0.5625, the same box resetLayoutAgain gives frameImage.
     */
    private int previewWidth;
    private int previewHeight;
    FrameLayout videoLayout;
    FrameLayout topHolder;
    RecyleViewAdapterNewVideo backgroundAdapter;
    /**
     * The decoded image and its MLFrame for the analysis currently in flight. Both are replaced at
     * every step of processSegmentation.
     */
    Bitmap currentBitmap;
    MLFrame currentFrame;
    LinearLayout scrollContent;
    FrameLayout videoContainer;
    CardView featureCard;
    CardView videoCard;
    /**
     * Wraps the TextureView's SurfaceTexture. It is created in onSurfaceTextureAvailable and
     * released in onDestroy. loadMedia returns at once while it is null, so no clip can play
     * before the texture is ready.
     */
    Surface previewSurface;
    boolean musicCancelled = false;
    String musicPath;
    /**
     * Path of the clip most recently built by exeFFmpeg. The next button passes it to the save
     * screen, so it is null until the first FFmpeg run finishes.
     */
    String linkVideo;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private InterstitialAd mInterstitialAd;
    /**
     * Gate for frame swapping in onSurfaceTextureUpdated, kept apart from the player's own state.
     * It is set when playback starts or resumes and cleared by onPause and by loadMedia while a
     * new clip is being prepared.
     */
    boolean isPlaying;
    /**
     * Points at whichever CircleProgressBar was created last, by showDialogProcess or
     * initCircleProcess. processSegmentation updates whatever it holds.
     */
    CircleProgressBar progressBar;
    FrameLayout titleLayout;
    String sourceLink;
    CardView backgroundCard;
    TextView musicNameText;
    CardView musicCard;
    ImageView deleteMusicButton;
    ImageView backgroundImage;
    FrameLayout videoFrame;
    FrameLayout previewFrame;
    /**
     * Anchored adaptive banner size computed in initLayoutScrollMain. The bottom cards and the
     * process dialog read its height, so that method has to run before them.
     */
    AdSize adSize;
    /**
     * Static, so it counts screen builds across every instance of this activity. See
     * initLayoutVideoAndCofirmButton for how it is used.
     */
    static int interstitialCounter = 0;
    /**
     * The pending segmentation task and the analyzer that produces it. The analyzer is created in
     * removeBackgroudSereis and stopped on leave, on cancel and in onDestroy.
     */
    Task<MLImageSegmentation> segmentationTask;
    MLImageSegmentationAnalyzer segmentationAnalyzer;
    Dialog processDialog;
    AdView processAdView;
    TextView statusText;
    /**
     * Non-null while a template download dialog is up. showDialogBackgroundDownload starts nothing
     * while this is set, and the dismiss paths set it back to null.
     */
    ProgressDialog downloadDialog;
    LoadDataBackgroundVideo backgroundLoader;
    AdView bottomAdView;
    Dialog exitDialog;


    /**
     * Sets the field defaults. lightColor is final and has no initializer, so it must be assigned
     * here.
     */
    public MainActivityGlitchUpdate() {
        this.isLoadingAd = false;
        this.musicCancelled = false;
        this.darkColor = 1052929;
        this.lightColor = 1052688;
        this.musicChanged = false;
    }

    /**
     * Returns a banner size whose width fits the display. The width in dp is the width in pixels
     * divided by the density: for example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets the window's soft input mode so the keyboard stays hidden. A null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }



    /**
     * Points the single MediaPlayer at a new clip and renders it to previewSurface. reset returns
     * the player to its idle state so setDataSource is allowed again after an earlier clip, and
     * setSurface comes before prepare so that the video has a target. Any exception, such as a
     * missing file or a null player, is caught and dropped, and in that case nothing plays.
     */
    private void loadMedia(String videoPath) {
        if (this.previewSurface == null) {
            return;
        }
        try {
            // Cleared first so that onSurfaceTextureUpdated stops swapping cut-outs while the new
            // clip loads.
            this.isPlaying = false;
            this.mediaPlayer.reset();
            this.mediaPlayer.setSurface(this.previewSurface);
            this.mediaPlayer.setDataSource(videoPath);
            // prepare is the blocking form, and this method is reached on the UI thread through
            // exeFFmpeg's runOnUiThread, so the UI waits until the clip is ready.
            this.mediaPlayer.prepare();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    MainActivityGlitchUpdate.this.isPlaying = true;
                    Log.d("xxx", "com");
                }
            });
            // Looping keeps the preview running from end back to start without any restart logic
            // here.
            this.mediaPlayer.setLooping(true);

            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starting here also sets isPlaying, so frame swapping resumes together with
                    // playback.
                    mp.start();
                    MainActivityGlitchUpdate.this.isPlaying = true;
                }
            });
        } catch (Exception e) {
            String errorMessage = e.getMessage();
        }
    }

    /**
     * Detaches the surface, releases the player and nulls the field, so the later null checks in
     * onPause, onResume and onSurfaceTextureUpdated skip it. A second call does nothing.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface((Surface) null);
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Rebuilds the static gradient table from pairs of #RRGGBB strings. Clearing first keeps a
     * repeated call from appending another full copy. Color.parseColor throws
     * IllegalArgumentException on a malformed string.
     */
    public static void addGradient() {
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
     * Builds the background picker: a card anchored at the bottom, full width and 4/3 of the width
     * tall (1080 px wide gives 1440), with a close button, a title and a list frame. It starts
     * INVISIBLE; the background button in initBottomFeature shows it and the close button hides
     * it. Making the card clickable and focusable lets it take touches instead of passing them to
     * the views underneath.
     */
    void createBackgroundPanel() {
        backgroundCard = Util.createCardViewBottomCenter(this, 0, ((heightScreen * 0) / 100), witdhScreen, witdhScreen * 4 / 3);
        backgroundCard.setBackgroundColor(Color.parseColor("#2f2f2f"));
        rootLayout.addView(backgroundCard);
        backgroundCard.setClickable(true);
        backgroundCard.setFocusable(true);
        ImageView close = Util.createImageViewRightTOP(this, (int) (witdhScreen * 2.7f / 100), (int) (witdhScreen * 2.7 / 100)
                , LayoutParams.WRAP_CONTENT, (int) (heightScreen * 3f / 100));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/logomaker/exit.png")).into(close);
        }
        backgroundCard.addView(close);
        close.setColorFilter(Color.WHITE);
        backgroundCard.setVisibility(View.INVISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundCard.setVisibility(View.INVISIBLE);
            }
        });
        TextView title = Util.createTextViewTopCener(this, 0, (int) (witdhScreen * 3f / 100), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title.setText("Background");
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        title.setLetterSpacing(0.1f);
        backgroundCard.addView(title);
        // The list frame sits 4.5% of the screen height below the card's top, under the title, and
        // takes the rest of the card's height.
        FrameLayout bot = Util.createFrameTopCenter(this, 0, (int) (heightScreen * 4.5f / 100), witdhScreen, witdhScreen * 4 / 3 - (int) (heightScreen * 4.5f / 100));
        backgroundCard.addView(bot);
        bot.setBackgroundColor(Color.parseColor("#2f2f2f"));
        // The recycler view of categories is added into this frame.
        initGridViewBackground(bot);
    }

    /**
     * Closes the download dialog and forgets it, so that showDialogBackgroundDownload can start
     * another download. A null dialog throws inside the try, and the exception is ignored.
     */
    public void cancelDownloadVideo() {
        try {
            this.downloadDialog.dismiss();
            this.downloadDialog = null;
        } catch (Exception e) {
        }
    }

    /**
     * Uses a template's cached background when its data/bottom.jpg already exists under the local
     * effect folder. Otherwise it starts a download, after which finisDownloadBackground applies
     * the background. The position must be a valid index into BackgroundSeverArray.
     */
    public void clickItemBackground(int position) {
        if (Util.checkExitFile(AppUtil.getPath_source_effect(BackgroundSeverArray.get(position).link, BackgroundSeverArray.get(position).type) + "/data/bottom.jpg")) {
            if (backgroundImage != null) {
                // Clears any background drawable, colour or gradient, left by an earlier choice.
                backgroundImage.setBackgroundResource(0);
            }
            showSavedBackground(AppUtil.getPath_source_effect(BackgroundSeverArray.get(position).link, BackgroundSeverArray.get(position).type));
            return;
        }
        showDialogBackgroundDownload(BackgroundSeverArray.get(position).link, BackgroundSeverArray.get(position).type);
    }

    /**
     * Switches to a flat colour. The image and the drawable are cleared, the video background link
     * is emptied, and the colour is stored as a gradient whose two stops are the same, so colour
     * and gradient share the GRADIENT field.
     */
    public void clickItemBackgroundColor(String hexColor) {
        backgroundImage.setImageBitmap(null);
        backgroundImage.setBackground(null);
        MANAGER_DATA_VIDEO.link_background_video = "";
        MANAGER_DATA_VIDEO.GRADIENT = new Gradient(Color.parseColor(hexColor), Color.parseColor(hexColor));
        backgroundImage.setBackgroundColor(Color.parseColor(hexColor));
    }

    /**
     * Stores the pair and shows it as a left-to-right GradientDrawable with square corners. The
     * background colour is reset to 0 first, and then the drawable replaces it.
     */
    public void clickItemBackgroundColorGradient(Gradient gradient) {
        MANAGER_DATA_VIDEO.link_background_video = "";
        backgroundImage.setImageBitmap(null);
        backgroundImage.setBackgroundColor(0);
        MANAGER_DATA_VIDEO.GRADIENT = gradient;
        int[] colors = {gradient.getColor1(), gradient.getColor2()};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(0f);
        this.backgroundImage.setBackground(gradientDrawable);
    }

    /**
     * Builds the playable preview once segmentation is done. New overlay views are stacked, the
     * soundtrack from the launch intent becomes both the original and the current music, and an
     * FFmpeg trim is queued, followed by a mux when that music file exists.
     */
    public void createVideoPlayPreview() {
        String pathVideoOut = AppUtil.getPath_Out_Video_Temp("new_audio.mp4");
        // prepear_data_effect re-adds the background and cut-out views after the TextureView, so
        // they are drawn above it and cover the video picture. What the user sees is the chosen
        // background with the matching cut-out on top.
        prepear_data_effect();
        String sourceVideo = AppUtil.getPath_source_video_ex();
        String outVideoTemp = AppUtil.getPath_Out_Video_Temp("trim_audio.mp4");
        musicChanged = true;
        MANAGER_DATA_VIDEO.LINK_MUSIC_ORGINAL = getIntent().getStringExtra("link_music");
        MANAGER_DATA_VIDEO.LINK_MUSIC = MANAGER_DATA_VIDEO.LINK_MUSIC_ORGINAL;
        musicPath = MANAGER_DATA_VIDEO.LINK_MUSIC;

        // A resized copy of the source clip is used instead when one exists.
        if (Util.checkExitFile(MANAGER_DATA_VIDEO.LINK_VIDEO_RESIZE))
            sourceVideo = MANAGER_DATA_VIDEO.LINK_VIDEO_RESIZE;
        // The command string is split on single spaces into arguments, so the paths must contain
        // no spaces. -c copy cuts without re-encoding. The length is duration_video in seconds:
        // for example, 10000 ms gives -t 10.0.
        String cmmdTrim = "-ss 0:0:0 -i " + sourceVideo + " -t " + ((float) MANAGER_DATA_VIDEO.duration_video / 1000) + " -c copy " + outVideoTemp;
        // The second step muxes the trimmed clip with the music, copying the streams. -shortest
        // ends the output at the shorter input, so a long song is cut to the clip's length.
        String[] addMusic = {"-i", outVideoTemp, "-i",
                musicPath, "-codec", "copy", "-shortest", "-s", MANAGER_DATA_VIDEO.video_size_X + "x" + MANAGER_DATA_VIDEO.video_size_Y, pathVideoOut};

        ArrayList<String[]> cmsArrays = new ArrayList<>();
        cmsArrays.add(cmmdTrim.split(" "));
        if (Util.checkExitFile(musicPath)) {
            cmsArrays.add(addMusic);
        }

        try {
            if (!isFinishing()) {
                DialogLoading.getNewInstance(this, "Creating..", false).show();
            }
        } catch (Exception e) {
        }
        // The path given to exeFFmpeg is the output of the last command in the list.
        if (Util.checkExitFile(musicPath)) {
            exeFFmpeg(cmsArrays, 0, pathVideoOut);
        } else {
            exeFFmpeg(cmsArrays, 0, outVideoTemp);
        }
    }

    public void exeFFmpeg(ArrayList<String[]> cmdList, final int index, final String currentOutPath) {
        // The commands run one after another off the main thread; after the last one the
        // "Creating.." dialog closes and its output becomes the clip that is played and exported.
        new Thread() {
            @Override
            public void run() {
                // The commands run from index to the end, in order, because each step reads the
                // file the previous step wrote.
                for (int i = index; i < cmdList.size(); i++) {
                    FFmpeg.execute(cmdList.get(i));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogLoading.dimissedDialog();
                        // This is the only place linkVideo is assigned, so the save screen
                        // receives the path of the last finished build.
                        linkVideo = currentOutPath;
                        loadMedia(currentOutPath);
                    }
                });
            }
        }.start();
    }


    /**
     * Back opens the confirmation dialog instead of leaving.
     */
    @Override
    public void onBackPressed() {
        exit_Dialog();
    }

    /**
     * Shows a leave or continue confirmation. It is rebuilt on every call after any earlier dialog
     * is dismissed, so only one is kept. The box is 80% by 46.5% of the screen width (864 x 502 at
     * 1080 px), and its two buttons sit 17% of the width left and right of centre, 32% of the
     * width down. Any exception while building is swallowed, and in that case no dialog appears.
     */
    public void exit_Dialog() {
        try {
            if (this.exitDialog != null) {
                if (this.exitDialog.isShowing()) {
                    this.exitDialog.dismiss();
                }
                this.exitDialog = null;
            }
            Dialog dialog = new Dialog(this);
            this.exitDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.exitDialog.setContentView(R.layout.layout_rate);
            this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.exitDialog.show();
            this.exitDialog.setCancelable(true);
            FrameLayout layout = this.exitDialog.findViewById(R.id.layoutRoot);
            FrameLayout fm = Util.createFrameCenter(this, 0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layout.addView(fm);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.465));
            p.gravity = Gravity.CENTER;
            layout.setLayoutParams(p);
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(Color.parseColor("#ffffff"));
            fm.setBackground(gd2);
            fm.setAlpha(1f);
            TextView title = Util.createTextViewTopCener(getApplicationContext(), ((0 * witdhScreen) / 100), ((heightScreen * 1) / 100), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            Typeface ralewayFont = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
            title.setText("Something Wrong?");
            title.setTextColor(Color.parseColor("#0f80f5"));
            title.setTypeface(ralewayFont, Typeface.BOLD);
            title.setLetterSpacing(0.1f);
            layout.addView(title);
            FrameLayout frameLayout = Util.createFrameTop(this, 0, (int) ((heightScreen * 5.5f / 100)), ((witdhScreen * 75) / 100), (int) ((heightScreen * 0.15) / 100));
            frameLayout.setBackgroundColor(Color.parseColor("#afafc0"));
            layout.addView(frameLayout);
            TextView mes = Util.createTextViewTopCener(getApplicationContext(), ((0 * witdhScreen) / 100), (int) ((heightScreen * 6f) / 100), ((witdhScreen * 69) / 100), LayoutParams.WRAP_CONTENT);
            mes.setText("Are you sure you want to leave this page?");
            Util.setTextAppearance(mes, this, android.R.style.TextAppearance_Small);
            mes.setGravity(Gravity.CENTER);
            mes.setTypeface(ralewayFont, Typeface.BOLD);
            mes.setLetterSpacing(0.09f);
            mes.setTextColor(Color.parseColor("#9ba8bb"));
            layout.addView(mes);
            FrameLayout leaveButton = Util.createFrameTopCenter(this, -(witdhScreen * 17 / 100), (witdhScreen * 32 / 100)
                    , (witdhScreen * 29 / 100), (witdhScreen * 10 / 100));
            layout.addView(leaveButton);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius((int) (witdhScreen * 1f / 100));
            gd.setColor(Color.parseColor("#afafc0"));
            leaveButton.setBackground(gd);

            TextView leaveText = Util.createTextViewCenter(getApplicationContext(), ((0 * witdhScreen) / 100), ((heightScreen * 0) / 100), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leaveText.setText("Leave");
            Util.setTextAppearance(leaveText, this, android.R.style.TextAppearance_Small);
            leaveText.setGravity(Gravity.CENTER);
            leaveText.setTypeface(leaveText.getTypeface(), Typeface.BOLD);
            leaveText.setLetterSpacing(0.09f);
            leaveText.setTextColor(Color.parseColor("#ffffff"));
            leaveButton.addView(leaveText);

            FrameLayout noButton = Util.createFrameTopCenter(this, +(witdhScreen * 17 / 100), (witdhScreen * 32 / 100)
                    , (witdhScreen * 29 / 100), (witdhScreen * 10 / 100));
            layout.addView(noButton);
            GradientDrawable gd3 = new GradientDrawable();
            gd3.setColor(Color.parseColor("#0f80f5"));
            gd3.setCornerRadius((int) (witdhScreen * 1f / 100));
            noButton.setBackground(gd3);

            TextView noText = Util.createTextViewCenter(getApplicationContext(), ((0 * witdhScreen) / 100), ((heightScreen * 0) / 100), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            noText.setText("Continue");
            Util.setTextAppearance(noText, this, android.R.style.TextAppearance_Small);
            noText.setGravity(Gravity.CENTER);
            noText.setTypeface(leaveText.getTypeface(), Typeface.BOLD);
            noText.setLetterSpacing(0.09f);
            noText.setTextColor(Color.parseColor("#ffffff"));
            noButton.addView(noText);

            // Leave stops the analyzer. Then, if a MainActivity.result is waiting, cancel is
            // reported to it and this screen finishes. Otherwise MainActivity is started with
            // NEW_TASK and CLEAR_TASK and finish=true, which clears this activity together with
            // the rest of its task.
            leaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exitDialog != null) exitDialog.dismiss();
                        if (segmentationAnalyzer != null) {
                            segmentationAnalyzer.stop();
                        }
                    } catch (Exception e) {
                    }

                    if (MainActivity.result != null) {
                        try {
                            // A failure to deliver the result is ignored so that finish still
                            // runs.
                            MainActivity.result.success("cancel");
                        } catch (Exception e) {
                        }
                        finish();
                    } else {
                        Intent intent1 = new Intent(MainActivityGlitchUpdate.this, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.putExtra("finish", true);
                        startActivity(intent1);
                    }

                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exitDialog != null) exitDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Applies a newly downloaded template, showing an interstitial on every second download when
     * one is loaded. With a count of 1, or when no ad is loaded, the background is shown at once.
     * At 2 the count resets and the background is applied from the ad's dismiss callback.
     */
    public void finisDownloadBackground(final String name, final String type) {
        try {
            this.downloadDialog.dismiss();
            this.downloadDialog = null;
            int i = downloadCount + 1;
            downloadCount = i;
            // i is the count after this download: the first download gives 1 and takes the direct
            // path, and the second gives 2 and takes the ad path if ADMOB holds an ad.
            if (ADMOB.mInterstitialAd == null || i < 2) {
                showSavedBackground(AppUtil.getPath_source_effect(name, type));
                if (backgroundImage != null) {
                    backgroundImage.setBackgroundResource(0);
                    return;
                }
                return;
            }
            downloadCount = 0;
            ADMOB.mInterstitialAd.show(this);
            ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (backgroundImage != null) {
                        backgroundImage.setBackgroundResource(0);
                    }
                    MainActivityGlitchUpdate.this.showSavedBackground(AppUtil.getPath_source_effect(name, type));

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The shared ad is dropped as soon as it is shown, so it is not shown a second
                    // time.
                    ADMOB.mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "The ad failed to show.");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the main bottom toolbar above the banner: a card 20% of the screen tall, lifted by
     * the banner height and split into three buttons of equal width. The listeners read
     * backgroundCard and musicCard only when tapped; createBackgroundPanel and initBottomMusic
     * create those later in onCreate.
     */
    public void initBottomFeature() {
        featureCard = Util.createCardViewBottomCenter(this, 0, adSize.getHeightInPixels(this), witdhScreen, (int) (heightScreen * 20f / 100));
        featureCard.setBackgroundColor(Color.parseColor("#2f2f2f"));
        rootLayout.addView(featureCard);
        featureCard.setRadius((int) (heightScreen * 2f / 100));
        // The left third holds the background button. musicButton sits in the right third at 2/3,
        // and stockButton sits in the middle third.
        FrameLayout leftButton = Util.createFrameLEFT(this, 0, 0, witdhScreen / 3, (int) (heightScreen * 12f / 100));
        featureCard.addView(leftButton);
        FrameLayout musicButton = Util.createFrameLEFT(this, witdhScreen * 2 / 3, 0, witdhScreen / 3, (int) (heightScreen * 12f / 100));
        featureCard.addView(musicButton);
        FrameLayout stockButton = Util.createFrameLEFT(this, witdhScreen * 1 / 3, 0, witdhScreen / 3, (int) (heightScreen * 12f / 100));
        featureCard.addView(stockButton);
        //BG
        RequestOptions requestOptions = new RequestOptions();
        ImageView bgIcon = Util.createImageViewCenter(this, 0, (0 * heightScreen / 100), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 10f / 100));
        bgIcon.setAdjustViewBounds(true);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/menu_update/bg1.png")).apply(requestOptions).into(bgIcon);
        }
        leftButton.addView(bgIcon);
        bgIcon.setColorFilter(Color.WHITE);

        //Music
        ImageView musicIcon = Util.createImageViewCenter(this, 0, (0 * heightScreen / 100), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 10f / 100));
        musicIcon.setAdjustViewBounds(true);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/menu_update/music_icon.png")).apply(requestOptions).into(musicIcon);
        }
        musicButton.addView(musicIcon);
        musicIcon.setColorFilter(Color.WHITE);

        //stock
        ImageView stockIcon = Util.createImageViewCenter(this, 0, (0 * heightScreen / 100), ViewGroup.LayoutParams.WRAP_CONTENT, (int) (heightScreen * 10f / 100));
        stockIcon.setAdjustViewBounds(true);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/menu_update/stock.png")).apply(requestOptions).into(stockIcon);
        }
        stockButton.addView(stockIcon);
        stockIcon.setColorFilter(Color.WHITE);

        // Opening the background panel hides the music card and refreshes or fetches the category
        // list.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundCard.setVisibility(View.VISIBLE);
                musicCard.setVisibility(View.INVISIBLE);
                taskLoadBackgroundServer();
            }
        });
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicCard.setVisibility(View.VISIBLE);
                backgroundCard.setVisibility(View.INVISIBLE);
            }
        });
        // Both cards are hidden, and a stock pick comes back through onActivityResult under
        // stockRequestCode.
        stockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicCard.setVisibility(View.INVISIBLE);
                backgroundCard.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(MainActivityGlitchUpdate.this, StockActivity.class);
                startActivityForResult(intent, stockRequestCode);
            }
        });
    }

    /**
     * Builds the music card in the same place and size as the feature card, hidden until the music
     * button shows it. Tapping the song name opens the music picker with request code 304. The
     * delete button, shown only after a new song has been picked, restores the original soundtrack
     * and rebuilds the preview.
     */
    public void initBottomMusic() {
        musicCard = Util.createCardViewBottomCenter(this, 0, adSize.getHeightInPixels(this), witdhScreen, (int) (heightScreen * 20f / 100));
        musicCard.setBackgroundColor(Color.parseColor("#2f2f2f"));
        rootLayout.addView(musicCard);
        musicCard.setRadius((int) (heightScreen * 2f / 100));
        FrameLayout leftButton = Util.createFrameLEFT(this, 0, 0, witdhScreen / 2, (int) (heightScreen * 12f / 100));
        musicCard.addView(leftButton);
        FrameLayout rightButton = Util.createFrameLEFT(this, witdhScreen / 2, 0, witdhScreen / 2, (int) (heightScreen * 12f / 100));
        musicCard.addView(rightButton);
        //music
        RequestOptions requestOptions = new RequestOptions();
        ImageView musicIcon = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 7f / 100), (witdhScreen * 0 / 100)
                , LayoutParams.WRAP_CONTENT, (int) (heightScreen * 4.5f / 100));
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/music.png")).apply(requestOptions).into(musicIcon);
        }
        musicCard.addView(musicIcon);
        musicIcon.setColorFilter(Color.WHITE);

        // The text starts after the icon, at 15% of the width plus the term
        // 150*0.35*width*0.97/720. At 1080 px that is 162 + 76 = 238 px from the left.
        musicNameText = Util.createTextViewCENTERLEFT(getApplicationContext(), (int) (witdhScreen * 0.15) + (int) (150 * 0.35 * witdhScreen * 0.97 / 720), (heightScreen * 0 / 100)
                , LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Util.setTextAppearance(musicNameText, this, android.R.style.TextAppearance_Small);
        musicNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        musicNameText.setText("Change Music");
        musicNameText.setTextColor(Color.WHITE);
        musicCard.addView(musicNameText);

        ImageView musicNext = Util.createImageViewRight(this, (int) (witdhScreen * 8f / 100), (witdhScreen * 0 / 100)
                , (int) (witdhScreen * 4f / 100), (int) (witdhScreen * 4f / 100));
        musicCard.addView(musicNext);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/music_next_b2.png")).into(musicNext);
        }
        musicNext.setColorFilter(Color.WHITE);
        // A square button using the same 76 px term at 1080 px, placed 19% of the width from the
        // right edge. It starts GONE.
        deleteMusicButton = Util.createImageViewRight(this, (int) (witdhScreen * 19f / 100), (witdhScreen * 0 / 100)
                , (int) (150 * 0.35 * witdhScreen * 0.97 / 720), (int) (150 * 0.35 * witdhScreen * 0.97 / 720));
        musicCard.addView(deleteMusicButton);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/delete_icon_b2.png")).into(deleteMusicButton);
        }
        deleteMusicButton.setVisibility(View.GONE);

        ImageView cancelButton = Util.createImageViewRightTOP(this, (int) (witdhScreen * 2.8f / 100), (int) (witdhScreen * 2.8 / 100)
                , LayoutParams.WRAP_CONTENT, (int) (heightScreen * 3.2f / 100));
        cancelButton.setAlpha(0.8f);
        if (!isFinishing()) {
            Glide.with(this).load(Uri.parse("file:///android_asset/icon/cancel2.png")).apply(requestOptions).into(cancelButton);
        }
        musicCard.addView(cancelButton);
        musicCard.setVisibility(View.INVISIBLE);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicCard.setVisibility(View.INVISIBLE);
            }
        });
        musicCard.setClickable(true);
        musicNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old trimmed music files are deleted before the picker opens.
                Util.deleteDir(new File(AppUtil.getPath_Music_trim_temp()));
                Intent intent = new Intent(MainActivityGlitchUpdate.this, ListMusicActivity.class);
                startActivityForResult(intent, 304);
            }
        });
        // Rebuilds the preview with LINK_MUSIC_ORGINAL. It trims from getPath_source_video_ex,
        // writes add_audio.mp4 and queues both commands without checking that the music file
        // exists.
        deleteMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMusicButton.setVisibility(View.GONE);
                musicNameText.setText("Replace music");
                MANAGER_DATA_VIDEO.LINK_MUSIC = MANAGER_DATA_VIDEO.LINK_MUSIC_ORGINAL;
                String sourceVideoPath = AppUtil.getPath_source_video_ex();
                String outVideoTemp = AppUtil.getPath_Out_Video_Temp("trim_audio.mp4");
                String pathVideoOut = AppUtil.getPath_Out_Video_Temp("add_audio.mp4");
                //add audio
                String musicPath = MANAGER_DATA_VIDEO.LINK_MUSIC;
                // Same trim command as in createVideoPlayPreview, split on spaces, so the paths
                // must contain no spaces.
                String cmmdTrim = "-ss 0:0:0" + " -i " + sourceVideoPath + " -t " + (float) MANAGER_DATA_VIDEO.duration_video / 1000 + " -c copy " + outVideoTemp;
                String[] addMusic = {"-i", outVideoTemp, "-i",
                        musicPath, "-codec", "copy", "-shortest", "-s", MANAGER_DATA_VIDEO.video_size_X + "x" + MANAGER_DATA_VIDEO.video_size_Y, pathVideoOut};

                final ArrayList<String[]> cmsArrays = new ArrayList<>();
                cmsArrays.add(cmmdTrim.split(" "));
                cmsArrays.add(addMusic);
                if (!isFinishing()) {
                    DialogLoading.getNewInstance(MainActivityGlitchUpdate.this, "Creating..", false).show();
                }

                exeFFmpeg(cmsArrays, 0, pathVideoOut);
            }
        });
    }

    /**
     * Adds a centred progress ring, 30% of the screen width square, to the preview frame. The
     * stroke and the track are width/140 wide (7 px at 1080) and the text is width/25 (43 at
     * 1080). It replaces whatever progressBar held before.
     */
    public void initCircleProcess() {
        progressBar = new CircleProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.3), (int) (witdhScreen * 0.3));
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        previewFrame.addView(progressBar);

        progressBar.setProgressColor(Color.parseColor("#0f80f5"));
        progressBar.setBackgroundColor(Color.parseColor("#afc9f5"));

        progressBar.setMaxValue(100f);
        progressBar.setProgress(0);
        progressBar.setSuffix("%");
        progressBar.setStrokeWidth(witdhScreen / 140);
        progressBar.setBackgroundWidth(witdhScreen / 140);
        progressBar.setPrefix("");
        progressBar.setTextColor(Color.parseColor("#0f80f5"));
        progressBar.setTextSize(witdhScreen / 25);
    }

    RecyclerView recyclerView;

    /**
     * The adapter wraps the static category list itself, so refreshAdapterBackground changes that
     * list in place and calls notifyDataSetChanged instead of setting a new adapter. The padding
     * is in raw pixels: 30 at the top and 20 at the bottom.
     */
    public void initGridViewBackground(FrameLayout layout) {
        recyclerView = new RecyclerView(this);
        FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(witdhScreen, LayoutParams.WRAP_CONTENT);
        lParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(lParam);
        recyclerView.setPadding(0, 30, 0, 20);
        backgroundAdapter = new RecyleViewAdapterNewVideo(this, nameTypeBackgroundSeverArray);
        // One column, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(backgroundAdapter);
        layout.addView(recyclerView);
    }

    /**
     * Has to run first among the layout builders, because it sets adSize and creates
     * videoContainer, which later builders use. The scroll area is the screen height minus 0.5%
     * and minus the banner height: for example, 2340 - 11 - 150 = 2179 px with a 150 px banner.
     */
    public void initLayoutScrollMain() {

        adSize = getAdSize();
        FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams((witdhScreen), heightScreen - (int) (heightScreen * 0.005) - adSize.getHeightInPixels(this));
        scrollLayoutParams.gravity = Gravity.TOP;
        mainScrollView = new ScrollView(this);
        mainScrollView.setLayoutParams(scrollLayoutParams);
        rootLayout.addView(mainScrollView);
        scrollContent = new LinearLayout(this);
        LayoutParams param = new FrameLayout.LayoutParams((witdhScreen), LayoutParams.WRAP_CONTENT);
        scrollContent.setLayoutParams(param);
        mainScrollView.addView(scrollContent);
        scrollContent.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams layoutTopParams = new FrameLayout.LayoutParams(witdhScreen, LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutButtomParams = new FrameLayout.LayoutParams(witdhScreen, LayoutParams.WRAP_CONTENT);
        layoutButtomParams.gravity = Gravity.TOP;

        videoContainer = new FrameLayout(this);
        topHolder = new FrameLayout(this);
        videoContainer.setLayoutParams(layoutTopParams);
        topHolder.setLayoutParams(layoutTopParams);

        // topHolder comes before videoContainer in the vertical stack.
        scrollContent.addView(topHolder);
        scrollContent.addView(videoContainer);
    }

    /**
     * Needs previewFrame from initVideoLayout. The TextureView is added after the overlay views
     * from prepear_data_effect1, so it draws above them until createVideoPlayPreview adds new
     * overlays on top. Registering this activity as the surface listener starts the whole chain,
     * because onSurfaceTextureAvailable begins segmentation.
     */
    public void initLayoutVideoAndCofirmButton() {

        //preview
        createMediaPlayer();
        textureView = new TextureView(this);
        float ratio = (float) MANAGER_DATA_VIDEO.video_size_X / MANAGER_DATA_VIDEO.video_size_Y;

        previewFrame.addView(textureView);
        textureView.setSurfaceTextureListener(this);
        // Both branches give the TextureView and the preview frame the same full-size centred
        // layout.
        if (ratio < 1f) {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewFrameParams.gravity = Gravity.CENTER;
            textureView.setLayoutParams(previewFrameParams);
            previewFrame.setLayoutParams(previewFrameParams);
        } else {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewFrameParams.gravity = Gravity.CENTER;
            textureView.setLayoutParams(previewFrameParams);
            previewFrame.setLayoutParams(previewFrameParams);
        }
        // With a loaded interstitial, every fourth build shows it and resets the count. Without
        // one the count keeps rising, so any later build that has an ad loaded shows it.
        interstitialCounter++;
        if (interstitialCounter >= 4) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                interstitialCounter = 0;
            }
        }
    }

    /**
     * Builds the top bar, 7% of the screen tall, holding a cancel button that opens the same
     * dialog as back and a next button.
     */
    public void initTitle() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        titleLayout = Util.createFrameTop(this, 0 * witdhScreen / 100, (0 * heightScreen / 100), witdhScreen, (int) (heightScreen * 7f / 100));
        rootLayout.addView(titleLayout);
        //cancel button
        ImageView cancelButton = Util.createImageViewLeft(this, (int) (witdhScreen * 4f / 100), (heightScreen * 0 / 100)
                , (int) (heightScreen * 3.5f / 100), (int) (heightScreen * 3.5f / 100));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/cancel.png")).apply(requestOptions).into(cancelButton);
        titleLayout.addView(cancelButton);
        cancelButton.setColorFilter(Color.WHITE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_Dialog();
            }
        });
        //next button
        ImageView nextBackgoundButton = Util.createImageViewRight(this, (int) (witdhScreen * 4f / 100), (heightScreen * 0 / 100), (int) (heightScreen * 5.5f / 100), (int) (heightScreen * 5f / 100));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/login.png")).apply(requestOptions).into(nextBackgoundButton);
        titleLayout.addView(nextBackgoundButton);
        // Next hands linkVideo to the save screen with encode=true and finishes this screen, so
        // returning from there does not come back here.
        nextBackgoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityGlitchUpdate.this, SaveActivityMediaEncoderGlitch.class);
                intent.putExtra("KEY_LINK_VIDEO", linkVideo);
                intent.putExtra("encode", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Fits the clip into a box 96% of the screen wide and 4.5/4 of that tall, 7% of the screen
     * height down so it clears the title bar. Portrait clips take the box height, and landscape or
     * square clips take its width. At 1080 px the box is 1036 x 1165; a 720x1280 clip (ratio
     * 0.5625) gives 655 x 1165, and a 1280x720 clip gives 1036 x 582.
     */
    public void initVideoLayout() {
        int layoutWidth = (int) (witdhScreen * 0.96);
        int layoutHeight = (int) (layoutWidth * 4.5 / 4.0);
        videoLayout = Util.createFrameTopCenter(this, 0, (int) ((heightScreen * 7f) / 100),
                layoutWidth, layoutHeight);
        videoContainer.addView(videoLayout);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        requestOptions.priority(Priority.HIGH);
        videoCard = new CardView(this);
        // The ratio is width over height from the shared video data, so a value below 1 means a
        // portrait clip.
        float ratio = (float) MANAGER_DATA_VIDEO.video_size_X / MANAGER_DATA_VIDEO.video_size_Y;
        if (ratio < 1f) {
            videoHeight = layoutHeight;
            videoWidth = (int) (videoHeight * ratio);
            FrameLayout.LayoutParams cardParam = new FrameLayout.LayoutParams(videoWidth, videoHeight);
            cardParam.gravity = Gravity.CENTER;
            videoCard.setLayoutParams(cardParam);
            videoCard.setRadius((int) (witdhScreen * 1.7f / 100));
            videoCard.setUseCompatPadding(true);
            videoFrame = Util.createFrameTop(this, 0, (int) ((heightScreen * 0f) / 100), videoWidth, videoHeight);
            previewFrame = Util.createFrameCenter(this, 0, 0, videoWidth, videoHeight);
        } else {
            videoWidth = layoutWidth;
            videoHeight = (int) (videoWidth / ratio);
            FrameLayout.LayoutParams cardParam = new FrameLayout.LayoutParams(videoWidth, videoHeight);
            cardParam.gravity = Gravity.CENTER;
            videoCard.setUseCompatPadding(true);
            videoCard.setLayoutParams(cardParam);
            videoCard.setRadius((int) (witdhScreen * 1.7f / 100));
            videoFrame = Util.createFrameTop(this, 0, (int) ((heightScreen * 0f) / 100), videoWidth, videoHeight);
            previewFrame = Util.createFrameCenter(this, 0, 0, videoWidth, videoHeight);
        }
        videoCard.addView(videoFrame);
        videoFrame.addView(previewFrame);
        videoLayout.addView(videoCard);
        // Puts in the placeholder background and an empty cut-out view, so the frame is not blank
        // while processing runs.
        prepear_data_effect1();
    }

    /**
     * Reserves a dark strip at the bottom for the banner: the banner height plus 0.5% of the
     * screen, with the ad 0.5% down from the strip's top. No ad is requested here;
     * processSegmentation loads one after the last image unless the purchase flag is set. A
     * half-transparent placeholder text is added to the same strip.
     */
    @SuppressLint("MissingPermission")
    public void loadAdViewButtomLayout() {
        //Banner button ad
        AdSize adSize = getAdSize();
        FrameLayout adViewButtom = Util.createFrameBottom(this, 0 * witdhScreen / 100, ((heightScreen * 0) / 100), witdhScreen, adSize.getHeightInPixels(this) + (int) (heightScreen * 0.5f / 100));
        rootLayout.addView(adViewButtom);
        bottomAdView = new AdView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, (int) (heightScreen * 0.5f / 100), 0, 0);
        bottomAdView.setLayoutParams(layoutParams);
        bottomAdView.setAdUnitId(AppConst.id_baner_admob1_design);
        bottomAdView.setAdSize(adSize);
        adViewButtom.addView(bottomAdView);
        adViewButtom.setBackgroundColor(Color.parseColor("#242424"));
        TextView textAd = new TextView(this);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams1.setMargins(0, (int) (heightScreen * 2.0f / 100), 0, 0);
        textAd.setLayoutParams(layoutParams1);
        textAd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textAd.setTypeface(textAd.getTypeface(), Typeface.NORMAL);
        textAd.setTextColor(Color.parseColor("#ffffff"));
        adViewButtom.addView(textAd);
        textAd.setText("Space for Ad. Loading Ad..");
        textAd.setAlpha(0.5f);
    }

    /**
     * Requests an interstitial. The field stays null until loading succeeds and is set back to
     * null on failure, which the null check in initLayoutVideoAndCofirmButton relies on.
     */
    public void loadAdmodFULL() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AppConst.id_full_admob, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * stockRequestCode and galleryRequestCode are the fields above, and 304 is the music picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Stock result: a returned path is used only when the file exists; a missing file shows a
        // toast, and a null path changes nothing.
        if (requestCode == stockRequestCode) {
            // Any other result leaves the background as it was.
            if (resultCode == RESULT_OK) {
                String path = intent.getStringExtra("data");
                if (path == null) {
                    return;
                }
                if (Util.checkExitFile(path)) {
                    if (Util.checkExitFile(path)) {
                        setBackgroundFromLink(path);
                    } else {
                        Toast.makeText(this, "Can't pick BG", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Can't pick BG", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        // Music picker result. A name longer than 20 characters is cut to 19 plus two dots, so a
        // 25-character name shows as 21 characters.
        if (requestCode == 304) {
            if (resultCode == RESULT_OK) {
                musicPath = intent.getStringExtra("new_music");
                String nameMusic = intent.getStringExtra("name_music");
                if (nameMusic.length() > 20) {
                    nameMusic = nameMusic.substring(0, 19) + "..";
                }
                this.musicNameText.setText(nameMusic);
                musicChanged = true;

                // The rebuild happens only once the preview surface exists; before that, the later
                // createVideoPlayPreview uses the intent's music. The old player is stopped, the
                // delete button is shown, and the temp output folder is emptied before the new
                // song is checked.
                if (previewSurface != null) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    deleteMusicButton.setVisibility(View.VISIBLE);
                    resetLayoutAgain();
                    //Re add music again
                    String pathVideoOut = AppUtil.getPath_Out_Video_Temp("new_audio.mp4");
                    // Removes earlier trim and mux outputs so that the new files are written
                    // fresh.
                    deleteDir(new File(AppUtil.getPath_Out_Video_Temp()));
                    String sourceVideoPath = AppUtil.getPath_source_video_ex();
                    String outVideoTemp = AppUtil.getPath_Out_Video_Temp("trim_audio.mp4");
                    musicChanged = true;
                    // A song file that does not exist ends the rebuild here, after the steps above
                    // have already run.
                    if (!Util.checkExitFile(musicPath)) return;
                    MANAGER_DATA_VIDEO.LINK_MUSIC = musicPath;
                    // Same two-step build as createVideoPlayPreview, but trimming the plain source
                    // clip and muxing the newly picked song into new_audio.mp4.
                    String cmmdTrim = "-ss 0:0:0" + " -i " + sourceVideoPath + " -t " + (float) MANAGER_DATA_VIDEO.duration_video / 1000 + " -c copy " + outVideoTemp;
                    String[] addMusic = {"-i", outVideoTemp, "-i",
                            musicPath, "-codec", "copy", "-shortest", "-s", MANAGER_DATA_VIDEO.video_size_X + "x" + MANAGER_DATA_VIDEO.video_size_Y, pathVideoOut};

                    final ArrayList<String[]> cmsArrays = new ArrayList<>();
                    cmsArrays.add(cmmdTrim.split(" "));
                    cmsArrays.add(addMusic);
                    if (!isFinishing()) {
                        DialogLoading.getNewInstance(this, "Creating..", false).show();
                    }

                    exeFFmpeg(cmsArrays, 0, pathVideoOut);
                }

            }
            // A cancelled pick only sets musicCancelled, and the current soundtrack stays.
            if (resultCode == RESULT_CANCELED) {
                musicCancelled = true;
            }
        }
        // The gallery result is read from MANAGER_DATA.list_photo_link, not from the intent,
        // whatever the result code is. The first photo becomes the background if its file exists.
        if (requestCode == galleryRequestCode) {
            if (backgroundImage != null) {
                backgroundImage.setBackgroundResource(0);
            }
            if (MANAGER_DATA.list_photo_link.size() > 0) {
                String linkPhotoback = MANAGER_DATA.list_photo_link.get(0);
                if (Util.checkExitFile(linkPhotoback)) {
                    setBackgroundFromLink(linkPhotoback);
                } else {
                    Toast.makeText(this, "Can't pick BG", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Can't pick BG", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the screen in a fixed order. The screen size comes first, because every builder uses
     * it. Then come the scroll area (which sets adSize), the banner strip, the title, the video
     * box, the preview and TextureView, the bottom toolbar, the background panel, the gradients
     * and the music card. Views added later to rootLayout are drawn above earlier ones. Processing
     * itself starts later, in onSurfaceTextureAvailable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Window window = this.getWindow();
            View decorView = getWindow().getDecorView();
            // Errors while styling the window are printed and ignored, so the screen is still
            // built.
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#202020"));
            window.setNavigationBarColor(Color.parseColor("#2f2f2f"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.main);
        // The orientation request is skipped on API level 26 and left unspecified on every other
        // level.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        sourceLink = getIntent().getStringExtra("source_link");
        getIntent().getStringExtra("icon_link");
        Display display = getWindowManager().getDefaultDisplay();
        // Deprecated Display getters that give the size in pixels. They are written to the statics
        // that all the layout code reads.
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#202020"));
        //ad initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        getIntent().getStringExtra("link_video");
        // The clip's frame count at FRAME_FPT1: 10000 ms at 30 gives 300.
        MANAGER_DATA_VIDEO.NUMBER_FRAME = (int) (MANAGER_DATA_VIDEO.FRAME_FPT1 * MANAGER_DATA_VIDEO.duration_video / 1000);
        // Builder order matters: each step uses views or sizes created by the step before it, as
        // noted on each builder.
        initLayoutScrollMain();
        loadAdViewButtomLayout();
        initTitle();
        initVideoLayout();
        initLayoutVideoAndCofirmButton();
        initBottomFeature();
        createBackgroundPanel();
        addGradient();
        initBottomMusic();
    }

    /**
     * Static queue of work items that can be added from any thread. queueRunner runs them on the
     * looper that mainHandler was created with.
     */
    protected static final Queue<Callable<Object>> callableQueue = new ConcurrentLinkedQueue<>();
    protected static final Handler mainHandler = new Handler();

    // Drains the queued callables, then reschedules itself every 250 ms
    protected static final Runnable queueRunner = new Runnable() {
        @Override
        public void run() {
            Callable<Object> c;
            do {
                c = callableQueue.poll();
                if (c != null) {
                    try {
                        // Exceptions are swallowed, so one failing item does not stop the rest of
                        // the drain.
                        c.call();
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
            } while (c != null);
            // Rescheduled after every drain, so once posted it polls every 250 ms until it is
            // removed from the handler.
            mainHandler.postDelayed(this, 250);
        }
    };

    /**
     * Releases the player and the surface, then clears the static background lists and stops the
     * analyzer. The first try also catches native link errors and the exception from a null
     * surface. The analyzer's stop declares IOException, which is why the second block has its own
     * try.
     */
    @Override
    protected void onDestroy() {
        try {
            releaseMediaPlayer();
            previewSurface.release();
            this.previewSurface = null;
            textureView = null;
        } catch (UnsatisfiedLinkError | Exception unused) {
        }
        try {
            // Clearing the static lists makes the next screen fetch backgrounds from the server
            // again.
            nameTypeBackgroundSeverArray.clear();
            BackgroundSeverArray.clear();
            if (segmentationAnalyzer != null) {
                segmentationAnalyzer.stop();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    boolean isResume;
    static boolean wasPaused;

    /**
     * Pauses playback and records the pause in the static flag, which onResume uses to restart
     * from the beginning.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        wasPaused = true;
        Log.d("Pause", wasPaused + "");
        super.onPause();
    }

    /**
     * After a pause, the cut-out view is resized and playback restarts from 0 with frame swapping
     * turned on. On a resume with no pause before it, wasPaused is false and nothing restarts.
     * Because wasPaused is static, a pause in another instance also counts here.
     */
    @Override
    protected void onResume() {
        try {
            Log.d("Pause", wasPaused + "");
            if (wasPaused) {
                resetLayoutAgain();
                if (mediaPlayer != null) {
                    // Restarting at 0 keeps the player position and the cut-out numbering starting
                    // together.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
                isPlaying = true;

            }
            wasPaused = false;
            isResume = false;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
        }
        super.onResume();
    }

    /**
     * Entry point of processing. It wraps the texture in previewSurface for loadMedia, resizes the
     * cut-out view, stops any playback, and then segments the images in the folder named by the
     * link_jpg extra.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        previewSurface = new Surface(surface);
        resetLayoutAgain();
        if (mediaPlayer != null)
            mediaPlayer.stop();
        removeBackgroudSereis(getIntent().getStringExtra("link_jpg"));

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning false keeps the TextureView from releasing the SurfaceTexture when it is
     * destroyed; previewSurface itself is released in onDestroy.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }


    /**
     * Creates a fresh player. It is called before the TextureView is created, so loadMedia has a
     * player by the time a surface exists.
     */
    private void createMediaPlayer() {
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Shows the cut-out frame that matches the current playback position
        // Both the player state and the isPlaying flag must agree. The flag is cleared in onPause
        // and set again in onResume or when playback starts.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && isPlaying) {
            // Turns playback time into the number of a cut-out file, counted from 1 as the encoder
            // counts its frames. The long cast keeps the product out of int range. For example,
            // 2500 ms at FRAME_FPT1 = 30 gives round(75000 / 1000f) + 1 = 76, so d76.png is looked up.
            int frameVideoPlay = Math.round((long) mediaPlayer.getCurrentPosition() * MANAGER_DATA_VIDEO.FRAME_FPT1 / 1000f) + 1;
            // Only numbers inside the clip are used. With FRAME_FPT1 = 30 and duration_video =
            // 10000 ms NUMBER_FRAME is 300, so 1 to 300 pass and anything later is ignored.
            if (frameVideoPlay >= 0 && frameVideoPlay <= MANAGER_DATA_VIDEO.NUMBER_FRAME && isPlaying) {
                // 60% of the width and that divided by 0.5625: 648 x 1152 at 1080 px.
                previewWidth = (int) (witdhScreen * 0.6);
                previewHeight = (int) (witdhScreen * 0.6 / 0.5625f);
                try {
                    // A PNG cut-out is tried first, then a JPG with the same number. If neither
                    // exists, the previously shown bitmap stays.
                    if (Util.checkExitFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + (frameVideoPlay) + ".png")) {
                        BitmapFactory.Options options1 = new BitmapFactory.Options();
                        Bitmap bitmapFontImage = BitmapFactory.decodeFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + (frameVideoPlay) + ".png", options1);
                        // frameImage can be null while prepear_data_effect is replacing the views.
                        // The old bitmap is cleared before the new one is set.
                        if (frameImage != null) {
                            frameImage.setImageBitmap(null);
                            frameImage.destroyDrawingCache();
                            frameImage.setImageBitmap(bitmapFontImage);
                        }
                    } else if (Util.checkExitFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + (frameVideoPlay) + ".jpg")) {
                        BitmapFactory.Options options1 = new BitmapFactory.Options();
                        Bitmap bitmapFontImage = BitmapFactory.decodeFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d" + (frameVideoPlay) + ".jpg", options1);
                        if (frameImage != null) {
                            frameImage.setImageBitmap(null);
                            frameImage.destroyDrawingCache();
                            frameImage.setImageBitmap(bitmapFontImage);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }


    /**
     * Opens a colour picker. A chosen colour is stored as in clickItemBackgroundColor: a gradient
     * with equal stops and an empty video background link.
     */
    public void pickBackgroundColorPick(String color) {
        new ColorPickerDialog
                .Builder(this)
                .setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, @NotNull String colorHex) {
                        backgroundImage.setImageBitmap(null);
                        MANAGER_DATA_VIDEO.link_background_video = "";
                        MANAGER_DATA_VIDEO.GRADIENT = new Gradient(Color.parseColor(colorHex), Color.parseColor(colorHex));
                        backgroundImage.setBackgroundColor(Color.parseColor(colorHex));
                    }
                }).show();
    }

    /**
     * Asks the gallery for at most one photo. The result is read in onActivityResult from
     * MANAGER_DATA.list_photo_link.
     */
    public void pickBackgroundGallery(String color) {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("limit_number", 1);
        startActivityForResult(intent, galleryRequestCode);
    }

    ImageView frameImage;

    /**
     * Replaces the two overlay views with fresh ones. backgroundImage, starting green, is added
     * first and frameImage second, so the cut-out draws over the background and both draw over
     * views added earlier, such as the TextureView. The old views are removed first so repeated
     * calls do not stack copies. Both ratio branches give the same full-size layout.
     */
    public void prepear_data_effect() {
        if (frameImage != null) {
            previewFrame.removeView(frameImage);
            frameImage = null;
        }
        if (backgroundImage != null) {
            previewFrame.removeView(backgroundImage);
            backgroundImage = null;
        }
        frameImage = new ImageView(this);
        backgroundImage = new ImageView(this);
        backgroundImage.setBackgroundColor(Color.GREEN);
        float ratio = (float) MANAGER_DATA_VIDEO.video_size_X / MANAGER_DATA_VIDEO.video_size_Y;
        if (ratio < 1f) {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewFrameParams.gravity = Gravity.CENTER;
            frameImage.setLayoutParams(previewFrameParams);
            backgroundImage.setLayoutParams(previewFrameParams);
        } else {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewFrameParams.gravity = Gravity.CENTER;
            frameImage.setLayoutParams(previewFrameParams);
            backgroundImage.setLayoutParams(previewFrameParams);
        }

        previewFrame.addView(backgroundImage);
        previewFrame.addView(frameImage);
    }

    /**
     * Same as prepear_data_effect, and it also loads a placeholder asset into the background at
     * the video size.
     */
    public void prepear_data_effect1() {
        if (frameImage != null) {
            previewFrame.removeView(frameImage);
            frameImage = null;
        }
        if (backgroundImage != null) {
            previewFrame.removeView(backgroundImage);
            backgroundImage = null;
        }
        frameImage = new ImageView(this);
        backgroundImage = new ImageView(this);
        backgroundImage.setBackgroundColor(Color.GREEN);
        float ratio = (float) MANAGER_DATA_VIDEO.video_size_X / MANAGER_DATA_VIDEO.video_size_Y;
        if (ratio < 1f) {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewFrameParams.gravity = Gravity.CENTER;
            frameImage.setLayoutParams(previewFrameParams);
            backgroundImage.setLayoutParams(previewFrameParams);
        } else {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewFrameParams.gravity = Gravity.CENTER;
            frameImage.setLayoutParams(previewFrameParams);
            backgroundImage.setLayoutParams(previewFrameParams);
        }

        previewFrame.addView(backgroundImage);
        previewFrame.addView(frameImage);
        // Fresh options for each load: memory and disk caches are skipped, and the image is
        // centre-cropped to videoWidth x videoHeight.
        RequestOptions glideOptions = new RequestOptions();
        glideOptions.skipMemoryCache(true);
        glideOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        glideOptions.centerCrop();
        glideOptions.override(videoWidth, videoHeight);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/tr_p.jpg")).apply(glideOptions).into(backgroundImage);

    }

    /**
     * Rebuilds the category list with Color and Gradient first, then each server type once, in the
     * order it first appears. For example, types A, B, A, Color give Color, Gradient, A, B,
     * because a server type equal to a built-in name is merged with it. The adapter is told only
     * after the list is complete.
     */
    public void refreshAdapterBackground() {
        nameTypeBackgroundSeverArray.clear();
        nameTypeBackgroundSeverArray.add("Color");
        nameTypeBackgroundSeverArray.add("Gradient");
        boolean checkData;

        for (int i = 0; i < BackgroundSeverArray.size(); i++) {
            checkData = false;
            for (int j = 0; j < nameTypeBackgroundSeverArray.size(); j++) {
                if (nameTypeBackgroundSeverArray.get(j).equals(BackgroundSeverArray.get(i).type)) {
                    checkData = true;
                }
            }
            if (!checkData) {
                nameTypeBackgroundSeverArray.add(BackgroundSeverArray.get(i).type);

            }
        }
        backgroundAdapter.notifyDataSetChanged();

    }

    /**
     * Empties the cut-out output folder, creates the segmentation analyzer and collects the images
     * in the folder at path. If the folder cannot be listed, the screen reports cancel and closes.
     */
    public void removeBackgroudSereis(String path) {
        Util.deleteDir(new File(AppUtil.getPath_Out_Temp()));
        AppUtil appUtil = new AppUtil(this);

        // Create an analyzer.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(false).setAnalyzerType(0).setScene(2).create();
        // One analyzer serves the whole run; processSegmentation hands it one frame at a time.
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        File srcFolder = new File(path);
        File[] listFile = srcFolder.listFiles();
        if (listFile != null) {
            List<String> listImage = new ArrayList<>();
            for (int i = 0; i < listFile.length; i++) {
                // contains matches .jpg or .bmp anywhere in the file name, not only at the end.
                if (listFile[i].getName().contains(".jpg") || listFile[i].getName().contains(".bmp")) {
                    listImage.add(listFile[i].getPath());
                }
            }
            // listFiles has no order: frame files are put in frame order (shorter numbers first).
            Collections.sort(listImage, (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
            // The dialog is shown before the first step so that statusText and progressBar already
            // point at its views.
            showDialogProcess();
            processSegmentation(0, listImage);
        } else {
            // The user is told, the waiting caller, if any, gets cancel, and the screen closes.
            Toast.makeText(this, "Can't remove background", Toast.LENGTH_LONG).show();
            if (MainActivity.result != null)
                MainActivity.result.success("cancel");
            finish();
        }


    }

    /**
     * Segments the images one at a time. Each call handles listImage[index], and the next call is
     * made only from the success or failure listener, or directly when a file cannot be decoded,
     * so at most one analysis task is in flight. currentBitmap, currentFrame and segmentationTask
     * always refer to the image being analysed.
     */
    void processSegmentation(final int index, final List<String> listImage) {
        // Output folder for the numbered cut-outs, the same folder removeBackgroudSereis emptied.
        final String pathOut = AppUtil.getPath_Out_Temp();
        // Past the last image, the dialog is closed and the bottom banner is loaded unless the
        // purchase flag is set. The folder is then published as LINK_PNGS for
        // onSurfaceTextureUpdated, and the playable clip is built. An empty list comes straight
        // here.
        if (index >= listImage.size()) {
            //remove dialog remove background
            try {
                processDialog.dismiss();
            } catch (Exception e) {
            }
            // The banner slot reserved by loadAdViewButtomLayout is filled only at this point.
            if (!AppConst.STATUS_PURCHASE) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bottomAdView.loadAd(adRequest);
                } catch (Exception e) {
                }
            }
            MANAGER_DATA_VIDEO.LINK_PNGS = pathOut;
            createVideoPlayPreview();
            return;
        }
        String link_image = listImage.get(index);
        try {
            // A file that decodes to null, or that throws, is skipped by recursing directly. A
            // long run of bad files therefore makes the call stack deeper.
            Bitmap bitmap = BitmapFactory.decodeFile(link_image);
            currentBitmap = bitmap;
            if (bitmap == null) {
                processSegmentation(index + 1, listImage);
                return;
            }
        } catch (Exception e) {
            processSegmentation(index + 1, listImage);
            return;
        }
        // asyncAnalyseFrame returns at once, and the listeners below continue the chain.
        currentFrame = MLFrame.fromBitmap(currentBitmap);

        // Create an analyzing task.
        segmentationTask = segmentationAnalyzer.asyncAnalyseFrame(currentFrame);

        segmentationTask.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation mlImageSegmentationResults) {
                // Transacting logic for segment success.
                String photoName = "d" + (index + 1) + ".png";
                // The file name comes from the list position, counted from 1, not from the source
                // file name, and must match the lookup in onSurfaceTextureUpdated and the encoder.
                // An image that fails to decode is skipped and leaves no dN.png for its index, so the preview
                // keeps the previous cut-out for that frame. PNG keeps the alpha of the cut-out
                // foreground.
                Util.savePhotoBitmap(mlImageSegmentationResults.getForeground(), pathOut, photoName);
                Log.d("xxx", pathOut + "/" + photoName);
                // Progress is measured before the image is counted. Index 30 of 120 gives 25%, and
                // the last image shows 119/120, about 99%, before the dialog closes.
                float percent = listImage.size() > 0 ? (float) index / (float) listImage.size() : 0f;
                percent = percent * 100;
                int valueRender = Math.round(percent);
                Log.d("xxx", (valueRender > 100 ? 100 : valueRender) + "");
                if (progressBar != null) {
                    progressBar.setProgress(percent);
                    progressBar.setText("" + Math.round(percent));
                }
                if (statusText != null) {
                    // Shows the zero-based index, for example Removing..30/120.
                    statusText.setText("Removing.." + index + "/" + listImage.size());
                }
                processSegmentation(index + 1, listImage);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Skipped like an image that cannot be decoded, so the run still ends.
                processSegmentation(index + 1, listImage);
            }
        });
    }

    /**
     * Loads a template's data/bottom.jpg into the background at video size without caching. It
     * records the file as link_background_video and sets GRADIENT to two stops of 0, which is
     * transparent in ARGB. If the file is missing, only the image is cleared.
     */
    void showSavedBackground(String path) {
        backgroundImage.setImageBitmap(null);
        RequestOptions glideOptions = new RequestOptions();
        glideOptions.skipMemoryCache(true);
        glideOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        glideOptions.centerCrop();
        glideOptions.override(videoWidth, videoHeight);
        if (Util.checkExitFile(path + "/data/bottom.jpg")) {
            MANAGER_DATA_VIDEO.link_background_video = path + "/data/bottom.jpg";
            MANAGER_DATA_VIDEO.GRADIENT = new Gradient(0, 0);
            Glide.with(this).load(path + "/data/bottom.jpg").apply(glideOptions).into(backgroundImage);
        }
    }

    /**
     * Same as showSavedBackground, but for any image file path; stock and gallery picks use it.
     */
    void setBackgroundFromLink(String path) {
        backgroundImage.setImageBitmap(null);
        RequestOptions glideOptions = new RequestOptions();
        glideOptions.skipMemoryCache(true);
        glideOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        glideOptions.centerCrop();
        glideOptions.override(videoWidth, videoHeight);
        if (Util.checkExitFile(path)) {
            MANAGER_DATA_VIDEO.link_background_video = path;
            MANAGER_DATA_VIDEO.GRADIENT = new Gradient(0, 0);
            Glide.with(this).load(path).apply(glideOptions).into(backgroundImage);
        }
    }

    /**
     * Fixes the cut-out view at 60% of the width by that over 0.5625, which is 648 x 1152 at 1080
     * px, centred. Only the current view is resized: views created later by prepear_data_effect
     * stay full size until this runs again.
     */
    public void resetLayoutAgain() {
        if (frameImage != null) {
            FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.6), (int) (witdhScreen * 0.6 / 0.5625f));
            previewFrameParams.gravity = Gravity.CENTER;
            frameImage.setLayoutParams(previewFrameParams);
        }
    }

    /**
     * Starts one template download at a time, doing nothing while downloadDialog is set.
     * Dismissing the dialog before the downloader reports finished cancels it and shows a toast.
     * Any earlier downloader is cancelled before a new one starts with the dialog, a URL built
     * from the name, and the type.
     */
    public void showDialogBackgroundDownload(final String name, final String type) {
        if (downloadDialog == null) {
            downloadDialog = DialogLoading.getNewProcess_Have_percent(this, "Downloading Template...", true);
            downloadDialog.show();
            downloadDialog.setCancelable(true);
            downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!backgroundDownloader.isFinish()) {
                        dialog.dismiss();
                        backgroundDownloader.cancelDow();
                        downloadDialog = null;
                        Toast.makeText(MainActivityGlitchUpdate.this, "Download was cancel", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            String link_download = AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(name);
            // Cancelling the previous downloader first means only one of them is bound to the
            // current dialog.
            if (backgroundDownloader != null) {
                backgroundDownloader.cancelDow();
                backgroundDownloader = null;
            }
            backgroundDownloader = new DownloadAllDataVideoBackground(this, downloadDialog, link_download, name, type);
            backgroundDownloader.execute();
        }
    }

    DownloadAllDataVideoBackground backgroundDownloader;

    /**
     * Builds the segmentation progress dialog, replacing any earlier one, and points statusText
     * and progressBar at its views for processSegmentation. It is 80% by 74% of the screen width
     * (864 x 799 at 1080 px). The Cancel button sits 74% minus 12% of the width down: 799 - 129 =
     * 670 px.
     */
    public void showDialogProcess() {
        try {
            if (processDialog != null) {
                if (processDialog.isShowing()) {
                    processDialog.dismiss();
                }
                processDialog = null;
            }
            processDialog = new Dialog(this);
            processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            processDialog.setContentView(R.layout.layout_rate);
            processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            processDialog.show();
            // Not cancelable, so back and outside taps cannot close it while frames are being
            // processed; the Cancel button is the way out.
            processDialog.setCancelable(false);
            FrameLayout layout = processDialog.findViewById(R.id.layoutRoot);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.74));
            p.gravity = Gravity.CENTER;
            layout.setLayoutParams(p);

            //Add tittle
            FrameLayout fm = Util.createFrameCenter(this, 0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layout.addView(fm);
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(Color.parseColor("#ffffff"));
            fm.setBackground(gd2);
            fm.setAlpha(1f);
            TextView title = Util.createTextViewTopCener(getApplicationContext(), ((0 * witdhScreen) / 100), ((heightScreen * 1) / 100), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            Typeface ralewayFont = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
            title.setText("Remove Frame");
            title.setTextColor(Color.parseColor("#0f80f5"));
            title.setTypeface(ralewayFont, Typeface.BOLD);
            title.setLetterSpacing(0.1f);
            layout.addView(title);
            FrameLayout frameLayout = Util.createFrameTop(this, 0, (int) ((heightScreen * 5.5f / 100)), ((witdhScreen * 75) / 100), (int) ((heightScreen * 0.15) / 100));
            frameLayout.setBackgroundColor(Color.parseColor("#afafc0"));
            layout.addView(frameLayout);
            statusText = Util.createTextViewTopCener(getApplicationContext(), ((0 * witdhScreen) / 100), (int) ((heightScreen * 6f) / 100), ((witdhScreen * 69) / 100), LayoutParams.WRAP_CONTENT);
            statusText.setText("Removing.. ");
            Util.setTextAppearance(statusText, this, android.R.style.TextAppearance_Small);
            statusText.setGravity(Gravity.CENTER);
            statusText.setTypeface(ralewayFont, Typeface.BOLD);
            statusText.setLetterSpacing(0.09f);
            statusText.setTextColor(Color.parseColor("#9ba8bb"));
            layout.addView(statusText);
            progressBar = new CircleProgressBar(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (witdhScreen * 0.26), (int) (witdhScreen * 0.26));
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = (int) (witdhScreen * 0.26);
            progressBar.setLayoutParams(layoutParams);
            layout.addView(progressBar);

            progressBar.setProgressColor(Color.parseColor("#0f80f5"));
            progressBar.setBackgroundColor(Color.parseColor("#afc9f5"));

            progressBar.setMaxValue(100f);
            progressBar.setProgress(0);
            progressBar.setSuffix("%");
            progressBar.setStrokeWidth(witdhScreen / 140);
            progressBar.setBackgroundWidth(witdhScreen / 140);
            progressBar.setPrefix("");
            progressBar.setTextColor(Color.parseColor("#0f80f5"));
            progressBar.setTextSize(witdhScreen / 25);
            FrameLayout cancelButton = Util.createFrameTopCenter(this, -(witdhScreen * 0 / 100), (int) (witdhScreen * 0.74 - (int) (witdhScreen * 0.12)), (witdhScreen * 29 / 100)
                    , (witdhScreen * 8 / 100));
            layout.addView(cancelButton);
            GradientDrawable gra = new GradientDrawable();
            gra.setCornerRadius((int) (witdhScreen * 1f / 100));
            gra.setColor(Color.parseColor("#afafc0"));
            cancelButton.setBackground(gra);

            TextView canCelText = Util.createTextViewCenter(getApplicationContext(), ((0 * witdhScreen) / 100), ((heightScreen * 0) / 100), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            canCelText.setText("Cancel");
            Util.setTextAppearance(canCelText, this, android.R.style.TextAppearance_Small);
            canCelText.setGravity(Gravity.CENTER);
            canCelText.setTypeface(canCelText.getTypeface(), Typeface.BOLD);
            canCelText.setLetterSpacing(0.09f);
            canCelText.setTextColor(Color.parseColor("#ffffff"));
            cancelButton.addView(canCelText);

            //ad view
            processAdView = new AdView(this);
            // -1 is LayoutParams.MATCH_PARENT.
            FrameLayout.LayoutParams layAdView = new FrameLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
            layAdView.gravity = Gravity.BOTTOM;
            processAdView.setLayoutParams(layAdView);
            processAdView.setAdUnitId(AppConst.id_baner_admob1_design);
            // Uses the field set in initLayoutScrollMain, so that method has to run before this
            // dialog opens.
            processAdView.setAdSize(adSize);
            layout.addView(processAdView);
            if (!AppConst.STATUS_PURCHASE) {
                AdRequest adRequest = new AdRequest.Builder().build();
                processAdView.loadAd(adRequest);
            }
            // Once an ad loads, the dialog grows to 76% of the width plus the banner height, so
            // that the ad fits under the Cancel button.
            processAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdSize adSize = getAdSize();
                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (witdhScreen * 0.8), (int) (witdhScreen * 0.76 + adSize.getHeightInPixels(MainActivityGlitchUpdate.this)));
                    p.gravity = Gravity.CENTER;
                    layout.setLayoutParams(p);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

            });

            // Cancel ends the run the same way as Leave in exit_Dialog: the analyzer is stopped,
            // then cancel is reported and the screen finishes, or MainActivity is restarted in a
            // new task.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exitDialog != null) exitDialog.dismiss();
                        if (segmentationAnalyzer != null) {
                            segmentationAnalyzer.stop();
                        }
                    } catch (Exception e) {
                    }

                    if (MainActivity.result != null) {
                        try {
                            MainActivity.result.success("cancel");
                        } catch (Exception e) {
                        }
                        finish();
                    } else {
                        Intent intent1 = new Intent(MainActivityGlitchUpdate.this, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.putExtra("finish", true);
                        startActivity(intent1);
                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Uses the cached server list when it has entries. Otherwise it cancels any loader that is
     * running, shows just Color and Gradient, and starts LoadDataBackgroundVideo with the shared
     * list to fill.
     */
    public void taskLoadBackgroundServer() {
        if (BackgroundSeverArray.size() > 0) {
            refreshAdapterBackground();
        } else {
            // Load data from the server
            if (backgroundLoader != null) {
                backgroundLoader.stopLOADATA();
                backgroundLoader = null;
            }
            // Emptying the list before the refresh leaves only the two built-in categories visible
            // while the loader works.
            BackgroundSeverArray.clear();
            refreshAdapterBackground();
            backgroundLoader = new LoadDataBackgroundVideo(this, BackgroundSeverArray,true);
            backgroundLoader.execute();
            return;
        }
    }

}
