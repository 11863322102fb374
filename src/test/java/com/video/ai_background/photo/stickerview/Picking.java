package com.video.ai_background.photo.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.video.ai_background.photo.gallery.GalleryActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the picker tests share: waiting for the server tasks, tapping views, reading the result. */
final class Picking {

    /** Runs the main looper (advancing its clock, so layout passes run) until done holds. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps the nearest view with a click listener around the shown text that holds label. */
    static void tapText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(label, found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the card of a grid cell once the grid has laid it out. */
    static void tapCell(RecyclerView grid, int position) {
        waitFor(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        ((ViewGroup) grid.getLayoutManager().findViewByPosition(position)).getChildAt(0).performClick();
    }

    /** Answers the gallery the picker opened as GalleryActivity does: its pick first in list_photo_link. */
    static String pickInGallery(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(74034, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("limit_number", 0));
        String photo = new File("stubs/server-data/api/photos/beach-sand-sea.jpg").getAbsolutePath();
        MANAGER_DATA.list_photo_link.add(0, photo);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        return photo;
    }

    static void assertResult(Activity activity, String data, String type) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(data, result.getStringExtra("data"));
        assertEquals(type, result.getStringExtra("type"));
    }
}
