/*
 * Stand-in for Google Mobile Ads' NativeAppInstallAdView: the root of the app's app-install-ad
 * layout.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * setNativeAd here only stores the ad, and the asset views are only kept; the real view also
 * tracks impressions and clicks on them, which this stub never reports.
 */
public class NativeAppInstallAdView extends NativeAdView {
    private MediaView mediaView;
    private View iconView;
    private View priceView;
    private View starRatingView;
    private View storeView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setNativeAd(NativeAppInstallAd ad) {
        setAd(ad);
    }
}
