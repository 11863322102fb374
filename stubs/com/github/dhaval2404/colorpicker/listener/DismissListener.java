// Stand-in for the dhaval2404 colour picker's DismissListener (com.github.dhaval2404:colorpicker), not served here.
package com.github.dhaval2404.colorpicker.listener;

public interface DismissListener {
    void onDismiss();
}
