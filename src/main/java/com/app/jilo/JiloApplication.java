package com.app.jilo;

import android.app.Application;

/**
 * The app's Application, named in the manifest. AdLoader2 flips adToggle on each interstitial.
 */
public class JiloApplication extends Application {
    public static boolean adToggle;
}
