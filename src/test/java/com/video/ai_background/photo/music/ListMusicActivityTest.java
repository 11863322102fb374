/*
 * Exercises the music chooser the video maker opens, against a local test server that lists three
 * tracks. Each test opens the screen and waits for those rows, then previews a track, downloads
 * and returns an online one, reloads the ONLINE tab, meets a file the player cannot open, trims a
 * local file, cancels, or meets an unreachable list. MusicMedia registers real audio lengths with
 * the shadow media classes before the screen reads them, and MANAGER_DATA_VIDEO.duration_video
 * sets the length a returned track is cut to. Returned tracks are read from the result extras
 * name_music and new_music.
 */
package com.video.ai_background.photo.music;

import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MANAGER_DATA_VIDEO;
import com.video.ai_background.photo.TestServer;
import com.video.ai_background.standin.ContentServer;
import com.video.ai_background.standin.FFmpeg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

/** The music jobs of the video maker's "Change Music" (ListMusicActivity, request 304, no extras). */
@RunWith(RobolectricTestRunner.class)
public class ListMusicActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The server must be up before any screen opens, since open() waits for its track list.
        TestServer.start();
        new AppUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void previewPlaysAndPausesARowsTrack() throws Exception {
        String url = AppUtil.getSEVER_DATA_MUSIC_ONLINE("tone_a440.mp3");
        // Keyed by the URL, so the player gets this track's real length when it streams the
        // preview.
        MusicMedia.register(url, url);
        ListMusicActivity activity = open();
        RecyleViewAdapterMusic.MyViewHolder row = row(activity, 0);
        assertEquals("Tone A440", row.nameText.getText().toString());
        // The info line joins the author and the track length as mm:ss, three spaces apart.
        assertEquals("Sine Lab   00:04", row.infoText.getText().toString());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());

        row.playIcon.performClick();
        // Runs the player callbacks that were posted to the main looper.
        idle();
        assertTrue(activity.adapterMusic.mediaPlayer.isPlaying());
        assertEquals(MusicMedia.lengthMs(url), activity.adapterMusic.mediaPlayer.getDuration());
        // The holder is looked up again for the second click, which must pause the same player.
        row(activity, 0).playIcon.performClick();
        assertFalse(activity.adapterMusic.mediaPlayer.isPlaying());
    }

    @Test
    public void usingAnOnlineTrackDownloadsItAndReturnsItTrimmedAsAacWithItsName() throws Exception {
        String url = AppUtil.getSEVER_DATA_MUSIC_ONLINE("tone_e660.mp3");
        String local = AppUtil.get_Path_DATA_Music_ONline("tone_e660.mp3");
        // Removing the local copy forces the track to be downloaded.
        new File(local).delete();
        // Keyed by the local path but measured from the URL, so the downloaded file is known to
        // the player before it exists.
        MusicMedia.register(local, url);
        // The length in ms that the returned track is cut to.
        MANAGER_DATA_VIDEO.duration_video = 2500;
        ListMusicActivity activity = open();
        row(activity, 1).itemView.performClick();
        // The dialog is ready once its root layout can be found in it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.video.ai_background.photo.R.id.layout_root_dialog) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's button is the FrameLayout around the text, which withText returns.
        withText(dialog.getWindow().getDecorView(), "Add Music").performClick();
        waitFor(activity::isFinishing);
        // The downloaded file must be as long as the server's.
        assertEquals(MusicMedia.lengthMs(url), MusicMedia.lengthMs(local));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Tone E660", shadow.getResultIntent().getStringExtra("name_music"));
        // trimmed to the video's length and re-encoded, as every other track comes back
        String music = shadow.getResultIntent().getStringExtra("new_music");
        assertTrue(music.endsWith(".aac"));
        // 100 ms of slack allows for the encoder.
        assertEquals(2500, MusicMedia.lengthMs(music), 100);
    }

    @Test
    public void tappingOnlineAgainWhileTheListLoadsShowsEachTrackOnce() {
        ListMusicActivity activity = open();
        // the loads are held until both taps are in
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        tapText(activity.tabLayout, "ONLINE");
        // The second tap starts a second load before the first has run.
        tapText(activity.tabLayout, "ONLINE");
        loads.runAll();
        idle();
        // Both loads have run, yet the list holds the three tracks once each, not six.
        assertEquals(3, activity.adapterMusic.getItemCount());
        assertEquals("Tone A440", row(activity, 0).nameText.getText().toString());
    }

    @Test
    public void aDownloadedTrackThatCannotBeOpenedSaysSoInsteadOfAnEmptyPreview() throws Exception {
        String local = AppUtil.get_Path_DATA_Music_ONline("tone_a880.mp3");
        new File(local).delete();
        // the device's player cannot open the file
        ShadowMediaPlayer.addException(DataSource.toDataSource(local), new IOException("Prepare failed.: status=0x1"));
        ListMusicActivity activity = open();
        // Row 2 is the a880 track; tapping it downloads the file and shows a download dialog.
        row(activity, 2).itemView.performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        // The wait is on the captured dialog, not on the latest one, so a newer dialog would not
        // end it.
        waitFor(() -> !download.isShowing());
        assertEquals("Can't play this music", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown since the download one, so no empty preview opened.
        assertSame(download, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLocalFileIsTrimmedToTheVideosLength() throws Exception {
        File song = folder.newFile("my song.mp3");
        // FFmpeg.execute returns 0 on success; the command writes a 12 s, 300 Hz sine tone to the
        // file.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "sine=frequency=300:duration=12", song.getPath()}));
        // Registered under its own path, which is also the key a descriptor on it resolves to
        // through MusicMedia.
        MusicMedia.register(song.getPath(), song.getPath());
        MANAGER_DATA_VIDEO.duration_video = 4500;
        ListMusicActivity activity = open();

        ((ViewGroup) activity.tabLayout.getChildAt(1)).getChildAt(0).performClick(); // LOCAL
        // The LOCAL tap starts a chooser; the reply hands back the song as a file URI.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));

        // Receiving the file starts the trim screen for result under TRIM_MUSIC.
        ShadowActivity.IntentForResult trimStart = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ListMusicActivity.TRIM_MUSIC, trimStart.requestCode);
        // The trim screen is built from the intent that was started, as the system would launch
        // it.
        TrimMusicActicity trim = Robolectric.buildActivity(TrimMusicActicity.class, trimStart.intent).setup().get();
        trim.confirmButton.performClick();
        Intent trimmed = shadowOf(trim).getResultIntent();
        // The trim is expected to start centred, less 1: for a song of exactly 12000 ms, (12000 -
        // 4500) / 2 - 1 = 3749; the measured length is used because the encoded file can differ
        // slightly.
        assertEquals((MusicMedia.lengthMs(song.getPath()) - 4500) / 2 - 1, trimmed.getIntExtra("start_trim", -1));
        // The trim result is handed back to the music list under the trim request.
        shadowOf(activity).receiveResult(trimStart.intent, shadowOf(trim).getResultCode(), trimmed);

        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        // The returned name is the file name, extension included.
        assertEquals("my song.mp3", result.getStringExtra("name_music"));
        assertEquals(4500, MusicMedia.lengthMs(result.getStringExtra("new_music")), 100);
    }

    @Test
    public void cancelReturnsNothing() {
        ListMusicActivity activity = open();
        // Every clickable ImageView directly under the root layout is clicked, the cancel control
        // among them.
        for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
            View child = activity.rootLayout.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) child.performClick();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancelling sets no result intent at all.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    @Test
    public void aListThatCannotBeLoadedLeavesTheSpinnerAndNoRows() {
        // The app's server address is pointed at port 1 on the loopback, where the test expects
        // the list request to fail.
        ContentServer.pointAppAt("http://127.0.0.1:1/");
        ListMusicActivity activity = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The list loads on AsyncTask's thread pool; the wait ends when no task is active or
        // queued.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // Delivers whatever the failed load posted back.
        idle();
        assertEquals(0, activity.adapterMusic.getItemCount());
        // A failed load leaves the spinner visible and the list empty, and the screen stays open.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** Opens the music list as the video maker does and waits for the server's three tracks. */
    private static ListMusicActivity open() {
        ListMusicActivity activity = Robolectric.buildActivity(ListMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListMusicActivity.class)).setup().get();
        // Waits until all three rows are in and the spinner is hidden.
        waitFor(() -> activity.adapterMusic.getItemCount() == 3 && activity.loadingLayout.getVisibility() == View.INVISIBLE);
        return activity;
    }

    private static RecyleViewAdapterMusic.MyViewHolder row(ListMusicActivity activity, int position) {
        // Laying out at 1080 by 1920 creates holders for the visible rows;
        // findViewHolderForAdapterPosition returns null for a row that has none.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return (RecyleViewAdapterMusic.MyViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static View withText(View view, String text) {
        // A match is a FrameLayout whose only child is a TextView with exactly this text; the
        // frame is returned, and the search is depth-first, returning null when nothing matches.
        if (view instanceof FrameLayout && ((FrameLayout) view).getChildCount() == 1
                && ((FrameLayout) view).getChildAt(0) instanceof TextView
                && text.equals(((TextView) ((FrameLayout) view).getChildAt(0)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task already due on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
