/*
 * Stand-in for StartApp's StartAppAd, an interstitial. loadAd succeeds on the main thread after the
 * call (a test sets failLoads to make it fail). showAd opens the ad as a plain full-screen dialog:
 * a tap on the ad calls adClicked, and its Close button closes it and calls adHidden. A shown ad is
 * used up.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public static boolean failLoads;

    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /** There is no splash ad here. */
    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                listener.onFailedToReceiveAd(this);
                return;
            }
            loaded = true;
            listener.onReceiveAd(this);
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return false;
        }
        loaded = false;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(context);
        ad.setText("Ad: " + StartAppSDK.appId);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> listener.adClicked(this));
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> listener.adHidden(this));
        dialog.show();
        listener.adDisplayed(this);
        return true;
    }
}
