// Stand-in for GPUImage's GPUImageSwirlFilter, computed on the CPU: pixels within radius of center (both in 0..1
// image coordinates) are turned around it, the more the nearer they are (radius 0.5, angle 1.0, centre 0.5/0.5 by default).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageSwirlFilter extends GPUImageFilter {
    private final float radius;
    private final float angle;
    private final PointF center;

    public GPUImageSwirlFilter() {
        this(0.5f, 1.0f, new PointF(0.5f, 0.5f));
    }

    public GPUImageSwirlFilter(float radius, float angle, PointF center) {
        this.radius = radius;
        this.angle = angle;
        this.center = center;
    }

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        int[] out = new int[argb.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double u = (x + 0.5) / w - center.x, v = (y + 0.5) / h - center.y;
                double dist = Math.sqrt(u * u + v * v);
                if (dist < radius) {
                    double percent = (radius - dist) / radius;
                    double theta = percent * percent * angle * 8.0;
                    double s = Math.sin(theta), c = Math.cos(theta);
                    double u2 = u * c - v * s, v2 = u * s + v * c;
                    u = u2;
                    v = v2;
                }
                // Reads only the single nearest source pixel, clamped to the image edge, whereas
                // GPUImage samples its texture on the GPU with linear filtering, which blends
                // neighbouring pixels.
                int sx = (int) Math.floor((u + center.x) * w), sy = (int) Math.floor((v + center.y) * h);
                sx = Math.min(w - 1, Math.max(0, sx));
                sy = Math.min(h - 1, Math.max(0, sy));
                out[y * w + x] = argb[sy * w + sx];
            }
        }
        return out;
    }
}
