/*
 * Tests whether a point lies inside a triangle by taking, for each of the three edges, the sign of
 * a 2D cross product between the point and that edge. The point counts as inside when all three
 * signs agree.
 */
package com.video.ai_background.photo.stickerview.stickerview.utils;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class MathUtils {

    public static boolean pointInTriangle(@NonNull PointF pointToCheck,
                                          @NonNull PointF pointA, @NonNull PointF pointB, @NonNull PointF pointC) {
        boolean b1, b2, b3;
        b1 = crossProduct(pointToCheck, pointA, pointB) < 0.0f;
        b2 = crossProduct(pointToCheck, pointB, pointC) < 0.0f;
        b3 = crossProduct(pointToCheck, pointC, pointA) < 0.0f;
        // Equal signs mean the point is on the same side of every edge, so A, B, C may be given in
        // either winding order; a zero result counts as not negative.
        return ((b1 == b2) && (b2 == b3));
    }

    private static float crossProduct(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Cross product of (p1 - p3) and (p2 - p3): its sign tells which side of the line through
        // p2 and p3 the point p1 lies on, and it is zero on the line.
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }

    private static float crossProduct(@NonNull PointF p1, @NonNull PointF p2, @NonNull PointF p3) {
        return MathUtils.crossProduct(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
    }
}
