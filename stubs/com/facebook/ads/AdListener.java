/*
 * Stand-in for Facebook Audience Network's AdListener: the callbacks of a banner (AdView) and,
 * extended by NativeAdListener, of a native ad.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
