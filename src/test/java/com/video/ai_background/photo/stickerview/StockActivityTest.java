/*
 * Drives StockActivity's paged photo grid against the test server, covering paging until an empty
 * page, search, the preview dialog, downloads with and without an ad, and a failed download.
 * shown() reads the static array_Data_Current_Type, so setUp clears it and tearDown waits for the
 * last loadDataTask. Otherwise a late page would land in the next test's list. open() keeps the
 * controller, so it must run before tearDown in each test.
 */
package com.video.ai_background.photo.stickerview;

import static com.video.ai_background.photo.stickerview.Picking.interstitialThatFailsToShow;
import static com.video.ai_background.photo.stickerview.Picking.tapCell;
import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        StockActivity.array_Data_Current_Type.clear();
    }

    /**
     * Only the activity built by the latest open() is taken down by tearDown.
     */
    private ActivityController<StockActivity> controller;

    /** As the video maker, the editor and the camera screen open it (request 112322, no extras). */
    private StockActivity open() {
        controller = Robolectric.buildActivity(StockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockActivity.class)).setup();
        return controller.get();
    }

    /** The lists are static: this screen's last page must land before the next test clears them. */
    @After
    public void tearDown() {
        // After destroy, the test still waits for the task, because destroying the activity does
        // not itself end it here.
        controller.pause().stop().destroy();
        waitFor(() -> controller.get().loadDataTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    private static List<String> shown() {
        List<String> names = new ArrayList<>();
        for (PixalData data : StockActivity.array_Data_Current_Type) {
            // Keeps the name after the last '/', so ".../photos/bokeh-city-blur.jpg" gives
            // "bokeh-city-blur.jpg". With no '/', lastIndexOf gives -1 and the whole string is
            // kept.
            names.add(data.url_download.substring(data.url_download.lastIndexOf('/') + 1));
        }
        return names;
    }

    private static void search(StockActivity activity, String text) {
        activity.searchEditText.setText(text);
        // The search starts from the editor action, as with the keyboard's action key; setting the
        // text alone is not enough.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    }

    private static void assertEachBokehPhotoOnce() {
        // The set must be as large as the list: five photos, none repeated, all named bokeh-.
        assertEquals(5, shown().size());
        assertEquals(5, new HashSet<>(shown()).size());
        for (String name : shown()) {
            assertTrue(name, name.startsWith("bokeh-"));
        }
    }

    @Test
    public void bokehPagesFollowEachOtherUntilTheListEnds() {
        StockActivity first = open();
        // the grid is not full, so reaching its end asks for the next page until one comes back empty
        waitFor(() -> first.exitDialog != null);
        assertEachBokehPhotoOnce();
        // Called mid-test so the second activity starts only after the first one's pages have
        // landed; JUnit calls it again for the second activity.
        tearDown();

        // opened again in the same process, it starts from an empty grid: its first page shows no photo twice
        StockActivity activity = open();
        // Held in a local variable, because loadDataTask is replaced as later pages are asked for.
        LoadJSonDataStock firstPage = activity.loadDataTask;
        waitFor(() -> firstPage.getStatus() == AsyncTask.Status.FINISHED);
        // Checked before all pages arrive: even the first page alone has no duplicate.
        assertEquals(new HashSet<>(shown()).size(), shown().size());
        waitFor(() -> activity.exitDialog != null);
        assertEachBokehPhotoOnce();

        // Reload at the end asks again for the page that came back empty, not for page 1
        Dialog end = activity.exitDialog;
        // The same dialog object is reused later: Reload is tapped on it.
        tapText(end.getWindow().getDecorView(), "Reload");
        waitFor(() -> activity.loadDataTask.getStatus() == AsyncTask.Status.FINISHED);
        // Still five: asking again for the empty page adds nothing.
        assertEachBokehPhotoOnce();
    }

    @Test
    public void aPageAskedForAtTheBottomStillComesWhenTheGridIsScrolledThereAgain() {
        StockActivity activity = open();
        waitFor(() -> activity.exitDialog != null);
        // every photo, four pages of three: the third fills the grid past its bottom
        search(activity, "");
        // Nine rows are three pages of three. The grid must be able to scroll down before the
        // scroll to the bottom means anything.
        waitFor(() -> shown().size() == 9 && activity.loadDataTask.getStatus() == AsyncTask.Status.FINISHED
                && activity.gridRecycler.canScrollVertically(1));
        // Scrolling by one full height reaches the bottom, which asks for page 4.
        activity.gridRecycler.scrollBy(0, activity.gridRecycler.getHeight());
        // page 4 is on its way; a small scroll up and down reaches the bottom again before it lands
        activity.gridRecycler.scrollBy(0, -1);
        activity.gridRecycler.scrollBy(0, 1);
        waitFor(() -> activity.loadDataTask.getStatus() == AsyncTask.Status.FINISHED);
        // Twelve distinct names: all four pages arrived, with nothing lost or doubled by the
        // second bottom hit.
        assertEquals(12, new HashSet<>(shown()).size());
    }

    @Test
    public void searchOfTwoWordsFindsTheirPhoto() {
        StockActivity activity = open();
        // The words appear in the file name in the other order, and "circle" only as part of
        // "circles".
        search(activity, "gold circle");
        waitFor(() -> shown().equals(List.of("bokeh-circles-gold.jpg")));
    }

    @Test
    public void searchThatFindsNothingOffersReload() {
        StockActivity activity = open();
        search(activity, "zebra");
        // With no results, exitDialog is shown and the list stays empty.
        waitFor(() -> activity.exitDialog != null && activity.exitDialog.isShowing());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void previewCopiesTheLinkAndApplyReturnsTheDownloadedPhoto() {
        StockActivity activity = open();
        waitFor(() -> activity.exitDialog != null);
        // Row 0 is read before the tap, to compare its url_website with the clipboard.
        PixalData first = StockActivity.array_Data_Current_Type.get(0);
        tapCell(activity.gridRecycler, 0);
        View preview = activity.previewDialog.getWindow().getDecorView();
        tapText(preview, "Copy Link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy Link copies url_website, not url_download.
        assertEquals(first.url_website, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tapText(preview, "Apply");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("data");
        // The result is getPath_source_Pixay of the file name, with a further ".jpg" appended.
        assertEquals(AppUtil.getPath_source_Pixay("bokeh-lights-night.jpg") + ".jpg", path);
        // Only the byte length is compared with the served file.
        assertEquals(new File("stubs/server-data/api/photos/bokeh-lights-night.jpg").length(), new File(path).length());
    }

    @Test
    public void secondDownloadReturnsItsPhotoWhenTheLoadedAdFailsToShow() {
        StockActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle(); // the ad stand-in's no-fill lands first
        // Set to 1 before the download, so that this is the second download the test's name speaks
        // of.
        StockActivity.interstitialCount = 1;
        // The returned flag turns true when the ad fails to show.
        AtomicBoolean failed = interstitialThatFailsToShow();
        try {
            activity.showDialogTextDownload(AppConst.URL_PIXABAY_API + "photos/bokeh-city-blur.jpg");
            waitFor(failed::get);
            assertTrue(activity.isFinishing());
            assertEquals(AppUtil.getPath_source_Pixay("bokeh-city-blur.jpg") + ".jpg",
                    shadowOf(activity).getResultIntent().getStringExtra("data"));
        } finally {
            // Static, so it is reset in finally to keep the ad out of later tests.
            ADMOB.mInterstitialAd = null;
        }
    }

    @Test
    public void failedDownloadClosesItsDialog() {
        StockActivity activity = open();
        // The server has no file by this name, so the download fails.
        activity.showDialogTextDownload(AppConst.URL_PIXABAY_API + "photos/missing.jpg");
        // progressDialog becomes null once its dialog is closed. The static percent dialog must be
        // hidden too, and the activity stays open.
        waitFor(() -> activity.progressDialog == null);
        assertFalse(DialogLoading.progressStatus_have_percent.isShowing());
        assertFalse(activity.isFinishing());
    }
}
