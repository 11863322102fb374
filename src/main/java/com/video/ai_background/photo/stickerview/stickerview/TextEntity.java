/*
 * Renders the whole text layer to one bitmap each time updateEntity runs, and between calls only
 * draws that bitmap through the inherited matrix. Changes to text, font, stroke, shadow, arc or 3D
 * tilt therefore show only after updateEntity. The bitmap's size becomes the entity's width and
 * height, and its corners go into srcPoints, which hit tests and the selection outline use. Each
 * call recycles the previous bitmap, and release recycles the last one.
 */
package com.video.ai_background.photo.stickerview.stickerview;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.ai_background.photo.stickerview.stickerview.utils.FontProvider;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.TextLayer;

/**
 * A text on the canvas. updateEntity draws the layer's text into a bitmap (font size is
 * Font.size x canvas width) and the entity draws that bitmap like an ImageEntity, at holyScale 1.
 */
public class TextEntity extends MotionEntity {
    private final FontProvider fontProvider;
    /**
     * getWidth, getHeight and drawContent read this, so the constructor has to run updateEntity
     * before any of them.
     */
    private Bitmap bitmap;

    public TextEntity(@NonNull TextLayer textLayer, int canvasWidth, int canvasHeight, FontProvider fontProvider) {
        super(textLayer, canvasWidth, canvasHeight, "text", false);
        this.fontProvider = fontProvider;
        updateEntity();
    }

    @Override
    public TextLayer getLayer() {
        return (TextLayer) layer;
    }

