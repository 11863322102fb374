/*
 * lengthMs runs ffprobe on a path or URL, register stores that length under a data source key for
 * the shadow player and metadata retriever, and pathOf lets a file opened by descriptor resolve to
 * the same path key.
 */
package com.video.ai_background.photo.music;

import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The device's media answers under Robolectric: the length of a real audio file (or URL) is
 * measured with Debian's ffprobe and registered for MediaPlayer and MediaMetadataRetriever.
 */
public class MusicMedia {

    static long lengthMs(String pathOrUrl) throws Exception {
        // ffprobe prints only the duration in seconds, such as 4.000000, which becomes 4000 ms.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", pathOrUrl).start();
        // Output is read before waitFor so the process cannot block on a full pipe; empty output
        // makes parseDouble throw NumberFormatException.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Math.round(Double.parseDouble(out) * 1000);
    }

    /** Registers, under the data source key, the length of the audio at source. */
    public static void register(String key, String source) throws Exception {
        long ms = lengthMs(source);
        // A preparation delay of 0 means prepare completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(key), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        // A file opened by descriptor is known by its path, as on the device.
        DataSource.setFileDescriptorTransform((fd, offset) -> pathOf(fd));
    }

    private static String pathOf(FileDescriptor fd) {
        try {
            // The descriptor's private int field fd is read through Unsafe, then turned into a
            // path by reading its /proc/self/fd link, which exists on Linux.
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
            int number = unsafe.getInt(fd, unsafe.objectFieldOffset(FileDescriptor.class.getDeclaredField("fd")));
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number)).toString();
        } catch (Exception e) {
            // Any failure falls back to the descriptor's toString as the key.
            return fd.toString();
        }
    }
}
