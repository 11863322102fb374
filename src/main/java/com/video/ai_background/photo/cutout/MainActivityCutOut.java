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
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.RectF;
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
    int witdhScreen;
    int heightScreen;
    FrameLayout rootLayout;
    public ImageView cancel;
    public ImageView confirm;
    public View eraserView;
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
        bitmapCut = source.copy(Bitmap.Config.ARGB_8888, true);

        FrameLayout titleBar = Util.createFrameTop(this, 0, 0, witdhScreen, (int) (heightScreen * 0.07));
        titleBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleBar);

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
                String path = Util.savePhotoBitmapFullPahtPNG(bitmapCut, AppUtil.getPath_ImageTemp(), Util.createNameTime() + "cutout.png");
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
        eraserView = new EraserView(this, bitmapCut, witdhScreen * 0.06f);
        workArea.addView(eraserView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Shows the bitmap fitted in the view; a drag clears the bitmap's pixels under the finger's path. */
    static class EraserView extends View {
        final Bitmap bitmap;
        final Canvas bitmapCanvas;
        final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint checkPaint = new Paint();
        final Matrix toView = new Matrix();
        final Matrix toBitmap = new Matrix();
        final Path path = new Path();
        final float brushSize;

        EraserView(Context context, Bitmap bitmap, float brushSize) {
            super(context);
            this.bitmap = bitmap;
            this.bitmapCanvas = new Canvas(bitmap);
            this.brushSize = brushSize;
            erasePaint.setStyle(Paint.Style.STROKE);
            erasePaint.setStrokeCap(Paint.Cap.ROUND);
            erasePaint.setStrokeJoin(Paint.Join.ROUND);
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            checkPaint.setColor(Color.parseColor("#d0d0d0"));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            toView.invert(toBitmap);
            // the brush keeps its size on screen whatever the image's size
            erasePaint.setStrokeWidth(brushSize * toBitmap.mapRadius(1f));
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
            float[] point = {event.getX(), event.getY()};
            toBitmap.mapPoints(point);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(point[0], point[1]);
                    // a tap alone erases a dot
                    path.lineTo(point[0], point[1]);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(point[0], point[1]);
                    break;
                default:
                    return true;
            }
            bitmapCanvas.drawPath(path, erasePaint);
            invalidate();
            return true;
        }
    }
}
