/*
 * Holds helpers shared by the picker tests: tapping grid cells once laid out, answering the
 * gallery the way GalleryActivity does, reading a picker's result, and placing a test interstitial
 * in ADMOB. The interstitial's failure arrives on a later turn of the main looper, and a returned
 * flag tells the test when that has happened.
 */
package com.video.ai_background.photo.stickerview;

import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.gallery.GalleryActivity;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/** What the picker tests share: tapping grid cells, answering the gallery, reading the result. */
final class Picking {

    /** Taps the card of a grid cell once the grid has laid it out. */
    static void tapCell(RecyclerView grid, int position) {
        // Cells are laid out after the adapter binds, so the cell is awaited before its first
        // child, the card, is clicked.
        waitFor(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        ((ViewGroup) grid.getLayoutManager().findViewByPosition(position)).getChildAt(0).performClick();
    }

    /** Answers the gallery the picker opened as GalleryActivity does: its pick first in list_photo_link. */
    static String pickInGallery(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker must ask the gallery with code 74034 and a limit of one photo.
        assertEquals(74034, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("limit_number", 0));
        // A stub photo, resolved against the working directory.
        String photo = new File("stubs/server-data/api/photos/beach-sand-sea.jpg").getAbsolutePath();
        // Put first in list_photo_link before the empty OK result is delivered, since the pick is
        // read from there.
        MANAGER_DATA.list_photo_link.add(0, photo);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /**
     * Puts in ADMOB an interstitial that is loaded but fails to show, as the ad service may answer
     * show() later on the main thread; the flag turns true once it has told the screen so.
     */
    static AtomicBoolean interstitialThatFailsToShow() {
        AtomicBoolean told = new AtomicBoolean();
        ADMOB.mInterstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                // The failure is posted, not called inline, so the screen receives it only after
                // show() returns; told turns true right after.
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onAdFailedToShowFullScreenContent(new AdError());
                    told.set(true);
                });
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                // show() reports through whatever callback the screen registered here, so the
                // screen must set it before showing.
                callback = fullScreenContentCallback;
            }
        };
        return told;
    }

    static void assertResult(Activity activity, String data, String type) {
        // The picker must finish with RESULT_OK and give its choice in "data" and "type".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(data, result.getStringExtra("data"));
        assertEquals(type, result.getStringExtra("type"));
    }
}
