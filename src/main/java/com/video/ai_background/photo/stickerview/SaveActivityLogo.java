/*
 * Builds its screen in code on the main_content FrameLayout of activity_met1, over a light grey
 * background. A white title bar 7% of screen height tall holds the back arrow, a bold "Saved"
 * title and a pink "Home" link, with the image placed below it. Every size is a fraction of the
 * display's pixel width and height, read once in onCreate. The only two ways out are finishing
 * with no result, or finishing with RESULT_OK and a result of "home".
 */
package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.ai_background.photo.MainActivity;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;

/**
 * Shows a saved image (extra "link_logo"), started by the editor after an export (request 102011)
 * and by My Videos. The back arrow (or Back) returns with nothing, so the editor stays open; "Home"
 * answers RESULT_OK with a "result", which the editor takes as the end of the work, and from My
 * Videos, which asks for no result, it opens MainActivity itself.
 */
public class SaveActivityLogo extends Activity {
    int witdhScreen;
    int heightScreen;
    FrameLayout rootLayout;
    ImageView back;
    TextView home;
    ImageView imageLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_met1);
        Display display = getWindowManager().getDefaultDisplay();
        // Display width and height in pixels; every view below is sized as a fraction of these.
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.main_content);
        rootLayout.setBackgroundColor(Color.parseColor("#f1f2f4"));

        FrameLayout titleBar = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        titleBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleBar);

        // A square arrow 3.5% of screen height on each side, placed 3% of the width from the left:
        // on 1080 x 2000 it is 70 x 70 at 32 px.
        back = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.03), 0, (int) (heightScreen * 0.035), (int) (heightScreen * 0.035));
        titleBar.addView(back);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/back_black.png")).into(back);
        // Finishing without setResult leaves the result at RESULT_CANCELED, so the caller gets no
        // answer.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        title.setText("Saved");
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.BLACK);
        titleBar.addView(title);

        home = Util.createTextViewRight(this, (int) (witdhScreen * 0.04), 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        home.setText("Home");
        Util.setTextAppearance(home, this, android.R.style.TextAppearance_Medium);
        home.setTextColor(Color.parseColor("#fd436b"));
        titleBar.addView(home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", "home");
                // The result is set before finish so that it reaches the caller.
                setResult(RESULT_OK, data);
                // getCallingActivity is null unless the screen was started for a result.
                if (getCallingActivity() == null) {
                    // opened without a request (My Videos): nobody takes the result, so this screen
                    // goes back to MainActivity itself, as the app's other exits do
                    Intent main = new Intent(SaveActivityLogo.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so MainActivity
                    // starts as the only screen.
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    main.putExtra("finish", true);
                    startActivity(main);
                }
                finish();
            }
        });

        // the saved file, fitted into the space under the title bar
        imageLogo = Util.createImageViewCenter(this, 0, (int) (heightScreen * 0.035), (int) (witdhScreen * 0.94), (int) (heightScreen * 0.85));
        // FIT_CENTER keeps the whole image visible at its own aspect ratio inside the 94% x 85%
        // box.
        imageLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rootLayout.addView(imageLogo);
        // Glide loads asynchronously, so the image appears after onCreate has returned.
        Glide.with(this).load(getIntent().getStringExtra("link_logo")).into(imageLogo);
    }
}
