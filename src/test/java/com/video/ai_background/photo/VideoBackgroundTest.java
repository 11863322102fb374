/*
 * Runs the video background maker end to end. setUp makes the test clip with ffmpeg once per run
 * and registers its real size, length and sound with the metadata shadow. It also makes the media
 * player shadow answer durations by probing files the app writes, starts the content server and
 * opens MainActivity. pickClip, openMaker, cutOut and strip each build on the step before, so a
 * test calls the deepest one it needs. The tests check frame extraction, the cut-out, the preview
 * clip, each background source, music changes, export and the exit paths.
 */
package com.video.ai_background.photo;

import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.music.ListMusicActivity;
import com.video.ai_background.photo.music.MusicMedia;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;
import com.video.ai_background.photo.stickerview.StockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The video background maker from MainActivity's "Video background" entry, on a real clip made by
 * ffmpeg at 25 fps: a bright person-like shape (head and body) walking right over a plain blue
 * ground, with a tone as its sound.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBackgroundTest {
    static File clip;
    /**
     * Created on first use and kept static, so media files made in one test are reused by later
     * tests in the same JVM.
     */
    static File DIR;

    MainActivity main;
    MainActivityGlitchUpdate maker;

    static String run(String... cmd) throws Exception {
        // stderr is merged into stdout, so the trimmed output returned doubles as the failure
        // message when the exit code isn't 0.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** A media file made once per run by ffmpeg from lavfi sources (picture and/or sound). */
    static File media(String name, String... sources) throws Exception {
        if (DIR == null) DIR = java.nio.file.Files.createTempDirectory("video-test").toFile();
        File f = new File(DIR, name);
        // An existing file is reused as is, so each name must stay tied to one set of sources.
        if (!f.exists()) {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error"));
            // Each source becomes its own -f lavfi -i input; e.g. the picture graph and the sine
            // tone give two inputs. -shortest then ends the file with the shorter input.
            for (String source : sources) cmd.addAll(Arrays.asList("-f", "lavfi", "-i", source));
            cmd.addAll(Arrays.asList("-shortest", f.getPath()));
            run(cmd.toArray(new String[0]));
        }
        return f;
    }

    static String probe(File f, String entries) throws Exception {
        // nw=1:nk=1 prints bare values, one per line, with no section wrappers or keys. For
        // stream=width,height this gives "120\n200".
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", f.getPath());
    }

    static int durationMs(File f) throws Exception {
        // ffprobe reports seconds as text, so e.g. 1.0 seconds becomes 1000 ms after rounding.
        return Math.round(Float.parseFloat(probe(f, "format=duration")) * 1000);
    }

    static boolean hasSound(File f) throws Exception {
        // True when any stream's codec_type line reads audio.
        return probe(f, "stream=codec_type").contains("audio");
    }

    /** The device's answers about the clip and the built preview clips, read from the real files. */
    @Before
    public void setUp() throws Exception {
        // The graph overlays a body and a head rectangle over the ground, both moving right at 60
        // pixels per second (x=t*60 and x=10+t*60), all at 25 fps. The second input is a
        // one-second 440 Hz sine for the sound.
        clip = media("clip.mp4", "color=c=0x2060c0:s=120x200:d=1:r=25[bg];color=c=white:s=50x120:r=25[body];"
                + "color=c=white:s=30x30:r=25[head];[bg][body]overlay=x=t*60:y=55:shortest=1[walk];"
                + "[walk][head]overlay=x=10+t*60:y=20:shortest=1", "sine=frequency=440:duration=1");
        // Split on whitespace because probe prints width and height on separate lines.
        String[] size = probe(clip, "stream=width,height").split("\\s+");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs(clip));
        // HAS_AUDIO comes from the file itself: "yes" only when ffprobe finds an audio stream.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, hasSound(clip) ? "yes" : null);
        // The player shadow asks for a MediaInfo per data source. The provider searches the temp
        // video folder and the online music folder, matches by data source and reports that file's
        // probed duration with zero preparation delay; an unmatched source gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            List<File> files = new ArrayList<>(Arrays.asList(new File(AppUtil.getPath_Out_Video_Temp()).listFiles()));
            files.addAll(Arrays.asList(new File(AppUtil.get_Path_DATA_Music_ONline()).listFiles()));
            for (File f : files) {
                try {
                    if (DataSource.toDataSource(f.getPath()).equals(source)) {
                        return new ShadowMediaPlayer.MediaInfo(durationMs(f), 0);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return null;
        });
        // Started before MainActivity is built, so the app's settings already point at the server.
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first search, v itself first, returning the first match or null.
     */
    static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static View withText(View root, String text) {
        // Requires equal text, unlike findViewsWithText's case-insensitive containment.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Picks the clip in the system picker from MainActivity and returns the intent that opens the maker. */
    Intent pickClip() throws Exception {
        ((View) withText(main.getWindow().getDecorView(), "Video background").getParent()).performClick();
        // The entry opens the system picker for a result. Sending the clip's file URI back as
        // RESULT_OK is what a real pick delivers.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // Intents without a component are consumed and skipped. Polling goes on until the intent
        // that opens the maker appears.
        return waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        });
    }

    void openMaker() throws Exception {
        maker = Robolectric.buildActivity(MainActivityGlitchUpdate.class, pickClip()).setup().get();
    }

    /** The preview surface arrives: every frame is cut out, then the preview clip is built. */
    void cutOut() throws Exception {
        openMaker();
        // Calling the listener by hand with a 100x100 size starts the cut-out, as the real surface
        // would. linkVideo turns non-null once the preview clip exists.
        maker.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        waitFor(() -> maker.linkVideo);
    }

    /** Opens the background panel and returns the tiles of one of its rows. */
    LinearLayout strip(int row) throws Exception {
        // The first feature card child opens the background panel. Rows come from the server, so
        // the wait is for more than row entries; e.g. row 2 needs three.
        maker.featureCard.getChildAt(0).performClick();
        waitFor(() -> MainActivityGlitchUpdate.nameTypeBackgroundSeverArray.size() > row);
        int w = MainActivityGlitchUpdate.witdhScreen, h = MainActivityGlitchUpdate.heightScreen;
        maker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        maker.recyclerView.layout(0, 0, w, h);
        // A row's tiles are the children of the first child of the HorizontalScrollView inside
        // that row's holder.
        return (LinearLayout) ((ViewGroup) find(maker.recyclerView.findViewHolderForAdapterPosition(row).itemView, v -> v instanceof HorizontalScrollView)).getChildAt(0);
    }

    @Test
    public void videoEntryExtractsFramesAndSoundAndOpensTheMaker() throws Exception {
        Intent open = pickClip();
        assertEquals(MainActivityGlitchUpdate.class.getName(), open.getComponent().getClassName());
        // Size and length come from the metadata registered in setUp: 120x200 and 1000 ms.
        assertEquals(120, MANAGER_DATA_VIDEO.video_size_X);
        assertEquals(200, MANAGER_DATA_VIDEO.video_size_Y);
        assertEquals(1000, MANAGER_DATA_VIDEO.duration_video);
        // 30 images come from a one-second clip made at 25 fps, so extraction runs at 30 per
        // second, not at the clip's rate.
        assertEquals(30, new File(open.getStringExtra("link_jpg")).list().length);
        // the clip, without its sound, at the cut-outs' rate: one frame for each of them
        assertEquals("video\n30", run("ffprobe", "-v", "error", "-count_frames", "-show_entries", "stream=nb_read_frames,codec_type",
                "-of", "default=nw=1:nk=1", AppUtil.getPath_source_video_ex()));
        // The sound is split off into its own file, whose path is in link_music.
        assertTrue(hasSound(new File(open.getStringExtra("link_music"))));
    }

    @Test
    public void everyFrameIsCutOutInFrameOrderWithProgress() throws Exception {
        cutOut();
        int lastX = -1;
        // Cut-outs are read as d1.png up to dNUMBER_FRAME.png from the temp output folder.
        for (int i = 1; i <= MANAGER_DATA_VIDEO.NUMBER_FRAME; i++) {
            Bitmap cut = BitmapFactory.decodeFile(AppUtil.getPath_Out_Temp() + "/d" + i + ".png");
            // The bottom-right pixel is ground, so zero alpha there shows the background was
            // removed.
            assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 1, cut.getHeight() - 1)));
            int x = 0;
            while (Color.alpha(cut.getPixel(x, 150)) == 0) x++;
            assertTrue("frame " + i + " in order", x >= lastX);
            lastX = x;
        }
        // A last x above 40 shows the frames differ and follow the walk, not one repeated image.
        assertTrue(lastX > 40);
        // After the last frame the status reads 29/30 and the bar is past 90.
        assertEquals("Removing..29/30", maker.statusText.getText().toString());
        assertTrue(maker.progressBar.progress > 90);
    }

    @Test
    public void previewClipIsBuiltAndPlayedWithTheCutOutOverTheBackground() throws Exception {
        cutOut();
        assertTrue(hasSound(new File(maker.linkVideo)));
        // Within 100 ms of the source clip's length.
        assertEquals(MANAGER_DATA_VIDEO.duration_video, durationMs(new File(maker.linkVideo)), 100);
        // Read by field name through reflection.
        MediaPlayer player = ReflectionHelpers.getField(maker, "mediaPlayer");
        assertEquals(DataSource.toDataSource(maker.linkVideo), shadowOf(player).getDataSource());
        // invokePreparedListener fires the prepared callback, after which playback must be
        // running.
        shadowOf(player).invokePreparedListener();
        assertTrue(player.isPlaying());
        // At 500 ms, 0.5 × 30 = 15 frames have passed at the cut-out rate. Because numbering
        // starts at d1, the frame shown must be d16.
        shadowOf(player).setCurrentPosition(500);
        maker.onSurfaceTextureUpdated(null);
        Bitmap shown = ((BitmapDrawable) maker.frameImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(MANAGER_DATA_VIDEO.LINK_PNGS + "/d16.png")));
        // frameImage comes directly after backgroundImage in previewFrame, so the cut-out draws
        // over the background.
        assertEquals(maker.previewFrame.indexOfChild(maker.backgroundImage) + 1, maker.previewFrame.indexOfChild(maker.frameImage));
    }

    @Test
    public void backgroundColour() throws Exception {
        openMaker();
        // In row 0, these tests use tile 0 for the gallery, 1 for the colour picker and 2 for
        // white. Picking white also clears the background file link.
        strip(0).getChildAt(2).performClick();
        assertEquals("", MANAGER_DATA_VIDEO.link_background_video);
        assertEquals(Color.WHITE, MANAGER_DATA_VIDEO.GRADIENT.getColor1());
        assertEquals(Color.WHITE, ((ColorDrawable) maker.backgroundImage.getBackground()).getColor());
    }

    @Test
    public void backgroundGradient() throws Exception {
        openMaker();
        // Row 1's tile 3 selects listGradient entry 3, which is shown as a GradientDrawable.
        strip(1).getChildAt(3).performClick();
        assertEquals(MainActivityGlitchUpdate.listGradient.get(3), MANAGER_DATA_VIDEO.GRADIENT);
        assertTrue(maker.backgroundImage.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void backgroundFromTheColourPicker() throws Exception {
        openMaker();
        strip(0).getChildAt(1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The swatch is found by its content description. Tapping it sets both the stored
        // gradient's first colour and the background.
        find(picker.getWindow().getDecorView(), v -> "#2196F3".contentEquals(String.valueOf(v.getContentDescription()))).performClick();
        assertEquals(Color.parseColor("#2196F3"), MANAGER_DATA_VIDEO.GRADIENT.getColor1());
        assertEquals(Color.parseColor("#2196F3"), ((ColorDrawable) maker.backgroundImage.getBackground()).getColor());
    }

    @Test
    public void backgroundFromTheGallery() throws Exception {
        openMaker();
        String photo = new File(main.getExternalFilesDir(""), "photo.png").getPath();
        // A real 8x8 PNG is written at the path before the path is returned as the gallery's pick.
        Util.savePhotoBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new File(photo).getParent(), "photo.png");
        strip(0).getChildAt(0).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery's choice travels through MANAGER_DATA.list_photo_link, not the result
        // intent. So the path goes in at index 0 before an empty RESULT_OK is delivered.
        MANAGER_DATA.list_photo_link.add(0, photo);
        shadowOf(maker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        assertEquals(photo, MANAGER_DATA_VIDEO.link_background_video);
    }

    @Test
    public void backgroundDownloadedFromTheServer() throws Exception {
        openMaker();
        // Row 2's first tile is a server item. The download ends with link_background_video
        // containing its link, pointing at an existing file ending /data/bottom.jpg.
        strip(2).getChildAt(0).performClick();
        String link = MainActivityGlitchUpdate.BackgroundSeverArray.get(0).link;
        waitFor(() -> MANAGER_DATA_VIDEO.link_background_video.contains(link));
        assertTrue(Util.checkExitFile(MANAGER_DATA_VIDEO.link_background_video));
        assertTrue(MANAGER_DATA_VIDEO.link_background_video.endsWith("/data/bottom.jpg"));
    }

    @Test
    public void backgroundFromAStockPhoto() throws Exception {
        openMaker();
        File photo = new File(main.getExternalFilesDir(""), "stock.png");
        Util.savePhotoBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), photo.getParent(), photo.getName());
        maker.featureCard.getChildAt(2).performClick();
        ShadowActivity.IntentForResult stock = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(StockActivity.class.getName(), stock.intent.getComponent().getClassName());
        // A stock photo comes back as the data extra's path and becomes the background link
        // unchanged.
        shadowOf(maker).receiveResult(stock.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));
        assertEquals(photo.getPath(), MANAGER_DATA_VIDEO.link_background_video);
    }

    @Test
    public void musicIsChangedThenRemoved() throws Exception {
        cutOut();
        String first = maker.linkVideo;
        maker.musicNameText.performClick();
        ShadowActivity.IntentForResult list = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(ListMusicActivity.class.getName(), list.intent.getComponent().getClassName());
        // an online track (an mp3), downloaded and taken with the dialog's "Add Music"
        String url = AppUtil.getSEVER_DATA_MUSIC_ONLINE("tone_a880.mp3");
        String local = AppUtil.get_Path_DATA_Music_ONline("tone_a880.mp3");
        // Removes any copy left by an earlier run, so the track must be fetched anew.
        new File(local).delete();
        MusicMedia.register(local, url);
        ListMusicActivity music = Robolectric.buildActivity(ListMusicActivity.class, list.intent).setup().get();
        RecyclerView rows = (RecyclerView) find(music.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        // Three rows are expected, with the online track at position 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits for a dialog containing layout_root_dialog, so an earlier unrelated dialog isn't
        // taken, and returns its decor view.
        View dialog = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layout_root_dialog) != null
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        ((View) withText(dialog, "Add Music").getParent()).performClick();
        waitFor(music::isFinishing);
        // The music list's result is handed to the maker by hand, as the system would deliver it
        // on return.
        shadowOf(maker).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(music).getResultIntent());
        // A different linkVideo means the clip was rebuilt; while it still equals the first one,
        // the supplier returns null and the wait goes on.
        String changed = waitFor(() -> first.equals(maker.linkVideo) ? null : maker.linkVideo);
        // LINK_MUSIC must not be the downloaded mp3 path itself. The rebuilt clip must hold H.264
        // video and AAC sound.
        assertNotEquals(local, MANAGER_DATA_VIDEO.LINK_MUSIC);
        assertEquals("h264\naac", probe(new File(changed), "stream=codec_name"));
        assertEquals("Tone A880", maker.musicNameText.getText().toString());

        // Removing the music rebuilds the clip again and resets LINK_MUSIC to LINK_MUSIC_ORGINAL,
        // so the result still has sound.
        maker.deleteMusicButton.performClick();
        String removed = waitFor(() -> changed.equals(maker.linkVideo) ? null : maker.linkVideo);
        assertEquals(MANAGER_DATA_VIDEO.LINK_MUSIC_ORGINAL, MANAGER_DATA_VIDEO.LINK_MUSIC);
        assertNotEquals(local, MANAGER_DATA_VIDEO.LINK_MUSIC);
        assertTrue(hasSound(new File(removed)));
    }

    @Test
    public void exportStartsTheEncoderWithTheBuiltClip() throws Exception {
        cutOut();
        // titleLayout's second child hands the built clip to SaveActivityMediaEncoderGlitch with
        // encode=true, and the maker then finishes.
        maker.titleLayout.getChildAt(1).performClick();
        Intent export = shadowOf(maker).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoderGlitch.class.getName(), export.getComponent().getClassName());
        assertNotNull(export.getStringExtra("KEY_LINK_VIDEO"));
        assertTrue(new File(export.getStringExtra("KEY_LINK_VIDEO")).isFile());
        assertTrue(export.getBooleanExtra("encode", false));
        assertTrue(maker.isFinishing());
    }

    @Test
    public void aFrameFolderThatCantBeReadSaysSoAndCloses() throws Exception {
        // The folder is never created, so reading frames from it fails. The maker must show a
        // toast and finish rather than go on.
        File missing = new File(AppUtil.getPath_Out_Frame_Temp(), "missing");
        maker = Robolectric.buildActivity(MainActivityGlitchUpdate.class, new Intent().putExtra("link_jpg", missing.getPath())).setup().get();
        maker.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        assertEquals("Can't remove background", ShadowToast.getTextOfLatestToast());
        assertTrue(maker.isFinishing());
    }

    @Test
    public void exitDialogLeavesToMainActivity() throws Exception {
        openMaker();
        // Back shows the exit dialog instead of leaving. Its Leave button starts MainActivity with
        // finish=true.
        maker.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ((View) withText(exit.getWindow().getDecorView(), "Leave").getParent()).performClick();
        Intent back = shadowOf(maker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("finish", false));
    }
}
