/*
 * Runs the eraser screen. onCreate decodes the image at the intent's path into a mutable ARGB_8888
 * copy, builds a title bar with cancel and confirm, and hands that same bitmap object to
 * EraserView, which edits its pixels in place. Because the view and the confirm handler share one
 * bitmap, confirm saves exactly what has been erased so far. EraserView turns view touches into
 * bitmap coordinates using the scale and offsets computed in onSizeChanged, so erasing depends on
 * layout having run first.
 */
package com.video.ai_background.photo.cutout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.Util;

/**
 * Manual cut-out (eraser), started by the editor with "linkimage" = the selected sticker's image
 * (request 78130). A finger drag erases the image to transparency along its path. Confirm writes
 * the result as a PNG into the temp image folder and answers RESULT_OK with "result" = its path;
 * cancel (or Back) answers nothing.
 */
public class MainActivityCutOut extends Activity {
    /**
     * The screen size in pixels, used to proportion the title bar, icons, work area and brush.
     */
    int witdhScreen;
    int heightScreen;
    FrameLayout rootLayout;
    public ImageView cancel;
    public ImageView confirm;
    public View eraserView;
    /**
     * Mutable working copy shared with EraserView; confirm saves it as it stands.
     */
    Bitmap bitmapCut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_met1);
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        heightScreen = display.getHeight();
        rootLayout = findViewById(R.id.main_content);
        rootLayout.setBackgroundColor(Color.parseColor("#f1f2f4"));

        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("linkimage"));
        if (source == null) {
            Toast.makeText(this, "Can't open image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // setPixels needs a mutable bitmap and decodeFile's result may not be one, so the eraser
        // works on a mutable ARGB_8888 copy that can also hold transparency.
        bitmapCut = source.copy(Bitmap.Config.ARGB_8888, true);

        // The title bar takes the top 7% of the screen; the work area below starts at the same
        // offset and takes the rest.
        FrameLayout titleBar = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        titleBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleBar);

        // A square icon 3.5% of the screen height, inset 3% of the width from the left edge.
        cancel = Util.createImageViewLeftCenter(this, (int) (witdhScreen * 0.03), 0, (int) (heightScreen * 0.035), (int) (heightScreen * 0.035));
        titleBar.addView(cancel);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_cancel.png")).into(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = Util.createTextViewCenter(this, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        title.setText("Eraser");
        Util.setTextAppearance(title, this, android.R.style.TextAppearance_Medium);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.BLACK);
        titleBar.addView(title);

        confirm = Util.createImageViewRight(this, (int) (witdhScreen * 0.03), 0, (int) (heightScreen * 0.035), (int) (heightScreen * 0.035));
        titleBar.addView(confirm);
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_cofirm.png")).into(confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUtil(MainActivityCutOut.this);
                // The timestamp prefix gives each confirmed cut-out its own file name.
                String path = Util.savePhotoBitmapFullPahtPNG(bitmapCut, AppUtil.getPath_ImageTemp(), Util.createNameTime() + "cutout.png");
                // On a failed save the screen stays open with the edits intact, so the user can
                // try again.
                if (path == null) {
                    Toast.makeText(MainActivityCutOut.this, "Can't save image! Please try again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", path);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        FrameLayout workArea = Util.createFrameTop(this, 0, (int) (heightScreen * 0.07), witdhScreen, heightScreen - (int) (heightScreen * 0.07));
        rootLayout.addView(workArea);
        // The brush is 6% of the screen width in screen pixels; EraserView converts it to bitmap
        // pixels.
        eraserView = new EraserView(this, bitmapCut, witdhScreen * 0.06f);
        workArea.addView(eraserView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Shows the bitmap fitted in the view; a drag clears the bitmap's pixels along the finger's path. */
    static class EraserView extends View {
        final Bitmap bitmap;
        final Paint checkPaint = new Paint();
        final Matrix toView = new Matrix();
        final float brushSize;
        /**
         * scale, offsetX and offsetY map bitmap pixels to view pixels and stay 0 until
         * onSizeChanged runs.
         */
        float scale;
        float offsetX;
        float offsetY;
        /**
         * Brush radius in bitmap pixels.
         */
        float radius;
        /**
         * lastX and lastY are the previous touch point in bitmap coordinates, the start of the
         * next erased segment.
         */
        float lastX;
        float lastY;

        EraserView(Context context, Bitmap bitmap, float brushSize) {
            super(context);
            this.bitmap = bitmap;
            this.brushSize = brushSize;
            checkPaint.setColor(Color.parseColor("#d0d0d0"));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // the image fitted and centred in the view
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            offsetX = (w - bitmap.getWidth() * scale) / 2;
            offsetY = (h - bitmap.getHeight() * scale) / 2;
            toView.setScale(scale, scale);
            toView.postTranslate(offsetX, offsetY);
            // the brush keeps its size on screen whatever the image's size
            radius = brushSize / 2 / scale;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // a checkerboard under the image shows what is already erased
            int cell = (int) Math.max(8, brushSize / 2);
            for (int y = 0; y < getHeight(); y += cell) {
                for (int x = (y / cell) % 2 * cell; x < getWidth(); x += 2 * cell) {
                    canvas.drawRect(x, y, x + cell, y + cell, checkPaint);
                }
            }
            canvas.drawBitmap(bitmap, toView, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Applies toView in reverse, so the point is in bitmap pixels.
            float[] point = {(event.getX() - offsetX) / scale, (event.getY() - offsetY) / scale};
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch-down erases a single dot, a zero-length segment.
                    erase(point[0], point[1], point[0], point[1]);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Move and up join the previous point to the current one, so a fast drag
                    // leaves no gaps between samples.
                    erase(lastX, lastY, point[0], point[1]);
                    break;
                default:
                    // Other actions, such as a cancel, leave the bitmap and the last point
                    // unchanged.
                    return true;
            }
            lastX = point[0];
            lastY = point[1];
            invalidate();
            return true;
        }

        /** Makes transparent every pixel within the brush's radius of the segment (x0,y0)-(x1,y1). */
        void erase(float x0, float y0, float x1, float y1) {
            // Only the segment's bounding box grown by the radius can be affected; it is clamped
            // to the bitmap, and the +1 covers the pixel that ceil lands on.
            int left = Math.max(0, (int) Math.floor(Math.min(x0, x1) - radius));
            int top = Math.max(0, (int) Math.floor(Math.min(y0, y1) - radius));
            int right = Math.min(bitmap.getWidth(), (int) Math.ceil(Math.max(x0, x1) + radius) + 1);
            int bottom = Math.min(bitmap.getHeight(), (int) Math.ceil(Math.max(y0, y1) + radius) + 1);
            // A stroke wholly outside the image gives an empty box, so nothing is read or written.
            if (left >= right || top >= bottom) {
                return;
            }
            int w = right - left, h = bottom - top;
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, left, top, w, h);
            float dx = x1 - x0, dy = y1 - y0, length2 = dx * dx + dy * dy;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Distances are measured from each pixel's centre.
                    float px = left + x + 0.5f, py = top + y + 0.5f;
                    // t projects the pixel onto the segment, clamped to 0..1 so the nearest point
                    // stays on the segment and the ends are round; a dot has length2 0, so t is 0
                    // and the division is skipped.
                    float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / length2));
                    float ex = px - (x0 + t * dx), ey = py - (y0 + t * dy);
                    // Example: segment (0,0)-(10,0) with radius 3 and pixel centre (12.5,0.5): t
                    // clamps to 1, the distance to (10,0) is about 2.55, so the pixel is erased.
                    if (ex * ex + ey * ey <= radius * radius) {
                        pixels[y * w + x] = Color.TRANSPARENT;
                    }
                }
            }
            bitmap.setPixels(pixels, 0, w, left, top, w, h);
        }
    }
}
