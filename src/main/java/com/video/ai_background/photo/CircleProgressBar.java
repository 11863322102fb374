/*
 * Draws a circular progress ring entirely in onDraw from the state that the setters hold. Each
 * setter changes only its own paint or value and calls invalidate, so calls can come in any order
 * and the next frame redraws. The ring is centred in the largest square that fits the view.
 */
package com.video.ai_background.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A progress ring: a background circle, an arc of progress / maxValue from the top going
 * clockwise, and prefix + text + suffix in the centre.
 */
public class CircleProgressBar extends View {
    /**
     * Three paints are used: the progress arc, the full ring behind it, and the centred text.
     */
    Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF oval = new RectF();
    /**
     * Progress is clamped to this value, which defaults to 100 while progress starts at 0.
     */
    float maxValue = 100;
    float progress;
    String text = "";
    String prefix = "";
    String suffix = "";

    public CircleProgressBar(Context context) {
        super(context);
        // The round cap gives the arc rounded ends; both strokes keep Paint's default width until
        // their setters are called.
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * The colour of the ring behind the progress arc, not of the view's rectangle.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackgroundWidth(float width) {
        backgroundPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the wider stroke so that it is not clipped at the edges.
        float inset = Math.max(progressPaint.getStrokeWidth(), backgroundPaint.getStrokeWidth()) / 2;
        // Worked example: a 300 by 200 view gives size 200, so the oval spans x from 50 + inset to
        // 250 - inset and y from inset to 200 - inset.
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawOval(oval, backgroundPaint);
        // The arc starts at -90 degrees, which is the top. Worked example: progress 25 of 100
        // sweeps 90 degrees, and progress 150 is clamped to 100 for a full 360.
        canvas.drawArc(oval, -90, 360 * Math.min(progress, maxValue) / maxValue, false, progressPaint);
        // The text's baseline is moved down by half its height so that it is centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The text is drawn centred horizontally, because its paint's align is CENTER.
        canvas.drawText(prefix + text + suffix, getWidth() / 2f, baseline, textPaint);
    }
}
