/*
 * Sets up the app's folders and lays out the title and four entry cards, each with its own click
 * action. The photo entry opens GalleryActivity and, on result, stores the picked photo's path and
 * width/height ratio in MANAGER_DATA before opening the editor. The video entry lets the user pick
 * any video and passes it to openVideoBackground. That method runs FFmpeg and
 * MediaMetadataRetriever on a worker thread, then opens MainActivityGlitchUpdate on the UI thread.
 */
package com.video.ai_background.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.stickerview.DesignActivityNew;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;
import com.video.ai_background.standin.FFmpeg;

import java.io.File;

/**
 * The launcher: sets up the app's folders and opens each tool. The tools finish back to it by
 * starting it again with the "finish" extra in a fresh task.
 */
public class MainActivity extends Activity {

    /** The answer channel of a host that embeds the tools; this app sets none. */
    public interface Result {
        void success(Object result);
    }

    /**
     * Static, so it outlives this activity. When it is null, the Home button of the save screen
     * restarts this activity instead of calling it.
     */
    public static Result result;
    static final int VIDEO_REQUEST = 5301;

    int witdhScreen;
    int heightScreen;
    FrameLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // AppUtil is constructed with this activity before any of its static path helpers are
        // used.
        new AppUtil(this);
        AppUtil.createAllFolderIfNotExit();

        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#202020"));

        // The values -2 and -1 passed to the Util helpers are WRAP_CONTENT and MATCH_PARENT.
        TextView title = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.06), -2, -2);
        title.setText(getString(R.string.app_name));
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Large);
        title.setTextColor(Color.WHITE);
        rootLayout.addView(title);

        addEntry(0, "Photo editor", v -> startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("limit_number", 1), 74034));
        addEntry(1, "Video background", v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), VIDEO_REQUEST));
        addEntry(2, "Camera background", v -> startActivity(new Intent(this, CameraActivity.class)));
        addEntry(3, "My Videos", v -> startActivity(new Intent(this, MyVideoActivity2.class)));
    }

    /**
     * The photo picked for the editor is also its "Orginal" background and canvas ratio (width / height).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO_REQUEST && resultCode == RESULT_OK && data != null) {
            openVideoBackground(Util.getPathFromUri(this, data.getData()));
        }
        if (requestCode == 74034 && resultCode == RESULT_OK) {
            // Only the first picked photo is used, because the gallery was opened with a limit of
            // 1.
            String path = MANAGER_DATA.list_photo_link.get(0);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With this flag only the header is read, to get outWidth and outHeight, and no pixels
            // are loaded. Worked example: a 3000 by 4000 photo gives a ratio of 0.75.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            MANAGER_DATA.LINK_ORGINAL_IMAGE = path;
            MANAGER_DATA.ORGINAL_RATIO = (float) bounds.outWidth / bounds.outHeight;
            startActivity(new Intent(this, DesignActivityNew.class).putExtra("path_image", path));
        }
    }

    void addEntry(int index, String label, View.OnClickListener listener) {
        // Cards are spaced 13% of the height apart around the centre, at offsets from -0.195 for
        // index 0 to +0.195 for index 3. Each is 10% tall, which leaves a 3% gap between them.
        CardView card = Util.createCardViewCenter(this, 0, (int) (heightScreen * (index - 1.5f) * 0.13f), (int) (witdhScreen * 0.8), (int) (heightScreen * 0.1));
        card.setCardBackgroundColor(Color.parseColor("#fd436b"));
        card.setRadius(heightScreen * 0.02f);
        TextView text = Util.createTextViewCenter(this, 0, 0, -1, -1);
        text.setText(label);
        Util.setTextAppearance(text, this, android.R.style.TextAppearance_Medium);
        text.setTextColor(Color.WHITE);
        card.addView(text);
        card.setOnClickListener(listener);
        rootLayout.addView(card);
    }

    /**
     * The video background maker's start: the picked clip goes without its sound, at FRAME_FPT1 so
     * that its frames are the cut-outs one to one, to the video folder (the maker adds the sound
     * back as its music), its size and length to MANAGER_DATA_VIDEO, its frames at FRAME_FPT1 to
     * numbered .jpg files, and its sound, when it has one, to a file of its own.
     */
    void openVideoBackground(final String path) {
        // The dialog blocks input until the worker posts back to the UI thread.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading..");
        new Thread() {
            @Override
            public void run() {
                final String frames = AppUtil.getPath_Out_Frame_Temp();
                String music = null;
                // Empties the frame folder first so that frames from a longer earlier clip cannot
                // remain after the new ones.
                Util.deleteDir(new File(frames));
                Util.createDirIfNotExistsFullPaht(frames);
                // The -y flag overwrites the previous clip, and -an drops its sound.
                FFmpeg.execute(new String[]{"-y", "-i", path, "-an", "-r", "" + MANAGER_DATA_VIDEO.FRAME_FPT1, AppUtil.getPath_source_video_ex()});
                // The %05d pattern numbers the frames with five digits, as 00001.jpg, 00002.jpg
                // and so on.
                FFmpeg.execute(new String[]{"-i", path, "-r", "" + MANAGER_DATA_VIDEO.FRAME_FPT1, frames + "/%05d.jpg"});
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    // A clip turned by 90 or 270 degrees shows its height as its width.
                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    boolean turned = "90".equals(rotation) || "270".equals(rotation);
                    MANAGER_DATA_VIDEO.video_size_X = Integer.parseInt(retriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    MANAGER_DATA_VIDEO.video_size_Y = Integer.parseInt(retriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // The duration is stored in milliseconds, as the retriever reports it.
                    MANAGER_DATA_VIDEO.duration_video = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                        music = AppUtil.getPath_Out_Audio_Temp(".m4a");
                        // The -vn flag writes only the sound, into the .m4a file.
                        FFmpeg.execute(new String[]{"-i", path, "-vn", music});
                    }
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed so that the UI runnable can read the audio path; it is
                // null when the clip has no sound or reading failed.
                final String linkMusic = music;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        startActivity(new Intent(MainActivity.this, MainActivityGlitchUpdate.class)
                                .putExtra("link_jpg", frames).putExtra("link_music", linkMusic));
                    }
                });
            }
        }.start();
    }
}
