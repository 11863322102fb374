// Stand-in for GPUImage's GPUImageBrightnessFilter, computed on the CPU: brightness (-1..1) is added to each channel.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    /**
     * Fixed at construction here; the real filter also has setBrightness.
     */
    private final float brightness;

    public GPUImageBrightnessFilter() {
        this(0.0f);
    }

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        int[] out = new int[argb.length];
        float add = brightness * 255f;
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            out[i] = argb(c >>> 24, ((c >> 16) & 255) + add, ((c >> 8) & 255) + add, (c & 255) + add);
        }
        return out;
    }
}
