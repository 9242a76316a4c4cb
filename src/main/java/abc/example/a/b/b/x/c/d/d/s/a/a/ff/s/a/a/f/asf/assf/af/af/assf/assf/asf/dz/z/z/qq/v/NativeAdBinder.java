package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills a native ad row: the ad's texts go into the asset views its holder registered on the ad
 * view, then the ad view is given the ad. The search screens' app-install rows register no price or
 * store view; those texts are skipped there.
 */
public class NativeAdBinder {

    public static void bindNativeAd(NativeContentAd ad, NativeContentAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
        adView.setNativeAd(ad);
    }

    public static void bindNativeAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        if (adView.getPriceView() != null) {
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }
        if (adView.getStoreView() != null) {
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }
        adView.setNativeAd(ad);
    }

    public static void bindNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
    }
}
