/*
 * Stand-in for AppLovin's AppLovinAd, which no registry serves. The app names it only as a
 * parameter type of its own listener, which nothing calls.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
