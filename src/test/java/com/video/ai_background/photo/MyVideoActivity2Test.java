/*
 * Drives My Videos the way a user reaches it: start() opens MainActivity, taps its "My Videos"
 * entry and builds MyVideoActivity2 from the intent that was fired. setUp empties the final output
 * folder, so each test decides which files the screen scans. The tests then poll with
 * Screens.waitFor until the scan has filled displayedItems. One test covers the grid and where
 * each kind of file opens, one the empty case, and one a rescan on resume that is held back until
 * after a scroll.
 */
package com.video.ai_background.photo;

import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.video.ai_background.photo.stickerview.SaveActivityLogo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** My Videos, opened from MainActivity's entry, over the files of "Intro Maker". */
@RunWith(RobolectricTestRunner.class)
public class MyVideoActivity2Test {

    @Before
    public void setUp() {
        // The instance itself is discarded. Only the constructor's run with the test application
        // matters, and it happens before any static AppUtil path getter below is used.
        new AppUtil(RuntimeEnvironment.getApplication());
        // Deleting the folder gives every test an empty list to start from, which
        // withNoFilesItSaysSo depends on.
        Util.deleteDir(new File(AppUtil.getPath_Out_Video_final()));
    }

    @Test
    public void listsTheSavedFilesAndOpensAVideoInTheViewerAndAnImageInTheSavedScreen() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // the editor's save path
        String image = Util.savePhotoBitmapFullPahtPNG(bitmap, AppUtil.getPath_Out_Video_final(), Util.createNameTime() + ".png");
        String video = AppUtil.getPath_Out_Video_final(".mp4");
        // ffmpeg must be on the host PATH. It writes a one-second 90x160 test pattern at 30 fps in
        // yuv420p, and the exit-code check fails the test if ffmpeg could not.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=90x160:rate=30:duration=1",
                "-pix_fmt", "yuv420p", video).inheritIO().start();
        assertEquals(0, p.waitFor());

        MyVideoActivity2 activity = open();
        waitFor(() -> activity.displayedItems.size() == 2);
        // The test doesn't fix the scan's order, so the video's position is found from source_link
        // and the image takes the other slot. With the video at 0, the image is at 1 - 0 = 1.
        int videoAt = activity.displayedItems.get(0).source_link.equals(video) ? 0 : 1;
        assertEquals(image, activity.displayedItems.get(1 - videoAt).source_link);
        // The explicit measure and layout at 1080x1920 makes the RecyclerView create and bind its
        // holders; without them findViewHolderForAdapterPosition has nothing to return.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        RecyleViewAdapter2.MyViewHolder imageCell = (RecyleViewAdapter2.MyViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1 - videoAt);
        // The thumbnail arrives after binding, so the main looper is turned until the image cell's
        // drawable is set.
        waitFor(() -> imageCell.imageView.getDrawable() != null);
        assertNotNull(imageCell.imageView.getDrawable());

        // A video cell opens SaveActivityMediaEncoderGlitch as a plain viewer with no_menu true.
        // Building that activity from the same intent puts the path into its VideoView, which the
        // shadow reports as started.
        activity.recyclerView.findViewHolderForAdapterPosition(videoAt).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoderGlitch.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("no_menu", false));
        SaveActivityMediaEncoderGlitch player = Robolectric.buildActivity(SaveActivityMediaEncoderGlitch.class, viewer).setup().get();
        ShadowVideoView videoView = shadowOf(player.videoView);
        assertEquals(video, videoView.getVideoPath());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        // An image cell opens SaveActivityLogo instead, with the file path in link_logo.
        imageCell.itemView.performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivityLogo.class.getName(), saved.getComponent().getClassName());
        assertEquals(image, saved.getStringExtra("link_logo"));
        // its Home leaves to MainActivity, as the app's other exits do
        SaveActivityLogo logo = Robolectric.buildActivity(SaveActivityLogo.class, saved).setup().get();
        tapText(logo.getWindow().getDecorView(), "Home");
        Intent home = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("finish", false));
        // getFlags must equal exactly NEW_TASK | CLEAR_TASK, so any additional flag on the Home
        // intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void withNoFilesItSaysSo() {
        MyVideoActivity2 activity = open();
        // The toast follows a scan that found nothing, so the test waits for its text instead of
        // reading it at once.
        waitFor(() -> "No Video Create".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No Video Create", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.mAdapter.getItemCount());
    }

    @Test
    public void onReturnTheGridScrollsWhileTheFilesAreScannedAgain() {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 6; i++) {
            Util.savePhotoBitmapFullPahtPNG(bitmap, AppUtil.getPath_Out_Video_final(), "photo" + i + ".png");
        }
        ActivityController<MyVideoActivity2> screen = start();
        MyVideoActivity2 activity = screen.get();
        // six files and the ad slot after the second
        waitFor(() -> activity.displayedItems.size() == 7);
        // The grid is laid out at the activity's own static width and height, so scrolling by h
        // moves it one full screen.
        int w = MyVideoActivity2.width, h = MyVideoActivity2.height;
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, w, h);

        // the scan started on return is held until the grid has scrolled
        PausedExecutorService scans = new PausedExecutorService();
        // From here on, every AsyncTask queues on this paused executor instead of running. That
        // forces the scroll to happen before the rescan.
        ShadowPausedAsyncTask.overrideExecutor(scans);
        // Pausing then resuming replays the return to the screen, which starts the rescan.
        screen.pause().resume();
        activity.recyclerView.scrollBy(0, h);
        // Only now does the queued scan run, after the scroll. The list must come back to the same
        // seven entries: six files plus the ad slot.
        scans.runAll();
        waitFor(() -> activity.displayedItems.size() == 7);
        assertEquals(7, activity.mAdapter.getItemCount());
    }

    private static MyVideoActivity2 open() {
        return start().get();
    }

    /**
     * Goes through MainActivity's entry rather than building MyVideoActivity2 directly, so the
     * intent is the one the app really sends. setup() then runs create, start and resume.
     */
    private static ActivityController<MyVideoActivity2> start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(main.findViewById(R.id.layoutRoot), "My Videos");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyVideoActivity2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyVideoActivity2.class, intent).setup();
    }
}
