package com.github.ybq.android.spinkit;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for ybq Android-SpinKit's SpinKitView (not served): an indeterminate ProgressBar that
 * animates the Sprite given to setIndeterminateDrawable.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context, null, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
