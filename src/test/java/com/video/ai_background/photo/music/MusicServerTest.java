/*
 * Checks that the music screen fills its static dataAdapter from the local test server and parses
 * each track's display name, file name and author.
 */
package com.video.ai_background.photo.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.video.ai_background.photo.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicServerTest {

    @Test
    public void onlineMusicListComesFromTheServer() throws Exception {
        TestServer.start();
        Robolectric.buildActivity(ListMusicActivity.class).setup();
        // Polls at most 100 times 50 ms, about 5 s, idling the main looper each time so the load's
        // result is delivered.
        for (int i = 0; i < 100 && ListMusicActivity.dataAdapter.size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, ListMusicActivity.dataAdapter.size());
        InforMusic first = ListMusicActivity.dataAdapter.get(0);
        assertEquals("Tone A440", first.name);
        assertEquals("tone_a440.mp3", first.full_name);
        assertEquals("Sine Lab", first.author);
    }
}
