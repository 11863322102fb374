// Stand-in for GPUImage's base filter (jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter):
// the plain filter passes the pixels through; each subclass computes its effect on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {

    /** Filters ARGB pixels (row by row, width w, height h) and returns the result. */
    public int[] filterPixels(int[] argb, int w, int h) {
        // Only here; the real filter draws through OpenGL shaders instead.
        return argb.clone();
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    static int argb(int a, float r, float g, float b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }
}
