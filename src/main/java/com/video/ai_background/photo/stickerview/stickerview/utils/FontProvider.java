package com.video.ai_background.photo.stickerview.stickerview.utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the font names the text panels store ("Default" or a file name under assets/fonts) into
 * typefaces, loading each file once.
 */
public class FontProvider {
    private static final String DEFAULT_FONT_NAME = "Default";
    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }

    /**
     * "Default" is fonts/Arial.ttf, as on the font panel's Default tile.
     */
    public Typeface getTypeface(String name) {
        String file = name.equals(DEFAULT_FONT_NAME) ? "Arial.ttf" : name;
        Typeface typeface = typefaces.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + file);
            typefaces.put(file, typeface);
        }
        return typeface;
    }
}
