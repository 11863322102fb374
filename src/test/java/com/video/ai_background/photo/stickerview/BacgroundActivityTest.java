/*
 * Opens the background chooser with no extras and checks each way it returns a choice: a colour
 * swatch, a downloaded background of a chosen type, a download whose interstitial fails to show,
 * and a gallery photo. The shared Picking helpers tap grid cells, pick in the gallery and check
 * the result extras, while the test server supplies the background list.
 */
package com.video.ai_background.photo.stickerview;

import static com.video.ai_background.photo.stickerview.Picking.assertResult;
import static com.video.ai_background.photo.stickerview.Picking.interstitialThatFailsToShow;
import static com.video.ai_background.photo.stickerview.Picking.pickInGallery;
import static com.video.ai_background.photo.stickerview.Picking.tapCell;
import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.video.ai_background.photo.ADMOB;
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
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class BacgroundActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        new AppUtil(RuntimeEnvironment.getApplication());
        // styleNames is static, so entries from an earlier test are cleared.
        BacgroundActivity.styleNames.clear();
    }

    /** As DesignActivityNew opens it (request 101211, no extras). */
    private static BacgroundActivity open() {
        return Robolectric.buildActivity(BacgroundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BacgroundActivity.class)).setup().get();
    }

    @Test
    public void colourTabReturnsTheTappedSwatch() {
        BacgroundActivity activity = open();
        tapText(activity.galleryRow, "Color");
        // The swatches are the first child of the colour overlay's second child; index 2 is
        // expected to return #999999.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) activity.colorOverlay.getChildAt(1)).getChildAt(0);
        swatches.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("#999999", shadowOf(activity).getResultIntent().getStringExtra("color"));
    }

    @Test
    public void backgroundOfTheChosenTypeIsDownloadedAndReturned() {
        // Deleting the BG cache forces the chosen background to be downloaded.
        Util.deleteDir(new File(AppUtil.getPath_source_effect("BG")));
        BacgroundActivity activity = open();
        // The server offers two backgrounds under two type tabs.
        waitFor(() -> activity.iconList.size() == 2 && activity.typeLayout.getChildCount() == 2);
        tapText(activity.typeLayout, "NATURE");
        // NATURE narrows the grid to its single background, forest.
        waitFor(() -> activity.iconList.size() == 1);
        assertEquals("forest", activity.iconList.get(0).source_link);
        tapCell(activity.gridView, 0);
        waitFor(activity::isFinishing);
        assertResult(activity, "forest", "BG");
        // The download leaves forest's icon on disk under its BG folder.
        assertTrue(new File(AppUtil.getPath_source_effect("forest", "BG"), "icon.jpg").isFile());
    }

    @Test
    public void secondDownloadReturnsItsBackgroundWhenTheLoadedAdFailsToShow() {
        BacgroundActivity activity = open();
        waitFor(() -> activity.iconList.size() == 2);
        String first = activity.iconList.get(0).source_link;
        // One ad already counted, so this tap is the second download.
        BacgroundActivity.adShowCount = 1;
        AtomicBoolean failed = interstitialThatFailsToShow();
        try {
            tapCell(activity.gridView, 0);
            waitFor(failed::get);
            assertTrue(activity.isFinishing());
            // Despite the failed ad, the tapped background is returned.
            assertResult(activity, first, "BG");
        } finally {
            // The interstitial is static, so it is cleared for later tests even when an assertion
            // fails.
            ADMOB.mInterstitialAd = null;
        }
    }

    @Test
    public void galleryReturnsThePickedPhoto() {
        BacgroundActivity activity = open();
        tapText(activity.galleryRow, "Gallery");
        String photo = pickInGallery(activity);
        assertTrue(activity.isFinishing());
        // The picked photo's path is expected as both values of the result.
        assertResult(activity, photo, photo);
    }
}
