// Stand-in for GPUImage's GPUImageGaussianBlurFilter, computed on the CPU: a separable Gaussian blur whose
// width grows with blurSize (1.0 by default), on premultiplied colour so transparent pixels add no colour.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    /**
     * Fixed at construction; the real filter also has setBlurSize.
     */
    private final float blurSize;

    public GPUImageGaussianBlurFilter() {
        this(1.0f);
    }

    public GPUImageGaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        float sigma = Math.max(0.5f, 2f * blurSize);
        int radius = (int) Math.ceil(2 * sigma);
        float[] kernel = new float[2 * radius + 1];
        float sum = 0;
        for (int k = -radius; k <= radius; k++) {
            kernel[k + radius] = (float) Math.exp(-k * k / (2 * sigma * sigma));
            sum += kernel[k + radius];
        }
        for (int k = 0; k < kernel.length; k++) kernel[k] /= sum;
        float[][] ch = new float[4][argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            float a = (c >>> 24) / 255f;
            ch[0][i] = c >>> 24;
            ch[1][i] = ((c >> 16) & 255) * a;
            ch[2][i] = ((c >> 8) & 255) * a;
            ch[3][i] = (c & 255) * a;
        }
        for (int n = 0; n < 4; n++) {
            ch[n] = pass(pass(ch[n], w, h, kernel, radius, 1, 0), w, h, kernel, radius, 0, 1);
        }
        int[] out = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            float a = ch[0][i] / 255f;
            out[i] = a <= 0 ? 0 : argb(clamp(ch[0][i]), ch[1][i] / a, ch[2][i] / a, ch[3][i] / a);
        }
        return out;
    }

    private static float[] pass(float[] src, int w, int h, float[] kernel, int radius, int dx, int dy) {
        float[] dst = new float[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float v = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = Math.min(w - 1, Math.max(0, x + k * dx));
                    int sy = Math.min(h - 1, Math.max(0, y + k * dy));
                    v += src[sy * w + sx] * kernel[k + radius];
                }
                dst[y * w + x] = v;
            }
        }
        return dst;
    }
}
