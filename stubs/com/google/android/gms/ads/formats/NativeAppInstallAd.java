/*
 * Stand-in for Google Mobile Ads' NativeAppInstallAd: an app-install ad served by the stand-in
 * AdLoader, with its texts.
 */
package com.google.android.gms.ads.formats;

/**
 * Unlike the real class, which is abstract and whose ads the SDK alone creates, this stub is
 * concrete, and its constructor sets the texts.
 */
public class NativeAppInstallAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String price;
    private final String store;

    public NativeAppInstallAd(String headline, String body, String callToAction, String price, String store) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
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

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
