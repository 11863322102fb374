/*
 * Holds two colour ints that, outside this package, only the constructor sets, and that callers
 * read through the getters.
 */
package com.video.ai_background.photo.model;

/** A two-colour background: a linear gradient from color1 to color2. */
public class Gradient {
    int color1;
    int color2;

    public Gradient(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }
}
