/*
 * A sticker layer that draws a bitmap through the matrix inherited from MotionEntity. The
 * constructor tags the entity as "sticker", sets holyScale from the canvas and bitmap sizes, and
 * fills srcPoints with the bitmap's corners in the bitmap's own pixels. updateBitmap swaps the
 * drawn bitmap, while getBitmapOrginal still returns the one given to the constructor.
 */
package com.video.ai_background.photo.stickerview.stickerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.ai_background.photo.stickerview.stickerview.viewmodel.Layer;

public class ImageEntity extends MotionEntity {
    public String linkSource;
    public boolean isStatic = false;
    public int alpha = 255;
    @NonNull
    private Bitmap bitmap;
    private Bitmap bitmapOrginal;

    public ImageEntity(@NonNull Layer layer, @NonNull Bitmap bitmap, @IntRange(from = 1) int canvasWidth, @IntRange(from = 1) int canvasHeight, String linkSource, boolean isStatic) {
        super(layer, canvasWidth, canvasHeight, "sticker", isStatic);
        this.isStatic = isStatic;
        this.linkSource = linkSource;
        this.bitmap = bitmap;
        this.bitmapOrginal = bitmap;
        float bitmapWidth = (float) bitmap.getWidth();
        float bitmapHeight = (float) bitmap.getHeight();
        // The smaller ratio wins, so 2.3 canvas sizes fit in both directions: a 1000x800 canvas
        // and a 500x500 bitmap give ratios of 4.6 and 3.68, so holyScale is 3.68.
        this.holyScale = Math.min((canvasWidth * 2.3f) / bitmapWidth, (canvasHeight * 2.3f) / bitmapHeight);
        // Corners run top-left, top-right, bottom-right, bottom-left, and the last pair repeats
        // top-left to close the outline.
        this.srcPoints[0] = 0.0f;
        this.srcPoints[1] = 0.0f;
        this.srcPoints[2] = bitmapWidth;
        this.srcPoints[3] = 0.0f;
        this.srcPoints[4] = bitmapWidth;
        this.srcPoints[5] = bitmapHeight;
        this.srcPoints[6] = 0.0f;
        this.srcPoints[7] = bitmapHeight;
        this.srcPoints[8] = 0.0f;
        this.srcPoints[9] = 0.0f;
    }

    public void release() {
        // The check keeps a second call from recycling an already recycled bitmap; only the
        // current bitmap is recycled.
        if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }

    public void drawContent(@NonNull Canvas canvas, @Nullable Paint drawingPaint) {
        // drawingPaint may be null, which Canvas accepts as default drawing.
        canvas.drawBitmap(this.bitmap, this.matrix, drawingPaint);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getWidth() {
        return this.bitmap.getWidth();
    }

    public int getHeight() {
        return this.bitmap.getHeight();
    }

    public Bitmap getBitmapOrginal() {
        return this.bitmapOrginal;
    }

    /**
     * Only the drawn bitmap changes; srcPoints and holyScale keep the sizes set in the
     * constructor.
     */
    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
