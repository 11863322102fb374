package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for ybq Android-SpinKit's DoubleBounce style (not served): two translucent circles
 * that grow and shrink half a cycle apart.
 */
public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        paint.setAlpha(153);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        for (int i = 0; i < 2; i++) {
            float f = (fraction + i * 0.5f) % 1f;
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * (1 - Math.abs(2 * f - 1)), paint);
        }
    }
}
