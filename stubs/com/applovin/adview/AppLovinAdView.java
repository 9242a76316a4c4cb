/*
 * Stand-in for AppLovin's AppLovinAdView, which no registry serves. The app names it only as a
 * parameter type of its own listener, which nothing calls.
 */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
