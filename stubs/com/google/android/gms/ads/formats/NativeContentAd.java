/*
 * Stand-in for Google Mobile Ads' NativeContentAd: a content ad served by the stand-in AdLoader,
 * with its texts.
 */
package com.google.android.gms.ads.formats;

/**
 * Unlike the real class, which is abstract and whose ads the SDK alone creates, this stub is
 * concrete, and its constructor sets the texts.
 */
public class NativeContentAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;

    public NativeContentAd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
