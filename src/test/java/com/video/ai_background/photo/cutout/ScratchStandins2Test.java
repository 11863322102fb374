package com.video.ai_background.photo.cutout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.ViewGroup;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ScratchStandins2Test {
    @Test
    public void all() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] got = new String[2];
        new ColorPickerDialog.Builder(a).setDismissListener(() -> got[1] = "dismissed").setColorListener((c, hex) -> got[0] = hex + " " + Integer.toHexString(c)).show();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup grid = (ViewGroup) d.findViewById(android.R.id.custom).getRootView().findViewWithTag(null);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, "#2196F3", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("picked " + got[0] + " " + got[1] + " showing=" + d.isShowing());

        File src = new File(a.getCacheDir(), "src.png");
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (OutputStream os = new FileOutputStream(src)) { b.compress(Bitmap.CompressFormat.PNG, 100, os); }
        File dst = new File(a.getCacheDir(), "dst.png");
        UCrop.Options o = new UCrop.Options(); o.setCompressionFormat(Bitmap.CompressFormat.PNG);
        UCrop.of(Uri.fromFile(src), Uri.parse(dst.getPath())).withAspectRatio(1, 2).withMaxResultSize(50, 50).withOptions(o).start(a);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, next).setup().get();
        crop.findViewById(android.R.id.button1).performClick();
        assertTrue(crop.isFinishing());
        Intent res = shadowOf(crop).getResultIntent();
        System.out.println("crop result " + shadowOf(crop).getResultCode() + " " + UCrop.getOutput(res).getPath());
        Bitmap out = BitmapFactory.decodeFile(UCrop.getOutput(res).getPath());
        System.out.println("crop size " + out.getWidth() + "x" + out.getHeight());
    }
}
