/*
 * Keeps the chosen background, its type, gallery path and gradient in static fields, and derives
 * file paths from background and type through AppUtil.
 */
package com.video.ai_background.photo.stickerview;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.model.Gradient;

public class SaveCurrentItem {
    public static String background = null;
    public static String gallery_path = null;
    public static Gradient gradient = new Gradient(0, 0);
    public static String type;

    public static void reset() {
        gallery_path = null;
        background = null;
        type = null;
        // After reset, gradient is null rather than the Gradient(0, 0) set at class load.
        gradient = null;
    }

    public static String getFullPath_BG_TYPE_Bottom() {
        return getFullPath_BG_TYPE() + "/data/bottom.jpg";
    }

    public static String getFullPath_BG_TYPE_TOP() {
        return getFullPath_BG_TYPE() + "/data/top";
    }

    public static String getFullPath_BG_TYPE() {
        return AppUtil.getPath_source_effect(background, type);
    }
}
