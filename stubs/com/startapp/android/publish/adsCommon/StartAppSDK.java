/*
 * Stand-in for StartApp's StartAppSDK (com.startapp.android.publish.adsCommon), which no registry
 * serves: init keeps the app id; the stand-in ads need nothing else and reach no network.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
