/*
 * Stand-in for StartApp's Ad: what StartApp's listeners are told about; StartAppAd is one.
 */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
