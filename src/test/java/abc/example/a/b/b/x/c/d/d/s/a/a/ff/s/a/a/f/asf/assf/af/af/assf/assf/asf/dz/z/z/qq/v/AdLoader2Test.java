/*
 * Drives AdLoader2 under Robolectric, using the ad classes' static failLoads switches and idling
 * the main looper so loading, retries and dialogs run. Each test counts runs of the caller's
 * callback in opened and finds dialog buttons by their text.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The ad gate before navigation: the caller's open() runs once the shown ad is closed, not when
 * it is tapped, and the Start.io ad stands in when the Facebook interstitial fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int opened;

    /**
     * failLoads are static and outlive a test, so each one is turned off after every test.
     */
    @After
    public void resetAds() {
        InterstitialAd.failLoads = false;
        StartAppAd.failLoads = false;
        NativeAd.failLoads = false;
    }

    @Test
    public void aFailedNativeAdIsAskedForThreeTimesMoreAndNoFurther() {
        NativeAd.failLoads = true;
        AdLoader2.loadFacebookNative(new FrameLayout(activity), activity);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Four logs mean the first request plus three retries; idling 10 s of clock lets any timed
        // retries run.
        assertEquals(4, ShadowLog.getLogsForTag("loadFacebookNative").size());
    }

    @Test
    public void interstitialOpensTheScreenWhenClosedNotWhenTapped() {
        AdLoader2.showInterstitialAd(activity, () -> opened++);
        // At this point the latest dialog is the loading dialog, shown before the ad arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper();

        assertFalse(loading.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // Tapping the ad body must not run the callback, and the ad stays up.
        find(ad.getWindow().getDecorView(), "Ad: interstitial_placement").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isShowing());
        assertEquals(0, opened);

        // Only Close dismisses the ad, and it runs the callback exactly once.
        find(ad.getWindow().getDecorView(), "Close").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ad.isShowing());
        assertEquals(1, opened);
    }

    @Test
    public void failedInterstitialFallsBackToStartAppAd() {
        InterstitialAd.failLoads = true;
        AdLoader2.showInterstitialAd(activity, () -> opened++);
        ShadowLooper.idleMainLooper();

        // With the Facebook load failing, the dialog shown is the fallback ad, and the callback
        // still waits for Close.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(0, opened);
        find(ad.getWindow().getDecorView(), "Close").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened);
    }

    @Test
    public void noAdAtAllStillOpensTheScreen() {
        InterstitialAd.failLoads = true;
        StartAppAd.failLoads = true;
        AdLoader2.showInterstitialAd(activity, () -> opened++);
        ShadowLooper.idleMainLooper();

        // With both ads failing, the latest dialog is the loading one, now hidden, and the
        // callback runs without any ad.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, opened);
    }

    /**
     * A depth-first search for the first TextView whose text equals text; contentEquals also
     * matches styled text. Returns null if nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
