/*
 * Keeps an entity's placement in its Layer and rebuilds matrix from it before each draw and hit
 * test, so changing the layer is enough to move, scale, turn or mirror the entity. Subclasses
 * supply the content size, fill srcPoints with the content corners, and draw through matrix in
 * drawContent. draw then adds the selection outline by mapping those same corners. Every new
 * entity starts centred on the canvas.
 */
package com.video.ai_background.photo.stickerview.stickerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.ai_background.photo.stickerview.stickerview.utils.MathUtils;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.Layer;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.TextLayer;

/**
 * One item on a MotionView canvas. It is drawn through matrix: its content (getWidth x getHeight)
 * is scaled by holyScale x the layer's scale (mirrored when the layer is flipped), rotated by the
 * layer's rotation and centred on the layer's x, y.
 */
public abstract class MotionEntity {
    /** "sticker" for ImageEntity, "text" for TextEntity. */
    public String type;
    protected final Layer layer;
    protected final Matrix matrix = new Matrix();
    /**
     * Extra scale applied under the layer's own: with 2 here and a layer scale of 1.5, the content
     * is drawn at 3 times its pixel size.
     */
    protected float holyScale = 1f;
    protected final int canvasWidth, canvasHeight;
    /** Content corners as x,y pairs (top-left, top-right, bottom-right, bottom-left), then 0,0. */
    protected final float[] srcPoints = new float[10];
    /**
     * Scratch buffer for the mapped corners, overwritten by each hit test and by each draw of a
     * selected entity.
     */
    private final float[] destPoints = new float[10];
    /** Static entities (backgrounds) are not picked by touch. */
    private final boolean fixed;
    private boolean isSelected;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MotionEntity(@NonNull Layer layer, int canvasWidth, int canvasHeight, String type, boolean isStatic) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.type = type;
        this.fixed = isStatic;
        // Overwrites any position the layer already held: on a 1080 x 1920 canvas the centre
        // starts at 540, 960.
        layer.setCenter(canvasWidth * 0.5f, canvasHeight * 0.5f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.parseColor("#fd436b"));
    }

    public Layer getLayer() {
        return layer;
    }

    /** For text entities only. */
    public TextLayer getTextLayer() {
        // Throws ClassCastException when the layer is not a TextLayer.
        return (TextLayer) layer;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    protected void updateMatrix() {
        float scale = holyScale * layer.getScale();
        matrix.reset();
        // The order matters: the content's centre moves to the origin first, so scaling, mirroring
        // and rotation all happen about the centre before the final move to the layer's x, y. A
        // 200 x 100 content at scale 1, unrotated and centred at 500, 400, maps its top-left 0,0
        // to 400, 350.
        matrix.postTranslate(-getWidth() * 0.5f, -getHeight() * 0.5f);
        // A negative x scale mirrors the content left to right about its centre.
        matrix.postScale(layer.isFlipped() ? -scale : scale, scale);
        matrix.postRotate(layer.getRotate());
        matrix.postTranslate(layer.getX(), layer.getY());
    }

    public PointF absoluteCenter() {
        return new PointF(layer.getX(), layer.getY());
    }

    public float absoluteCenterX() {
        return layer.getX();
    }

    public float absoluteCenterY() {
        return layer.getY();
    }

    public void moveCenterTo(PointF center) {
        layer.setCenter(center.x, center.y);
    }

    /** True when the point (canvas pixels) lies on the entity as drawn. */
    public boolean pointInLayerRect(PointF point) {
        // The matrix is rebuilt first, because the layer may have changed since the last draw.
        updateMatrix();
        matrix.mapPoints(destPoints, srcPoints);
        PointF a = new PointF(destPoints[0], destPoints[1]);
        PointF b = new PointF(destPoints[2], destPoints[3]);
        PointF c = new PointF(destPoints[4], destPoints[5]);
        PointF d = new PointF(destPoints[6], destPoints[7]);
        // The quad is split along the a-c diagonal into two triangles, which works at any
        // rotation, unlike an axis-aligned rectangle test.
        return MathUtils.pointInTriangle(point, a, b, c) || MathUtils.pointInTriangle(point, a, c, d);
    }

    public void draw(@NonNull Canvas canvas, @Nullable Paint drawingPaint) {
        updateMatrix();
        // save and restore around the drawing keep canvas state that drawContent changes from
        // reaching the next entity.
        canvas.save();
        drawContent(canvas, drawingPaint);
        if (isSelected) {
            matrix.mapPoints(destPoints, srcPoints);
            // Draws the four edges after the content, so they lie on top; the modulo joins the
            // bottom-left corner (6,7) back to the top-left (0,1).
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(destPoints[i], destPoints[i + 1], destPoints[(i + 2) % 8], destPoints[(i + 3) % 8], borderPaint);
            }
        }
        canvas.restore();
    }

    public abstract void drawContent(@NonNull Canvas canvas, @Nullable Paint drawingPaint);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void release();
}