    /**
     * Draws the text again after a change of the layer.
     */
    public void updateEntity() {
        TextLayer textLayer = getLayer();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A typeface set on the layer takes priority over the one named by the font.
        paint.setTypeface(textLayer.typeFACECurrent != null ? textLayer.typeFACECurrent : fontProvider.getTypeface(textLayer.getFont().getTypeface()));
        // Font size is a fraction of canvas width: size 0.1 on a 1080 px canvas gives 108 px text,
        // and never less than 1 px.
        paint.setTextSize(Math.max(1f, textLayer.getFont().getSize() * canvasWidth));
        // Letter spacing is given in thousandths of an em: 50 becomes 0.05.
        paint.setLetterSpacing(textLayer.spaceLetter / 1000f);
        paint.setFakeBoldText(textLayer.BOLD);
        // Italic is faked with a skew of -0.25, which slants the glyphs to the right.
        paint.setTextSkewX(textLayer.ITATIC ? -0.25f : 0f);
        paint.setUnderlineText(textLayer.UNDER_LINE);

        // Limit -1 keeps trailing empty lines, so "a\n" makes two lines and a taller bitmap.
        String[] lines = textLayer.getText().split("\n", -1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        // Starting at 1 keeps the bitmap at least 1 px wide for empty text, because createBitmap
        // rejects a zero width.
        float textWidth = 1f;
        for (String line : lines) {
            textWidth = Math.max(textWidth, paint.measureText(line));
        }
        // Any nonzero height_circle bends the text, upward when positive and downward when
        // negative; its absolute value is the arc height.
        boolean circle = textLayer.height_circle != 0;
        float arcWidth = Math.max(1f, textWidth + textLayer.witdh_circle);
        float arcHeight = Math.abs(textLayer.height_circle);
        // Padding covers everything drawn outside the glyph box: with stroke 4, shadow radius 6,
        // offsets 3 and -5 and a 100 px line, pad = 4 + 6 + 5 + 25 = 40.
        float pad = textLayer.strokeWithd + textLayer.radiusShahow + Math.max(Math.abs(textLayer.x_shadow), Math.abs(textLayer.y_shadow)) + lineHeight * 0.25f;
        float contentWidth = circle ? Math.max(arcWidth, textWidth) : textWidth;
        float contentHeight = lineHeight * lines.length + (circle ? arcHeight : 0);
        // Straight text 300 px wide in one 100 px line with pad 40 gives a 380 x 180 bitmap.
        int width = (int) Math.ceil(contentWidth + pad * 2);
        int height = (int) Math.ceil(contentHeight + pad * 2);

        Bitmap flat = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(flat);
        int color = textLayer.getFont().getColor();
        // Layer alpha scales the colour's own alpha: 255 at layer alpha 128 gives 128.
        int alpha = Color.alpha(color) * textLayer.alpha / 255;
        // The outline goes under the fill, so the fill keeps its full width.
        for (int pass = textLayer.strokeWithd > 0 ? 0 : 1; pass < 2; pass++) {
            // Pass 0 runs only when strokeWithd > 0; with no stroke the loop starts at pass 1 and
            // draws the fill alone.
            if (pass == 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(textLayer.strokeWithd);
                paint.setColor(textLayer.colorStroke);
                paint.setAlpha(Color.alpha(textLayer.colorStroke) * textLayer.alpha / 255);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                paint.setAlpha(alpha);
            }
            if (textLayer.color_shadow != 0) {
                // The shadow is set on both passes, so stroked text casts it from the outline as
                // well as the fill; a radius below 1 is raised to 1.
                paint.setShadowLayer(Math.max(1f, textLayer.radiusShahow), textLayer.x_shadow, textLayer.y_shadow, textLayer.color_shadow);
            }
            for (int i = 0; i < lines.length; i++) {
                // Each line sits one line height below the last, and -ascent places the first
                // baseline so the tallest glyphs stay inside the pad.
                float baseline = pad - metrics.ascent + lineHeight * i;
                // Centres each straight line within the content width.
                float left = pad + (contentWidth - paint.measureText(lines[i])) * 0.5f;
                if (circle) {
                    // Up: the top half of an oval peaking at the baseline; down: the bottom half.
                    float top = textLayer.height_circle > 0 ? baseline : baseline - arcHeight;
                    // The oval is arcWidth wide, centred horizontally, and twice arcHeight tall,
                    // so half of it rises exactly arcHeight.
                    RectF oval = new RectF(pad + (contentWidth - arcWidth) * 0.5f, top, pad + (contentWidth + arcWidth) * 0.5f, top + arcHeight * 2);
                    Path path = new Path();
                    // Starting at the left end (180°), a sweep of 180 runs clockwise over the top,
                    // and -180 runs under the bottom.
                    path.addArc(oval, 180, textLayer.height_circle > 0 ? 180 : -180);
                    float arcLength = new PathMeasure(path, false).getLength();
                    // The start offset centres the line along the arc's length rather than its
                    // width.
                    canvas.drawTextOnPath(lines[i], path, (arcLength - paint.measureText(lines[i])) * 0.5f, 0, paint);
                } else {
                    canvas.drawText(lines[i], left, baseline, paint);
                }
            }
        }

        // Kept so it is recycled only after the new bitmap is in place.
        Bitmap old = bitmap;
        if (textLayer.rotateX3D != 0 || textLayer.rotateY3D != 0) {
            // 3D: the flat text is tilted about its centre with a perspective camera.
            Camera camera = new Camera();
            camera.rotateX(textLayer.rotateX3D);
            camera.rotateY(textLayer.rotateY3D);
            Matrix tilt = new Matrix();
            camera.getMatrix(tilt);
            // Camera rotates about the origin, so the centre is moved there first and back
            // afterwards; the tilted text is drawn into a bitmap of the same size.
            tilt.preTranslate(-width * 0.5f, -height * 0.5f);
            tilt.postTranslate(width * 0.5f, height * 0.5f);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawBitmap(flat, tilt, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            flat.recycle();
        } else {
            bitmap = flat;
        }
        if (old != null) {
            old.recycle();
        }
        // Corners of the new bitmap for hit tests and the outline; entries 8 and 9 are left as
        // they were.
        srcPoints[0] = 0;
        srcPoints[1] = 0;
        srcPoints[2] = width;
        srcPoints[3] = 0;
        srcPoints[4] = width;
        srcPoints[5] = height;
        srcPoints[6] = 0;
        srcPoints[7] = height;
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @Nullable Paint drawingPaint) {
        canvas.drawBitmap(bitmap, matrix, drawingPaint);
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void release() {
        // The check lets release run more than once without recycling twice.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
