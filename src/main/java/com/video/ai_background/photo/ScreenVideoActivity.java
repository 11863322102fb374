/*
 * Shows the main layout with a light grey status bar and a white navigation bar, locked to
 * portrait on every API level except 26. The window styling runs inside a try block, so a failure
 * only prints a stack trace. After setContentView, the layoutRoot view gets the same grey as the
 * status bar.
 */
package com.video.ai_background.photo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class ScreenVideoActivity extends Activity {
    public static int witdhScreen,heightScreen;
    FrameLayout layoutRoot;
    @Override
    protected void onCreate(Bundle arg) {
        super.onCreate(arg);

        try {
            Window window = this.getWindow();
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            window.setStatusBarColor(Color.parseColor("#ededed"));
            window.setNavigationBarColor(Color.parseColor("#ffffff"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT ==26){

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.main);
        layoutRoot=findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#ededed"));

    }

}
