/*
 * Robolectric tests of one category feed in MainActivity's home tab: paging with banner and native
 * ad rows, a cached first page, likes, downloads, reports, the header buttons and the stored task
 * type that decides what happens before a video opens. The open helper builds MainActivity,
 * selects a pager tab and waits for that feed to show rows, keeping the activity in main for later
 * started-activity checks. The list and row helpers find the RecyclerView and a row by its title
 * text. Stopping the backend in some tests shows what the feed does when requests fail.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jilo.AppRun;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's feed in the first tab of a signed-in user's home screen. */
public class HomeVideoFragmentTest extends AppRun {
    /**
     * The activity built by the last open call; tests read its started intents and its fragment
     * manager.
     */
    private MainActivity main;

    /** The feed of the category tab, once it shows its rows. */
    private HomeVideoFragment open(int tab) throws Exception {
        // Two seconds let the categories load before the pager is used; the pager is looked up
        // from the tab layout's parent, so the search stays within the home tab's layout.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        ViewPager pager = ((View) main.findViewById(R.id.layout_tabs).getParent()).findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        // The fragment is the one the pager's adapter returns for that tab. The wait checks for a
        // view first, so list() is not called on a fragment whose view is not created yet.
        HomeVideoFragment feed = (HomeVideoFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        idleUntil(() -> feed.getView() != null && list(feed).getChildCount() > 0);
        return feed;
    }

    private static RecyclerView list(HomeVideoFragment feed) {
        return feed.getView().findViewById(R.id.rv_video_list);
    }

    private static View row(HomeVideoFragment feed, String title) {
        // The row is the direct parent of the view showing the title, so row lookups assume the
        // title sits directly in the row layout.
        return (View) text(list(feed), title).getParent();
    }

    @Test
    public void feedPagesToTheEndWithBannerAndAdRowsAndKeepsItsFirstPage() throws Exception {
        RecyclerView list = list(open(2));
        assertEquals("Baby laughs at paper|210|75|30|More|", texts(list.getChildAt(0)));
        // 10 videos a page, the banner row at 1 and native ads at 3 and 9
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Plans|", texts(list.findViewHolderForAdapterPosition(1).itemView));
        // Scrolling one screen height binds the row at position 3, so its Sponsored label can be
        // read.
        list.scrollBy(0, list.getHeight());
        assertTrue(texts(list.findViewHolderForAdapterPosition(3).itemView).contains("Sponsored"));
        // at its end the list asks for the next page, then for one more, which is empty; a next
        // page that fails is asked for again once the server is back
        scrollToEndThroughAnOutage(list, "Bunny party in the garden");
        scrollToEnd(list);
        idle(1000);
        // no further page is asked for, and the list scrolls on
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getItemCount());

        // With the backend stopped, reopening tab 2 still shows the first page's first row, from
        // what the feed kept of it.
        backend.stop();
        assertEquals("Baby laughs at paper|210|75|30|More|", texts(list(open(2)).getChildAt(0)));
    }

    @Test
    public void anEmptyFirstPageShowsTheBannerAloneAndStopsPaging() throws Exception {
        // The first tab is opened only so that main exists; each pass adds a new fragment for
        // category 4 into frame_main.
        open(0);
        for (int i = 0; i < 2; i++) {
            // category 4 has no videos; the second time its cached empty page is shown first
            HomeVideoFragment empty = HomeVideoFragment.newInstance("4", "New");
            // commitNow attaches the fragment synchronously, so the idle that follows is left only
            // for its feed request.
            main.getSupportFragmentManager().beginTransaction().add(R.id.frame_main, empty).commitNow();
            idle(1000);
            assertEquals("Plans|", texts(list(empty)));
            scrollToEnd(list(empty));
            // A single item is the banner row; scrolling to the end asked for no page that added
            // rows.
            assertEquals(1, list(empty).getAdapter().getItemCount());
        }
    }

    @Test
    public void aVideoIsLikedOnceAndTheRefreshedFeedShowsTheServersCount() throws Exception {
        HomeVideoFragment feed = open(0);
        View like = row(feed, "Cat meets cucumber").findViewById(R.id.ll_like);
        // Two clicks raise 33 only to 34: a second like on the same row is not counted again.
        like.performClick();
        like.performClick();
        assertEquals("34|", texts(like));
        idle(300);
        ask(10007, "post_id", "1");

        // what a pull on the list starts once its spinner has settled (the spinner's animation does not run here)
        SwipeRefreshLayout swipe = feed.getView().findViewById(R.id.swipe_refresh);
        // The refresh listener sits in the private field mListener; reflection reaches it because
        // a real pull cannot be simulated here, and it breaks if the support library renames that
        // field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set to refreshing before onRefresh, as a pull leaves it, so the wait
        // below ends only once the refresh has finished.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        idle(100);
        // After the refresh the row shows the server's counts, 34 likes among them, instead of the
        // local value.
        assertEquals("Cat meets cucumber|120|34|15|More|", texts(row(feed, "Cat meets cucumber")));
        like = row(feed, "Cat meets cucumber").findViewById(R.id.ll_like);
        // Liking the refreshed row again leaves 34 both on screen and in the server's feed, so the
        // like was counted once across the refresh.
        like.performClick();
        idle(500);
        assertEquals("34|", texts(like));
        assertEquals("34", ask(10003, "cat_id", "1", "page", "0").getJSONArray("data").getJSONObject(0).getString("like"));
    }

