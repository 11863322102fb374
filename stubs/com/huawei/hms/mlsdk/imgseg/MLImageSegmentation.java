// Stand-in for Huawei HMS ML Kit's MLImageSegmentation (com.huawei.hms.mlsdk.imgseg), not served by any registry
// here: the result of one analysis.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    /**
     * Only the foreground is held; ML Kit's result also has masks.
     */
    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** The input image with its background transparent. */
    public Bitmap getForeground() {
        return foreground;
    }
}
