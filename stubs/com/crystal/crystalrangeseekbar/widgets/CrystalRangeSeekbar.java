package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Stand-in for crystal range seekbar's CrystalRangeSeekbar (not served): a bar from minValue to
 * maxValue with two draggable thumbs. With a fixGap the thumbs stay exactly that far apart (one
 * moves the other), else the left stays at or before the right. apply() places the thumbs at the
 * start values; the listener is told the selected range when it is set, on apply() and on each move.
 */
public class CrystalRangeSeekbar extends View {
    public static final class DataType {
        public static final int INTEGER = 2;
    }

    private float minValue, maxValue = 100, minStartValue, maxStartValue = 100, fixGap, selectedMin, selectedMax = 100;
    private int barColor = Color.GRAY, barHighlightColor = Color.BLACK, leftThumbColor = Color.BLACK,
            rightThumbColor = Color.BLACK, leftThumbHighlightColor = Color.DKGRAY, rightThumbHighlightColor = Color.DKGRAY;
    private int dataType, pressed; // pressed: 0 none, 1 left thumb, 2 right thumb
    private float touchOffset;
    private OnRangeSeekbarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    /**
     * Unlike the library's widget, this stub has only a Context constructor, so it cannot be
     * inflated from a layout XML file and has to be built in code.
     */
    public CrystalRangeSeekbar(Context context) {
        super(context);
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinValue(float v) { minValue = v; return this; }
    public CrystalRangeSeekbar setMaxValue(float v) { maxValue = v; return this; }
    public CrystalRangeSeekbar setMinStartValue(float v) { minStartValue = v; return this; }
    public CrystalRangeSeekbar setMaxStartValue(float v) { maxStartValue = v; return this; }
    public CrystalRangeSeekbar setBarColor(int c) { barColor = c; return this; }
    public CrystalRangeSeekbar setBarHighlightColor(int c) { barHighlightColor = c; return this; }
    public CrystalRangeSeekbar setLeftThumbColor(int c) { leftThumbColor = c; return this; }
    public CrystalRangeSeekbar setRightThumbColor(int c) { rightThumbColor = c; return this; }
    public CrystalRangeSeekbar setLeftThumbHighlightColor(int c) { leftThumbHighlightColor = c; return this; }
    public CrystalRangeSeekbar setRightThumbHighlightColor(int c) { rightThumbHighlightColor = c; return this; }
    public CrystalRangeSeekbar setDataType(int type) { dataType = type; return this; }
    public CrystalRangeSeekbar setFixGap(float gap) { fixGap = gap; return this; }

    public void apply() {
        selectedMin = minValue;
        selectedMax = maxValue;
        move(false, maxStartValue);
        move(true, minStartValue);
        changed();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener l) {
        listener = l;
        changed();
    }

    /** Puts the left (or right) thumb at value, within the bar, keeping the gap rule. */
    private void move(boolean left, float value) {
        if (fixGap > 0) {
            selectedMin = Math.max(minValue, Math.min(left ? value : value - fixGap, maxValue - fixGap));
            selectedMax = Math.min(maxValue, selectedMin + fixGap);
        } else if (left) {
            selectedMin = Math.max(minValue, Math.min(value, selectedMax));
        } else {
            selectedMax = Math.min(maxValue, Math.max(value, selectedMin));
        }
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.valueChanged(number(selectedMin), number(selectedMax));
    }

    private Number number(float v) {
        return dataType == DataType.INTEGER ? (Number) Math.round(v) : (Number) v;
    }

    private float xOf(float value) {
        return radius + (maxValue > minValue ? (value - minValue) / (maxValue - minValue) : 0) * (getWidth() - 2 * radius);
    }

    private float valueAt(float x) {
        return minValue + (x - radius) / Math.max(1, getWidth() - 2 * radius) * (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 1 : 2;
                touchOffset = (pressed == 1 ? selectedMin : selectedMax) - value;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressed == 0) return false;
                move(pressed == 1, value + touchOffset);
                changed();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = 0;
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, left = xOf(selectedMin), right = xOf(selectedMax);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(barColor);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(barHighlightColor);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(pressed == 1 ? leftThumbHighlightColor : leftThumbColor);
        canvas.drawCircle(left, y, radius, paint);
        paint.setColor(pressed == 2 ? rightThumbHighlightColor : rightThumbColor);
        canvas.drawCircle(right, y, radius, paint);
    }
}
