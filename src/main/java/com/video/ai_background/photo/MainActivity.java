package com.video.ai_background.photo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The launcher: sets up the app's folders and opens each tool. The tools finish back to it by
 * starting it again with the "finish" extra in a fresh task.
 */
public class MainActivity extends Activity {

    /** The answer channel of a host that embeds the tools; this app sets none. */
    public interface Result {
        void success(Object result);
    }

    public static Result result;

    int witdhScreen;
    int heightScreen;
    FrameLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        new AppUtil(this);
        AppUtil.createAllFolderIfNotExit();

        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#202020"));

        TextView title = Util.createTextViewTopCener(this, 0, (int) (heightScreen * 0.06), -2, -2);
        title.setText(getString(R.string.app_name));
        title.setTextColor(Color.WHITE);
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Large);
        rootLayout.addView(title);

        addEntry(0, "Photo editor", null);
        addEntry(1, "Video background", null);
        addEntry(2, "Camera background", null);
        addEntry(3, "My Videos", null);
    }

    void addEntry(int index, String label, View.OnClickListener listener) {
        CardView card = Util.createCardViewCenter(this, 0, (int) (heightScreen * (index - 1.5f) * 0.13f), (int) (witdhScreen * 0.8), (int) (heightScreen * 0.1));
        card.setCardBackgroundColor(Color.parseColor("#fd436b"));
        card.setRadius(heightScreen * 0.02f);
        TextView text = Util.createTextViewCenter(this, 0, 0, -1, -1);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        Util.setTextAppearance(text, this, android.R.style.TextAppearance_Medium);
        card.addView(text);
        card.setOnClickListener(listener);
        rootLayout.addView(card);
    }
}
