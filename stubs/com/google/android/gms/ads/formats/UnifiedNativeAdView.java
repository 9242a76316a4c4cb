/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAdView: the root of the app's unified-ad layout.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

public class UnifiedNativeAdView extends NativeAdView {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        setAd(ad);
    }
}
