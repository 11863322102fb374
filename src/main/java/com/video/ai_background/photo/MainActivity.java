package com.video.ai_background.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.stickerview.DesignActivityNew;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;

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

        addEntry(0, "Photo editor", v -> startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("limit_number", 1), 74034));
        addEntry(1, "Video background", null);
        addEntry(2, "Camera background", v -> startActivity(new Intent(this, CameraActivity.class)));
        addEntry(3, "My Videos", v -> startActivity(new Intent(this, MyVideoActivity2.class)));
    }

    /**
     * The photo picked for the editor is also its "Orginal" background and canvas ratio (width / height).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 74034 && resultCode == RESULT_OK) {
            String path = MANAGER_DATA.list_photo_link.get(0);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            MANAGER_DATA.LINK_ORGINAL_IMAGE = path;
            MANAGER_DATA.ORGINAL_RATIO = (float) bounds.outWidth / bounds.outHeight;
            startActivity(new Intent(this, DesignActivityNew.class).putExtra("path_image", path));
        }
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
