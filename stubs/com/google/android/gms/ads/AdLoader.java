// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. Plain: it never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads no native ad: its listener hears that nothing filled. */
public class AdLoader {
    final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    boolean loading;

    public boolean isLoading() {
        return loading;
    }

    /**
     * Always reports no fill on a later main-thread turn, where the SDK requests a native ad; the
     * forNativeAd listener is never called.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
