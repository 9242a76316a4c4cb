/*
 * Stand-in for Google Mobile Ads' AdLoader, which no registry serves. loadAd answers on the main
 * thread after the call with one native ad: each ad served goes, in turn, to the next of the
 * formats the builder asked for, so a list receives every format; a new app run starts again
 * from the first format. A test sets failLoads to make loading fail with ERROR_CODE_NO_FILL.
 * Nothing reaches the network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean failLoads;
    private static int served;
    private static Context servedIn;

    private final Context context;
    private final String adUnitId;
    private final List<Runnable> formats = new ArrayList<>();
    private AdListener adListener = new AdListener() {
    };

    private AdLoader(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (context != servedIn) {
            servedIn = context;
            served = 0;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads || formats.isEmpty()) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                return;
            }
            formats.get(served++ % formats.size()).run();
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(context, adUnitId);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.formats.add(() -> listener.onAppInstallAdLoaded(
                    new NativeAppInstallAd("Ad", "Ad unit " + loader.adUnitId, "Install", "Free", "Store")));
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            loader.formats.add(() -> listener.onContentAdLoaded(
                    new NativeContentAd("Ad", "Ad unit " + loader.adUnitId, "Open", "Advertiser")));
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.formats.add(() -> listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd()));
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            loader.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
