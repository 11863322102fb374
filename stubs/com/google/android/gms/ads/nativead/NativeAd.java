// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. Plain: it never fills.
package com.google.android.gms.ads.nativead;

/** Never made: no native ad ever loads. */
public abstract class NativeAd {
    /**
     * Never called here; no NativeAd is ever made.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
