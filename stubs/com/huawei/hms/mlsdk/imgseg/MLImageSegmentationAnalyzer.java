// Stand-in for Huawei HMS ML Kit's body segmentation analyzer (com.huawei.hms.mlsdk.imgseg), an AI service not
// served here. It cuts out by a plain rule computed from the pixels instead: the commonest colour of the image's
// border is taken as the background, and every pixel reached from the border through pixels close to that colour
// becomes transparent; the rest (the subject) is kept as it is.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.ArrayDeque;

public class MLImageSegmentationAnalyzer {
    private static final int TOLERANCE = 64;
    /**
     * Kept but never read: analyzer type, exactness and scene change nothing here, and only the
     * foreground is ever made.
     */
    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    /** Analyses the frame on a background thread; the listeners of the returned task run on the main thread. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return new Task<>(() -> new MLImageSegmentation(foreground(frame.readBitmap())));
    }

    /**
     * Releases nothing, while ML Kit's stop frees the analyzer's resources.
     */
    public void stop() throws IOException {
    }

    static Bitmap foreground(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);

        // the commonest border colour (by 16-level buckets), averaged within its bucket
        int[] count = new int[1 << 16];
        int[] border = new int[2 * (w + h)];
        int n = 0;
        for (int x = 0; x < w; x++) {
            border[n++] = index(x, 0, w);
            border[n++] = index(x, h - 1, w);
        }
        for (int y = 0; y < h; y++) {
            border[n++] = index(0, y, w);
            border[n++] = index(w - 1, y, w);
        }
        int best = 0;
        for (int i = 0; i < n; i++) {
            int b = bucket(px[border[i]]);
            if (++count[b] > count[best]) best = b;
        }
        long[] sum = new long[4];
        int m = 0;
        for (int i = 0; i < n; i++) {
            int c = px[border[i]];
            if (bucket(c) != best) continue;
            sum[0] += c >>> 24;
            sum[1] += (c >> 16) & 255;
            sum[2] += (c >> 8) & 255;
            sum[3] += c & 255;
            m++;
        }
        int bg = (int) (sum[0] / m) << 24 | (int) (sum[1] / m) << 16 | (int) (sum[2] / m) << 8 | (int) (sum[3] / m);

        // flood fill from the border through pixels near the background colour
        boolean[] seen = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < n; i++) {
            int p = border[i];
            if (!seen[p] && near(px[p], bg)) {
                seen[p] = true;
                queue.add(p);
            }
        }
        while (!queue.isEmpty()) {
            int p = queue.poll();
            px[p] = 0;
            int x = p % w, y = p / w;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q >= 0 && !seen[q] && near(px[q], bg)) {
                    seen[q] = true;
                    queue.add(q);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int index(int x, int y, int w) {
        return y * w + x;
    }

    private static int bucket(int c) {
        return (c >>> 28) << 12 | ((c >> 20) & 15) << 8 | ((c >> 12) & 15) << 4 | ((c >> 4) & 15);
    }

    private static boolean near(int c, int bg) {
        if ((c >>> 24) == 0 && (bg >>> 24) == 0) return true;
        int da = (c >>> 24) - (bg >>> 24), dr = ((c >> 16) & 255) - ((bg >> 16) & 255);
        int dg = ((c >> 8) & 255) - ((bg >> 8) & 255), db = (c & 255) - (bg & 255);
        return da * da + dr * dr + dg * dg + db * db < TOLERANCE * TOLERANCE;
    }
}
