package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.applovin.adview.AppLovinAdView;

/**
 * Callbacks for an AppLovinAdView when an ad loads, is displayed or closes.
 */
public interface AppLovinAdListener {
    void onAdLoaded(acu ad, AppLovinAdView adView);
    void onAdDisplayed(acu ad, AppLovinAdView adView);
    void onAdClosed(acu ad, AppLovinAdView adView);

 }
