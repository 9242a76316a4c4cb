/*
 * Stand-in for Facebook Audience Network's Ad (com.facebook.ads). The served SDK (5.1.0) cannot run
 * under Robolectric, so the app's ads come from these plain stand-ins; none reaches the network.
 * Every ad here is an Ad, and its listener receives the ad itself.
 */
package com.facebook.ads;

public interface Ad {
}
