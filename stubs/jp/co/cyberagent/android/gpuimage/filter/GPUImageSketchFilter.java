// Stand-in for GPUImage's GPUImageSketchFilter, computed on the CPU: the Sobel edge strength of the luminance,
// drawn dark on white (opaque, as the GPU filter writes it).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        float[] lum = new float[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            lum[i] = (0.2125f * ((c >> 16) & 255) + 0.7154f * ((c >> 8) & 255) + 0.0721f * (c & 255)) / 255f;
        }
        int[] out = new int[argb.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float tl = at(lum, w, h, x - 1, y - 1), t = at(lum, w, h, x, y - 1), tr = at(lum, w, h, x + 1, y - 1);
                float l = at(lum, w, h, x - 1, y), r = at(lum, w, h, x + 1, y);
                float bl = at(lum, w, h, x - 1, y + 1), b = at(lum, w, h, x, y + 1), br = at(lum, w, h, x + 1, y + 1);
                float gx = -tl - 2 * l - bl + tr + 2 * r + br;
                float gy = -tl - 2 * t - tr + bl + 2 * b + br;
                float v = 255f * (1f - Math.min(1f, (float) Math.sqrt(gx * gx + gy * gy)));
                out[y * w + x] = argb(255, v, v, v);
            }
        }
        return out;
    }

    private static float at(float[] lum, int w, int h, int x, int y) {
        return lum[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
    }
}
