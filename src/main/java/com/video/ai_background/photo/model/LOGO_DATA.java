/*
 * Mutable bundle of display options for one picked image; data is typed Object, so callers must
 * know what they stored there and cast it back.
 */
package com.video.ai_background.photo.model;

/** The look of one picked image: 3D, circle, scale, and the image itself. */
public class LOGO_DATA {
    public boolean is3D;
    public boolean isCircle;
    public float scale;
    public Object data;

    public LOGO_DATA(boolean is3D, boolean isCircle, float scale, Object data) {
        this.is3D = is3D;
        this.isCircle = isCircle;
        this.scale = scale;
        this.data = data;
    }
}
