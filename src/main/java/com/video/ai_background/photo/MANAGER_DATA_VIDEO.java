/*
 * Holds shared video settings as public static, mutable fields: the ratio, output sizes, duration,
 * a gradient, frame count and rate, and several file links. Any class can read or overwrite them,
 * so a value set on one screen persists until something reassigns it. LINK_VIDEO, LINK_PNGS and
 * both music links start null, while the other two links start empty.
 */
package com.video.ai_background.photo;

import com.video.ai_background.photo.model.Gradient;

public class MANAGER_DATA_VIDEO {
    public static float ORGINAL_RATIO = 1;
    public static int SIZE_RECOMNED = 540;
    public static int duration_video = 4000;
    public static int video_size_X = 540;
    public static int video_size_Y = 960;
    public static Gradient GRADIENT = new Gradient(0xFF00FF00, 0xFF00FF00);
    public static String link_background_video="";
    public static int NUMBER_FRAME = 0;
    public static float FRAME_FPT1 = 30;

    public static String LINK_VIDEO;
    public static String LINK_VIDEO_RESIZE = "";
    public static String LINK_PNGS;
    public static String LINK_MUSIC;
    public static String LINK_MUSIC_ORGINAL;

}
