// Stand-in for Huawei HMS ML Kit's MLImageSegmentationSetting (com.huawei.hms.mlsdk.imgseg), not served by any
// registry here: the analyzer's settings (exact, analyzer type 0 = body, scene 2 = foreground only).
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    /**
     * Stored only; nothing reads these fields, so they do not change the cut-out.
     */
    final boolean exact;
    final int analyzerType;
    final int scene;

    private MLImageSegmentationSetting(boolean exact, int analyzerType, int scene) {
        this.exact = exact;
        this.analyzerType = analyzerType;
        this.scene = scene;
    }

    public static class Factory {
        private boolean exact = true;
        private int analyzerType;
        private int scene;

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(exact, analyzerType, scene);
        }
    }
}
