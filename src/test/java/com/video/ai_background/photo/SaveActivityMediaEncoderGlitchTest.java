/*
 * Makes a real one-second H.264 clip with ffmpeg, reads its size back with ffprobe and registers
 * it with Robolectric's MediaExtractor shadow. It then adds a video/avc encoder whose onConfigured
 * records the format it is given. Starting SaveActivityMediaEncoderGlitch with the clip path and
 * encode=true must configure that encoder. The test waits for the record, then checks the format's
 * size against MANAGER_DATA_VIDEO, along with the 30 fps rate and surface colour input.
 */
package com.video.ai_background.photo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The export as the video maker's next button starts it. The host has no GPU: the test follows the
 * clip up to the encoder's set-up (the GL drawing and the codecs' work are the device's).
 */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityMediaEncoderGlitchTest {
    /**
     * JUnit creates a fresh folder per test, holding the clip, and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportOpensTheClipAndSetsTheEncoderToTheVideoSizeAndRate() throws Exception {
        new AppUtil(RuntimeEnvironment.getApplication());
        String clip = folder.getRoot() + "/trim_audio.mp4";
        // The clip is encoded with libx264 so the extractor is given H.264 bytes that match the
        // video/avc track registered below.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=180x320:rate=30:duration=1",
                "-pix_fmt", "yuv420p", "-c:v", "libx264", clip).inheritIO().start();
        assertEquals(0, p.waitFor());
        // the device's extractor answer, from the real file
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", clip).start();
        // csv=p=0 prints the values bare and comma-separated, e.g. "180,320", so splitting on the
        // comma gives width then height.
        String[] size = new String(probe.getInputStream().readAllBytes()).trim().split(",");
        // For this path, the shadow extractor answers with one video/avc track of the probed size,
        // using the whole file's bytes as its sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip),
                MediaFormat.createVideoFormat("video/avc", Integer.parseInt(size[0]), Integer.parseInt(size[1])), Files.readAllBytes(Paths.get(clip)));
        // A one-element array lets the anonymous codec hand the format back, because inner classes
        // can only capture effectively final locals.
        MediaFormat[] configured = new MediaFormat[1];
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                // Input is copied straight to output, since the test checks only the
                // configuration, never the encoded data.
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                configured[0] = format;
            }
        }));
        // The output size is set on the static MANAGER_DATA_VIDEO and differs from the clip's
        // 180x320. The asserts therefore show that the encoder takes this size, not the source's.
        MANAGER_DATA_VIDEO.video_size_X = 360;
        MANAGER_DATA_VIDEO.video_size_Y = 640;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoderGlitch.class);
        intent.putExtra("KEY_LINK_VIDEO", clip);
        intent.putExtra("encode", true);
        Robolectric.buildActivity(SaveActivityMediaEncoderGlitch.class, intent).setup();
        // Configuration can happen after setup() returns, so the test polls until onConfigured has
        // stored a format.
        Screens.waitFor(() -> configured[0] != null);

        assertEquals("video/avc", configured[0].getString(MediaFormat.KEY_MIME));
        assertEquals(360, configured[0].getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(640, configured[0].getInteger(MediaFormat.KEY_HEIGHT));
        // The expected 30 equals the rate the clip was made at.
        assertEquals(30, configured[0].getInteger(MediaFormat.KEY_FRAME_RATE));
        assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, configured[0].getInteger(MediaFormat.KEY_COLOR_FORMAT));
    }
}
