/*
 * Callback for AppLovin ad events, passing each loaded, displayed or closed ad together with the
 * view that hosts it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;

public interface AppLovinAdListener {
    void onAdLoaded(AppLovinAd ad, AppLovinAdView adView);
    void onAdDisplayed(AppLovinAd ad, AppLovinAdView adView);
    void onAdClosed(AppLovinAd ad, AppLovinAdView adView);

 }
