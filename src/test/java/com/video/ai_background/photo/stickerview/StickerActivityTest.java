/*
 * Runs StickerActivity against the local test server, covering the sticker list loading into the
 * grid, the download on the first tap and reuse of the saved copy on the next, the new badge on a
 * cell, and the gallery tab. setUp starts the server, builds AppUtil with the application, and
 * clears StickerActivity's static lists, which would otherwise carry over between tests in the
 * same process. The Picking helpers tap cells, pick in the gallery and check the returned result.
 */
package com.video.ai_background.photo.stickerview;

import static com.video.ai_background.photo.stickerview.Picking.assertResult;
import static com.video.ai_background.photo.stickerview.Picking.pickInGallery;
import static com.video.ai_background.photo.stickerview.Picking.tapCell;
import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.TestServer;
import com.video.ai_background.photo.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        // The object is thrown away; it is built for its effect on the static path helpers used
        // below.
        new AppUtil(RuntimeEnvironment.getApplication());
        StickerActivity.array_Data_ALL.clear();
        StickerActivity.typeNames.clear();
    }

    /** As DesignActivityNew opens it (request 100011, no extras). */
    private static StickerActivity open() {
        // Built with a plain intent and no extras; setup() runs create, start and resume.
        return Robolectric.buildActivity(StickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)).setup().get();
    }

    @Test
    public void stickerIsDownloadedOnceThenTakenFromDisk() {
        // Removes the STICKER folder, so the first tap has to download.
        Util.deleteDir(new File(AppUtil.getPath_source_effect("STICKER")));
        StickerActivity activity = open();
        waitFor(() -> StickerActivity.array_Data_Current_Type.get(0).source_link.equals("heart_red"));
        tapCell(activity.gridRecycler, 0);
        // The download finishes after the tap returns, so the test waits for the activity to
        // finish.
        waitFor(activity::isFinishing);
        assertResult(activity, "heart_red", "STICKER");
        // icon.png in the sticker's own folder shows that the download was written to disk.
        assertTrue(new File(AppUtil.getPath_source_effect("heart_red", "STICKER"), "icon.png").isFile());

        StickerActivity again = open();
        tapCell(again.gridRecycler, 0);
        // Checked right after the tap, with no wait: with the file already on disk, the activity
        // finishes at once, without a download.
        assertTrue(again.isFinishing());
        assertResult(again, "heart_red", "STICKER");
    }

    /** Whether the cell shows an image in its top right corner, where the new/hot badge sits. */
    private static boolean showsBadge(View view) {
        // Searches the cell's views depth first and is true only for a visible ImageView leaf
        // whose gravity is exactly RIGHT|TOP. Every ImageView reached is expected to have
        // FrameLayout params, because of the cast.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsBadge(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return view instanceof ImageView && view.isShown()
                && ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity == (Gravity.RIGHT | Gravity.TOP);
    }

    @Test
    public void newStickerShowsItsBadge() {
        StickerActivity activity = open();
        // heart_red is marked new (new_hot 1)
        waitFor(() -> StickerActivity.array_Data_Current_Type.get(0).source_link.equals("heart_red"));
        RecyclerView grid = activity.gridRecycler;
        // Waits until adapter updates and layout are done, so findViewByPosition returns the bound
        // first cell instead of null.
        waitFor(() -> !grid.hasPendingAdapterUpdates() && !grid.isLayoutRequested() && grid.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(showsBadge(grid.getLayoutManager().findViewByPosition(0)));
    }

    @Test
    public void galleryTabReturnsThePickedPhoto() {
        StickerActivity activity = open();
        waitFor(() -> activity.typeContainer.getChildCount() > 0);
        tapText(activity.typeContainer, "GALLERY");
        String photo = pickInGallery(activity);
        assertTrue(activity.isFinishing());
        // For a gallery pick, both fields of the result are the photo's path.
        assertResult(activity, photo, photo);
    }
}
