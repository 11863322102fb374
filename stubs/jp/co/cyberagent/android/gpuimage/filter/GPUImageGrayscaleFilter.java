// Stand-in for GPUImage's GPUImageGrayscaleFilter, computed on the CPU: each pixel becomes its luminance.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        int[] out = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            float l = 0.2125f * ((c >> 16) & 255) + 0.7154f * ((c >> 8) & 255) + 0.0721f * (c & 255);
            out[i] = argb(c >>> 24, l, l, l);
        }
        return out;
    }
}
