// Stand-in for the dhaval2404 colour picker's ColorListener (com.github.dhaval2404:colorpicker), not served here.
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {
    void onColorSelected(int color, String colorHex);
}
