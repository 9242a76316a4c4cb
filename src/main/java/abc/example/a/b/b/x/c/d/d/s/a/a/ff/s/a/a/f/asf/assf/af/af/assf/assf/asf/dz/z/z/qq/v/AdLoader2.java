/*
 * Loads and shows ads from Facebook Audience Network, falling back to StartApp when a Facebook
 * request fails. A native ad is requested for a caller's FrameLayout and bound to an inflated
 * layout once it loads. An interstitial is loaded behind a loading dialog and shown as soon as it
 * arrives. A banner replaces whatever the given LinearLayout holds. The interstitial path keeps
 * the loading dialog and the close listener in static fields that the Facebook and StartApp
 * callbacks read later, so only one interstitial flow is tracked at a time.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jilo.JiloApplication;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.vilovideo.funnyclip.R;

import java.util.ArrayList;
import java.util.List;

public class AdLoader2 {
    /**
     * Most recently requested native ad. Each new request replaces it, and onAdLoaded compares
     * against it to drop loads from older requests.
     */
    private static NativeAd nativeAd;
    /** Failed native requests in a row since an ad last loaded. */
    private static int nativeAdRetries;
    /**
     * On error a fresh request is started for the same container and context, which replaces the
     * static ad again, up to three times in a row.
     */
    public static void loadFacebookNative(final FrameLayout adContainer, final Context context) {
        nativeAd = new NativeAd(context,"YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("loadFacebookNative","onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("loadFacebookNative", "onError : " + adError.getErrorMessage());
                try {
                    // Post-increment compares the old count: errors seen with counts 0, 1 and 2
                    // retry, and the fourth error in a row sees 3 and stops, leaving the count at
                    // 4 until a successful load resets it. The count is static, so failures for
                    // different containers add up together.
                    if (nativeAdRetries++ < 3)
                        loadFacebookNative(adContainer, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("loadFacebookNative","onAdLoaded");
                nativeAdRetries = 0;
                // Each new request replaces nativeAd, so a load arriving for an earlier request
                // fails this check and is not bound into its old container.
                if (nativeAd == null || nativeAd != ad)
                    return;
                bindNativeAd((NativeAd) ad, adContainer, context);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Inflates the native layout and appends it to the container without removing earlier
     * children. Fills in the advertiser name, body, sponsored label and call-to-action text, then
     * registers the views with the ad. Only the call-to-action button is passed as clickable; the
     * media view and icon view are passed for rendering.
     */
    public static void bindNativeAd(NativeAd nativeAd, FrameLayout adContainer, Context context) {

        // unregister previous ad
        nativeAd.unregisterView();

        // get a local inflater for convenience.
        LayoutInflater inflater = LayoutInflater.from(context);

        // create a view that will be added to the container view.
        View adView;
        adView = inflater.inflate(R.layout.fb_item_native_ad, adContainer, false);
        adContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Get the nativeAd icon
        AdIconView adIconView = adView.findViewById(R.id.adIconView);
        // Get the nativeAd title
        TextView adTitle = adView.findViewById(R.id.tvAdTitle);
        // Get the nativeAd hero image
        MediaView adMediaView = adView.findViewById(R.id.mediaView);
        // Get the nativeAd body
        TextView adBody = adView.findViewById(R.id.tvAdBody);
        //Get the nativeAd sponsored label
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        // Get the nativeAd call-to-action button
        Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);

        // Set the Text.
        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        // show/hide CTA button if there
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                adMediaView,
                adIconView,
                clickableViews);

    }

    /**
     * Shared with the interstitial callbacks, which dismiss it. A new showInterstitialAd call
     * replaces it, so callbacks from an earlier flow act on the newest dialog.
     */
    private static LoadingDialog loadingDialog;
    private static AdCloseListener adCloseListener;

    /**
     * The caller resumes in adCloseListener.open once the Facebook or StartApp ad is closed or
     * fails.
     */
    public static void showInterstitialAd(Context context,AdCloseListener adCloseListener) {

        loadingDialog = new LoadingDialog(context,R.style.SportDialog);
        AdLoader2.adCloseListener = adCloseListener;
        loadingDialog.show();


        // flips the shared toggle; both branches load the same ad
        if (JiloApplication.adToggle) {
            JiloApplication.adToggle = false;
            loadInterstitialAd(context);
        } else {
            JiloApplication.adToggle = true;
            loadInterstitialAd(context);
        }

    }

    private static void loadInterstitialAd(final Context context) {
        // The placement comes from the fb_ad_fullscreen string resource, and a new InterstitialAd
        // is built on every call.
        final InterstitialAd interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_ad_fullscreen));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // The dialog is dismissed before StartApp starts its own load, so no dialog covers
                // the fallback.
                loadingDialog.dismiss();
                showStartAppAd(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                loadingDialog.dismiss();
                // Shown right after loading, so the dialog covers only the wait for the network.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The close listener fires when the user dismisses the interstitial, not when it
                // is shown.
                adCloseListener.open();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Builds a Google Mobile Ads request with a test device registered, so requests from that
     * device receive test ads.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
    }

    /**
     * Puts a 50 dp tall Facebook banner at full width as the only child of layout, then loads it.
     * On error a StartApp banner is appended next to the Facebook view, which stays in the layout.
     */
    public static void loadBannerAd(final Context context, final LinearLayout layout) {
        final AdView adView = new AdView(context, context.getString(R.string.facebook_ad_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Add the ad view to your activity layout
        if (layout.getChildCount() > 0)
            layout.removeAllViews();
        layout.addView(adView, layoutParams);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("loadBanner","adError "+adError.toString());
                addStartAppBanner(context,layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("loadBanner","onAdLoaded ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();

    }



    /**
     * Loads a StartApp ad and shows it once it is received. Its hidden, not-displayed and failure
     * callbacks each call the stored close listener, so the caller continues whether or not the
     * fallback ad appeared.
     */
    private static void showStartAppAd(Context context) {
        //Create a Start.io Ad object
       final StartAppAd startAppAd = new StartAppAd(context);
        // Load the Ad
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // Once the Ad is loaded, display it
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        adCloseListener.open();
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        Log.d("startApp","adDisplayed: ");
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        Log.d("startApp","adClicked: ");
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        loadingDialog.dismiss();
                        adCloseListener.open();
                    }
                });
            }
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                loadingDialog.dismiss();
                adCloseListener.open();
            }
        });


    }


    /**
     * Appends a StartApp banner with default layout parameters, without clearing the layout first.
     */
    public static void addStartAppBanner(Context context, LinearLayout layout) {
        Banner startAppBanner = new Banner(context);
        layout.addView(startAppBanner);
    }


    /**
     * Lets the interstitial flow hand control back to the caller once the ad is closed or could
     * not be shown.
     */
    public interface AdCloseListener {
        void open();
    }

}
