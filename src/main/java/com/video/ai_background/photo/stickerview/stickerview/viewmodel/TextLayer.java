package com.video.ai_background.photo.stickerview.stickerview.viewmodel;

import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * The text of a TextEntity and everything the text panels change. The public fields are written
 * directly by the panels; TextEntity.updateEntity draws them.
 */
public class TextLayer extends Layer {
    private Font font;
    private String text = "";
    /** A typeface set from a file or asset; when set it wins over font's typeface name. */
    public Typeface typeFACECurrent;
    public boolean BOLD, ITATIC, UNDER_LINE;
    public int alpha = 255;
    /** 0..1000, a thousandth of an em each. */
    public float spaceLetter;
    public int colorStroke;
    public float strokeWithd;
    public int color_shadow;
    public float radiusShahow, x_shadow, y_shadow;
    /** 3D tilt in degrees: about the horizontal axis ("Rotate X") and the vertical one ("Rotate Y"). */
    public float rotateX3D, rotateY3D;
    /** Circle text: a non-zero height bends the text along an oval arc (up if positive, down if negative) whose width is the text width plus witdh_circle. */
    public float witdh_circle, height_circle;

    public TextLayer(Resources resources) {
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypeFACECurrent(Typeface typeface) {
        this.typeFACECurrent = typeface;
    }

    public void setBold(boolean bold) {
        BOLD = bold;
    }

    public void setITATIC(boolean italic) {
        ITATIC = italic;
    }

    public void setUNDER_LINE(boolean underLine) {
        UNDER_LINE = underLine;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setSpaceLetter(float spaceLetter) {
        this.spaceLetter = spaceLetter;
    }

    public void setColorStroke(int colorStroke) {
        this.colorStroke = colorStroke;
    }

    public void setStrokeWithd(float strokeWithd) {
        this.strokeWithd = strokeWithd;
    }
}
