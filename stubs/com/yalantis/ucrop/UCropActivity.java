// Stand-in for yalantis uCrop's crop screen (com.yalantis.ucrop.UCropActivity), not served here. It shows the
// source cut to the requested aspect ratio (the largest centred frame of that ratio), scaled down to the maximum
// size; "Crop" (android.R.id.button1) writes it to the destination in the requested format (JPEG by default) and
// answers RESULT_OK with the destination (UCrop.getOutput); Back answers RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Bitmap source;
        try (InputStream is = open(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            source = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            Toast.makeText(this, "Can't open the image", Toast.LENGTH_SHORT).show();
            // Ends as RESULT_CANCELED here; uCrop itself answers UCrop.RESULT_ERROR with the
            // exception, read by UCrop.getError.
            finish();
            return;
        }
        cropped = crop(source, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(cropped);
        root.addView(preview, new FrameLayout.LayoutParams(-1, -1));
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("Crop");
        done.setOnClickListener(v -> save());
        root.addView(done, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    private InputStream open(Uri uri) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    /**
     * A fixed centred frame; real uCrop lets the user pan, zoom and rotate before cropping.
     */
    private static Bitmap crop(Bitmap src, float ratioX, float ratioY, int maxW, int maxH) {
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                cw = Math.max(1, Math.round(h * ratioX / ratioY));
            } else {
                ch = Math.max(1, Math.round(w * ratioY / ratioX));
            }
        }
        Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        float scale = 1f;
        if (maxW > 0 && cw > maxW) scale = (float) maxW / cw;
        if (maxH > 0 && ch * scale > maxH) scale = (float) maxH / ch;
        if (scale < 1f) {
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(cw * scale)), Math.max(1, Math.round(ch * scale)), true);
        }
        return out;
    }

    private void save() {
        Intent in = getIntent();
        Uri dst = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String format = in.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat compress = format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format);
        try (OutputStream os = dst.getScheme() == null || "file".equals(dst.getScheme())
                ? new FileOutputStream(dst.getPath()) : getContentResolver().openOutputStream(dst)) {
            cropped.compress(compress, 90, os);
        } catch (Exception e) {
            Toast.makeText(this, "Can't save the crop", Toast.LENGTH_SHORT).show();
            // The screen stays open here; uCrop itself would finish with RESULT_ERROR.
            return;
        }
        // Only the destination returns; uCrop's result also gives the crop's aspect ratio, size
        // and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, dst));
        finish();
    }
}
