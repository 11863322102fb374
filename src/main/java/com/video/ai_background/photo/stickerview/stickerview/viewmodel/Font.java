/*
 * Mutable holder for a text style's typeface name, size and colour, where size can grow freely but
 * a shrink is refused when it would go below a fixed minimum.
 */
package com.video.ai_background.photo.stickerview.stickerview.viewmodel;

public class Font {
    private String typeface;
    private float size;
    private int color;


    public int getColor() {
        return color;
    }

    public void setColor(int textSelectedColor) {
        this.color = textSelectedColor;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }


    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }


    /**
     * No upper bound and no check on the amount, so the minimum is enforced only by decreaseSize.
     */
    public void increaseSize(float amount) {
        this.size += amount;
    }

    public void decreaseSize(float amount) {
        // All or nothing: with size 0.5 and amount 0.5 the result 0 is below 0.01, so size stays
        // 0.5.
        if (this.size - amount >= Limits.MIN_FONT_SIZE) {
            this.size -= amount;
        }
    }

    private interface Limits {
        float MIN_FONT_SIZE = 0.01f;
    }

}
