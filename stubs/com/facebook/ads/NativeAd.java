/*
 * Stand-in for Facebook Audience Network's NativeAd. Loading succeeds on the main thread after the
 * call and gives the ad its texts (a test sets failLoads to make it fail a second after the call,
 * as a request that gets no answer); the app lays them out in its own views. A tap on a view
 * registered as clickable calls onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    public static boolean failLoads;

    private final String placementId;
    private NativeAdListener listener;
    private String bodyText;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (failLoads) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onError(this, AdError.NO_FILL), 1000);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            bodyText = "Ad: " + placementId;
            listener.onMediaDownloaded(this);
            listener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            this.clickableViews.add(view);
        }
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
