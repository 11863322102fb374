/*
 * Loads Google Mobile Ads interstitial and native ads into two public static fields that other
 * code reads once a load has finished. loadFULL starts an interstitial request only while no
 * interstitial is held, and its callback later fills or clears that field. loadNativeAd issues a
 * new request on every call and overwrites the held native ad when one arrives. Both use ad unit
 * ids from AppConst.
 */
package com.video.ai_background.photo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class ADMOB {
    public static InterstitialAd mInterstitialAd;
    public static NativeAd mNativeAd;

    public static void loadFULL(final Context context) {
        // The guard only sees a finished load: while a request is still in flight the field is
        // null, so a second call starts another request.
        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, AppConst.id_full_admob, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing on failure lets the next loadFULL call retry.
                            mInterstitialAd = null;
                        }
                    });
        }
    }
    public static void loadNativeAd(Context context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, AppConst.id_NATIVE_list_logo_admob1);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Each loaded ad replaces whatever reference was held before.
                mNativeAd = nativeAd;
            }
        });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        // The listener overrides nothing, so a failed native load is ignored and mNativeAd keeps
        // its previous value.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

}
