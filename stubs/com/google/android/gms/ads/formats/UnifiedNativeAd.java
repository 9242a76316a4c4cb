/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd: a unified ad served by the stand-in AdLoader.
 * The app registers no asset views for it, so it carries no texts.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
