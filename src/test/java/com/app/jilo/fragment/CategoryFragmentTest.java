/*
 * Robolectric tests of the first tab of MainActivity: the category tabs, the feed pager, the
 * marquee text and the header buttons for the gift box, search and notifications. The first test
 * finds the CategoryFragment view among the activity's fragments and clicks through each button,
 * closing the ad that comes before search and the bell. The second test destroys activities while
 * a gift check or an ad-guarded search is still pending, then idles so the delayed work runs
 * afterwards; it passes only if nothing throws.
 */
package com.app.jilo.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.AppRun;
import com.app.jilo.activity.MainActivity;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first tab of a signed-in user's home screen. */
public class CategoryFragmentTest extends AppRun {

    @Test
    public void categoryTabsNewsGiftBoxSearchAndBell() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds let the categories, the first feed page and the marquee load before the tabs
        // are read.
        idle(2000);
        View home = null;
        // The last CategoryFragment found wins; if there is none, home stays null and the
        // findViewById after this loop throws NullPointerException.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            home = tab instanceof CategoryFragment ? tab.getView() : home;
        }
        TabLayout tabs = home.findViewById(R.id.layout_tabs);
        // Exactly three category tabs arrive, and the first pager page starts with the Plans
        // banner row and then the first video.
        assertEquals("Funny Comedy Cute", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals(3, tabs.getTabCount());
        assertTrue(texts(home.findViewById(R.id.view_pager)).startsWith("Plans|Cat meets cucumber|"));
        assertEquals("Watch videos, invite friends and earn coins every day|",
                texts(((ViewGroup) home.findViewById(R.id.marqueeView)).getChildAt(0)));

        // The gift check answers later, so idleUntil waits for the no-gift dialog instead of
        // idling for a fixed time.
        home.findViewById(R.id.ll_kiip).performClick();
        idleUntil(() -> dialogText().startsWith("Oops no Gift available.Please try after sometime.|"));
        home.findViewById(R.id.iv_search).performClick();
        closeAd();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof SearchFragment);
        home.findViewById(R.id.iv_notification).performClick();
        closeAd();
        assertEquals("NotificationActivity", started(main));
    }

    @Test
    public void leavingBeforeTheGiftCheckOrBeforeSearchOpensAfterTheAdCrashesNothing() throws Exception {
        // The activity is destroyed straight after setup, and the 3 seconds that follow let any
        // delayed callback it posted run after destroy.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        idle(3000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(2000);
        main.get().findViewById(R.id.iv_search).performClick();
        // The search button shows an ad dialog first; it is closed and the activity is destroyed
        // at once, so the search that would follow the ad runs with no live activity.
        idleUntil(() -> dialogText().endsWith("Close|"));
        text(dialog(), "Close").performClick();
        main.pause().stop().destroy();
        idle(400);
    }
}
