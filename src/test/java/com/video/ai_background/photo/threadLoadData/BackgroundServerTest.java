/*
 * Runs LoadDataBackground and DownloadAllData2 synchronously through doInBackground against the
 * test server. It checks the background rows listed for style "1", and that the "sunset" pack
 * unzips to data/bottom.jpg in its BG folder. setUp builds DesignActivityNew without setup(), only
 * as a context, and builds AppUtil from it.
 */
package com.video.ai_background.photo.threadLoadData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.TestServer;
import com.video.ai_background.photo.stickerview.DesignActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServerTest {

    DesignActivityNew activity;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(DesignActivityNew.class).get();
        new AppUtil(activity);
    }

    @Test
    public void backgroundListHoldsTheRowsOfTheAppsStyle() {
        AppConst.CURRENT_STYLE = "1";
        LoadDataBackground task = new LoadDataBackground(activity, new ArrayList<>(), false);
        task.doInBackground();
        // Exactly two rows for style "1", in the server's order: sky_blue, then sunset.
        assertEquals(2, task.adsList.size());
        assertEquals("sky_blue", task.adsList.get(0).get(LoadDataBackground.TAG_LINK));
        assertEquals("sunset", task.adsList.get(1).get(LoadDataBackground.TAG_LINK));
    }

    @Test
    public void downloadedPackUnzipsToItsBottomImage() {
        // The ProgressDialog is constructed but never shown.
        DownloadAllData2 task = new DownloadAllData2(activity, new ProgressDialog(activity),
                AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION("sunset"), "sunset", "BG");
        task.doInBackground();
        assertTrue(task.isFinish());
        // File.length() is 0 for a missing file, so this also proves that bottom.jpg exists.
        assertTrue(new File(AppUtil.getPath_source_effect("sunset", "BG") + "/data/bottom.jpg").length() > 0);
    }
}