    @Test
    public void downloadSharesTheFileOnWhatsAppOrSaysItIsMissing() throws Exception {
        HomeVideoFragment feed = open(0);
        // Storage permission is granted first, so the clicks below go on to the share step.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View download = row(feed, "Cat meets cucumber").findViewById(R.id.ll_wp_share);
        // Without the sharing app the download count still rises from 14 to 15, and a toast says
        // the app was not found.
        download.performClick();
        assertEquals("15|", texts(download));
        toast("Unable to share ,Whatsapp not found in your device");

        installWhatsApp();
        // Once the sharing app is installed the share carries the downloaded file and text ending
        // with the house user's referral code 1111; after 500 ms the server's share count is 16.
        Intent share = share(main, download);
        assertEquals("content://com.vilovideo.funnyclip/external/Download/Cat_meets_cucumberclip1.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("&referrer=1111"));
        idle(500);
        assertEquals("16", ask(10003, "cat_id", "1", "page", "0").getJSONArray("data").getJSONObject(0).getString("share"));

        // a download that fails only closes the loading dialog
        backend.stop();
        download.performClick();
        // The loading dialog is caught right after the click, before it closes, so the wait can
        // watch that same dialog; with the backend stopped no activity is started.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aReportNeedsNameEmailAndReason() throws Exception {
        row(open(0), "Cat meets cucumber").findViewById(R.id.ll_option).performClick();
        chooseMenu("Report");
        // the form has its own background over the transparent window
        assertNotNull(((View) dialog().findViewById(R.id.reportTitle).getParent()).getBackground());
        // Submitting the empty form is refused, and the name is the first field checked.
        dialog().findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        report();
        toast("Thank you, the video has been reported");
    }

    @Test
    public void planBannerSearchAndBellOpenTheirScreensAfterTheAd() throws Exception {
        HomeVideoFragment feed = open(0);
        // Each header button and the Plans row show an ad first; closeAd dismisses it, and started
        // then gives the simple name of the activity that was started.
        feed.getView().findViewById(R.id.rl_plan_banner).performClick();
        closeAd();
        assertEquals("PLanActivityActivity", started(main));
        ((View) text(list(feed), "Plans").getParent()).performClick();
        closeAd();
        assertEquals("PLanActivityActivity", started(main));
        feed.getView().findViewById(R.id.iv_notification).performClick();
        closeAd();
        assertEquals("NotificationActivity", started(main));
        feed.getView().findViewById(R.id.iv_search).performClick();
        closeAd();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof SearchFragment);
    }

    @Test
    public void theStoredTaskTypeDecidesTheAdBeforeTheVideoAndWhatItsTapDoes() throws Exception {
        PrefsHelper prefs = new PrefsHelper(app);
        // The timed task is stored before the feed opens, so the first row tap follows the
        // tap-and-stay path.
        prefs.setString(ApiKeys.KEY_TASK_TYPE, ApiKeys.TASK_TYPE_TIMED);
        prefs.setString(ApiKeys.KEY_AD_FORMAT, ApiKeys.ACTION_AD);
        prefs.setString(ApiKeys.KEY_TASK_MESSAGE, "Tap the ad");
        View row = row(open(0), "Cat meets cucumber");
        // Tapping a row shows the ad; tapping the ad shows the stored task message as a toast.
        row.performClick();
        tapAd();
        assertEquals("Tap the ad", ShadowToast.getTextOfLatestToast());
        // 21 seconds pass the 20-second stay, so the completion toast shows and the server's next
        // task message replaces the stored one, with the balance now 0.70.
        idle(21000);
        assertTrue(ShadowToast.showedToast("20 सेकंड पूरा हो गया है"));
        assertEquals("Click an ad and stay on it for 20 seconds to earn coins", prefs.getString(ApiKeys.KEY_TASK_MESSAGE));
        assertEquals("0.70", ask(100014).getJSONObject("data").getString("balance"));
        // Closing the ad afterwards opens the video.
        closeAd();
        assertEquals("VideoViewActivity", started(main));

        // the server's next task is the read task: an interstitial before the video, whose player earns the read bonus
        row.performClick();
        tapAd();
        idle(21000);
        // The read task arrives as the stored type "imp", written asynchronously, hence idleUntil.
        idleUntil(() -> "imp".equals(prefs.getString(ApiKeys.KEY_TASK_TYPE)));
        closeAd();
        assertEquals("VideoViewActivity", started(main));
        // Under the read task the tap shows an interstitial and starts nothing until it is closed;
        // the player built from that intent is what earns the read bonus.
        row.performClick();
        assertNull(started(main));
        closeAd();
        Robolectric.buildActivity(VideoViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        // the read bonus hands out the click-only task: the tapped ad keeps the video closed, once
        idleUntil(() -> ApiKeys.TASK_TYPE_CLICK_ONLY.equals(prefs.getString(ApiKeys.KEY_TASK_TYPE)));
        assertEquals("Click an ad to open your next video", prefs.getString(ApiKeys.KEY_TASK_MESSAGE));
        // Under the click-only task, a tapped ad keeps the video closed; the next tap with the ad
        // simply closed opens it.
        row.performClick();
        tapAd();
        closeAd();
        assertNull(started(main));
        row.performClick();
        closeAd();
        assertEquals("VideoViewActivity", started(main));

        // no task: the video opens at once
        prefs.setString(ApiKeys.KEY_TASK_TYPE, "");
        row.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("0", play.getStringExtra("postTag"));
        assertTrue(play.getStringExtra("item").startsWith("{\"id\":\"1\",\"title\":\"Cat meets cucumber\""));
    }
}
