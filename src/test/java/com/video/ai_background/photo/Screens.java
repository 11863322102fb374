/*
 * Shared helpers for the screen tests: waitFor polls a condition while turning Robolectric's main
 * looper, and tapText clicks the clickable view that holds a given text.
 */
package com.video.ai_background.photo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** What the screen tests share: waiting for the background work, tapping by the shown text. */
public final class Screens {

    /** Runs the main looper (advancing its clock, so layout passes run) until value gives neither null nor false; returns it. */
    public static <T> T waitFor(Supplier<T> value) {
        // Sixty seconds of wall time bound the loop, so a condition that never holds fails with
        // "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 60000;
        T v;
        // Both null and Boolean.FALSE count as not ready. One helper therefore serves boolean
        // checks and suppliers that return the awaited object.
        while ((v = value.get()) == null || Boolean.FALSE.equals(v)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs the main-looper work due within the next 20 ms of its clock. It then
            // sleeps 20 ms of real time so other threads can post results.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return v;
    }

    /** Taps the nearest view with a click listener around the shown text that holds label. */
    public static void tapText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(label, found.isEmpty());
        // Only the first match is used. The walk climbs from it to the nearest ancestor that has a
        // click listener.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
