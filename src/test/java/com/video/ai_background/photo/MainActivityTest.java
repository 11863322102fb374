/*
 * Starts MainActivity under Robolectric and checks its home screen: each of the four tool labels
 * appears exactly once under layoutRoot, and after start-up source_effect/pixay under
 * AppUtil.rootFilePath is a directory.
 */
package com.video.ai_background.photo;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOneEntryPerToolAndMakesTheFolders() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.layoutRoot);
        for (String label : new String[]{"Photo editor", "Video background", "Camera background", "My Videos"}) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            // The label is the failure message. findViewsWithText matches text that contains the
            // label, ignoring case, so a count of exactly 1 also rules out a second view whose
            // text merely includes it.
            assertTrue(label, found.size() == 1);
        }
        assertTrue(new File(AppUtil.rootFilePath, "source_effect/pixay").isDirectory());
    }
}
