// Stand-in for GPUImage's GPUImageHueFilter, computed on the CPU: the hue turns by 90 degrees around the luma axis of
// the YIQ colour space.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    /**
     * Always 90 here, with no hue constructor or setHue, both of which the real filter has.
     */
    private final float hue = 90.0f;

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        int[] out = new int[argb.length];
        double cos = Math.cos(Math.toRadians(hue)), sin = Math.sin(Math.toRadians(hue));
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            float r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            double y = 0.299 * r + 0.587 * g + 0.114 * b;
            double ii = 0.596 * r - 0.274 * g - 0.322 * b;
            double q = 0.211 * r - 0.523 * g + 0.312 * b;
            double i2 = ii * cos - q * sin, q2 = ii * sin + q * cos;
            out[i] = argb(c >>> 24, (float) (y + 0.956 * i2 + 0.621 * q2), (float) (y - 0.272 * i2 - 0.647 * q2),
                    (float) (y - 1.106 * i2 + 1.703 * q2));
        }
        return out;
    }
}
