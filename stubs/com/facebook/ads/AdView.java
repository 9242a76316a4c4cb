/*
 * Stand-in for Facebook Audience Network's banner AdView. Loading succeeds on the main thread after
 * the call (a test sets failLoads to make it fail); the loaded banner is a plain strip of text, and
 * a tap on it calls onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public static boolean failLoads;

    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                listener.onError(this, AdError.NO_FILL);
                return;
            }
            setText("Ad: " + placementId);
            setOnClickListener(v -> listener.onAdClicked(this));
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        });
    }
}
