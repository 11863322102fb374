/*
 * Calls the loaders' doInBackground directly on the test thread, without executing the tasks, to
 * check what they parse from the test server. One test covers the sticker rows for a style and
 * type, plus an empty list when the server does not answer. The other covers stock photo pages for
 * one keyword.
 */
package com.video.ai_background.photo.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.video.ai_background.photo.AppConst;
import com.video.ai_background.photo.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerStockServerTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void stickerListHoldsTheRowsOfTheAppsStyle() throws IOException {
        // Static setting, set before the task reads it.
        AppConst.CURRENT_STYLE = "1";
        // Built without setup(), only to give the task a context.
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).get();
        LoadInfoMainLogoData_Sticker_AGAIN task = new LoadInfoMainLogoData_Sticker_AGAIN(activity, new ArrayList<>(), "HEART", null, false);
        task.doInBackground();
        List<String> links = new ArrayList<>();
        for (int i = 0; i < task.adsList.size(); i++) {
            links.add(task.adsList.get(i).get(LoadInfoMainLogoData_Sticker_AGAIN.TAG_LINK));
        }
        assertEquals("[heart_red, heart_pink, star_gold]", links.toString());
        assertEquals("STICKER", task.adsList.get(0).get(LoadInfoMainLogoData_Sticker_AGAIN.TAG_TYPE));

        // a later request to a server that does not answer gives no rows, not the earlier reply
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 gets a free port. Closing the socket right away leaves a port that nothing
            // listens on, so the request fails.
            AppConst.URL_SEVER_LOGO = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        try {
            LoadInfoMainLogoData_Sticker_AGAIN failed = new LoadInfoMainLogoData_Sticker_AGAIN(activity, new ArrayList<>(), "HEART", null, false);
            failed.doInBackground();
            assertTrue(failed.adsList.isEmpty());
        } finally {
            // Run again in finally, whether or not the assert passed, just as setUp does before
            // each test.
            TestServer.start();
        }
    }

    @Test
    public void stockPagesOfOneKeywordDiffer() {
        List<String> page1 = stockPage(1);
        List<String> page2 = stockPage(2);
        assertFalse(page1.isEmpty());
        assertFalse(page2.isEmpty());
        // Overlap is checked one way: no URL of page 2 appears in page 1.
        for (String url : page2) {
            assertFalse(url, page1.contains(url));
        }
    }

    private static List<String> stockPage(int page) {
        // No activity is passed; doInBackground needs none here.
        LoadJSonDataStock task = new LoadJSonDataStock(null, page, "Bokeh", null, false);
        task.doInBackground();
        List<String> urls = new ArrayList<>();
        for (PixalData data : task.pixalDataList) {
            // The keyword is "Bokeh", but each URL must contain it in lower case.
            assertTrue(data.url_download, data.url_download.contains("bokeh"));
            urls.add(data.url_download);
        }
        return urls;
    }
}
