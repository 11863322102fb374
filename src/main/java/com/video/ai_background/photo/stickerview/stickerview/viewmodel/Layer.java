package com.video.ai_background.photo.stickerview.stickerview.viewmodel;

/**
 * Position, rotation, scale and mirror of one entity on the canvas. x and y are the entity's
 * centre in canvas pixels; MotionEntity puts a new layer at the canvas centre.
 */
public class Layer {
    /**
     * ImageEntity's holyScale makes a bitmap 2.3 times the canvas on its tighter side, so a layer
     * starts at 1/2.3 and a new entity just fits the canvas (a canvas-sized background covers it).
     */
    public static final float INITIAL_SCALE = 1f / 2.3f;

    private float x, y;
    private float rotationInDegrees;
    private float scale = INITIAL_SCALE;
    private boolean isFlipped;

    public Layer() {
    }

    public void flip() {
        isFlipped = !isFlipped;
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public float getRotate() {
        return rotationInDegrees;
    }

    public void setRotationInDegrees(float rotationInDegrees) {
        this.rotationInDegrees = rotationInDegrees;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
