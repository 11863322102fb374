// Stand-in for GPUImage's GPUImageFilterGroup, computed on the CPU: the added filters applied one after another.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    /**
     * The real group can also be built from a list.
     */
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter aFilter) {
        filters.add(aFilter);
    }

    @Override
    public int[] filterPixels(int[] argb, int w, int h) {
        int[] out = argb;
        for (GPUImageFilter f : filters) {
            out = f.filterPixels(out, w, h);
        }
        return out == argb ? argb.clone() : out;
    }
}
