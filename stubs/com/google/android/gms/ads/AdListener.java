/*
 * Stand-in for Google Mobile Ads' AdListener: told when the stand-in AdLoader fails to load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
