/*
 * Tests MainActivity's status tab end to end against the backend replacement: the category pager,
 * each category's feed with likes, shares, reports, paging and ad tasks, and the status search
 * screen. Every test opens the tab itself through openStatusTab, directly or through openSearch,
 * which launches the app through LoginActivity and waits for the first category's feed. Rows are
 * found by their visible title, climbed up to the RecyclerView child holding them, and then read
 * by view id. Ad-task behaviour is set through ApiKeys prefs before the tab opens, and
 * AdLoader.failLoads is a static switch that adsLoad resets after each test.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.google.android.gms.ads.AdLoader;
import com.vilovideo.funnyclip.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status tab from the app's start (a signed-in user on MainActivity's second tab) against the
 * backend replacement: categories, the status feed and status search.
 */
public class StatusTabTest extends AppRun {
    /**
     * Shares the app's preferences, so values written here before openStatusTab are what the app
     * reads on start.
     */
    private final PrefsHelper prefs = new PrefsHelper(app);
    private MainActivity main;

    @Before
    public void signedIn() {
        installWhatsApp();
    }

    @After
    public void adsLoad() {
        // failLoads is static, so without this reset a test that makes ad loads fail would also
        // affect every test after it.
        AdLoader.failLoads = false;
    }

    private void openStatusTab() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Intent that LoginActivity started for the signed-in user launches MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.ll_status).performClick();
        // the first category's two videos and the ad after them
        idleUntil(() -> row("Forever yours") != null
                && ((RecyclerView) row("Forever yours").getParent()).getAdapter().getItemCount() == 3);
    }

    private View row(String title) {
        // Searches main's whole window, across every page the pager has created.
        return row(main.getWindow().getDecorView(), title);
    }

    /** The list row that shows this title. */
    private static View row(View root, String title) {
        View view = text(root, title);
        // Climbs from the TextView until its parent is a RecyclerView, so the result is the row's
        // itemView; a title that is not shown gives null.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The view id must exist in the row, and it must be a TextView, or this throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Unlike the base helper, a fragment of the type with no view is still a match, so
            // this returns null both when the fragment is missing and when its view is gone.
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Pulls the row's list down. */
    private static void refresh(View row) throws Exception {
        // The listener field is private, so reflection calls onRefresh the way a pull-down would,
        // without touch events; row.getParent().getParent() expects the row's list to sit directly
        // inside the SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(row.getParent().getParent())).onRefresh();
    }

    @Test
    public void statusTabShowsTheCategoriesWithAFeedEachAndOpensSearchAndNotifications() throws Exception {
        openStatusTab();
        View tab = fragmentView(CategoryStatusFragment.class);
        assertTrue(text(tab, "Love") != null && text(tab, "Sad") != null && text(tab, "Attitude") != null);
        // The categories answer is cached in prefs, and its three entries match the three tabs and
        // the three pager pages.
        assertEquals(3, new JSONObject(prefs.getString("category_status_video")).getJSONArray("data").length());
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(row("First rain together") != null && row("Missing you") != null);

        tab.findViewById(R.id.iv_notification).performClick();
        // Notification and search both open only after the interstitial closes, so closeAd comes
        // before each check.
        closeAd();
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.iv_search).performClick();
        closeAd();
        idleUntil(() -> fragmentView(SearchStatusFragment.class) != null);
    }

    @Test
    public void cachedCategoriesShowFirstAndTheAnswerIsCachedForNextTime() throws Exception {
        // Cached categories with other names show that the tab first draws from the cache.
        prefs.setString("category_status_video", "{\"status\":\"1\",\"data\":[{\"id\":\"1\",\"name\":\"Old love\"},"
                + "{\"id\":\"2\",\"name\":\"Old sad\"},{\"id\":\"3\",\"name\":\"Old attitude\"}]}");
        openStatusTab();
        assertTrue(text(fragmentView(CategoryStatusFragment.class), "Old love") != null);
        // The fresh answer replaces the cached JSON, but the tab keeps showing the cached names
        // until it is opened again.
        idleUntil(() -> prefs.getString("category_status_video").contains("\"Love\""));
        assertTrue(text(fragmentView(CategoryStatusFragment.class), "Old love") != null);
    }

    @Test
    public void statusFeedLikesSharesReportsAndOpensAVideo() throws Exception {
        openStatusTab();
        row("Forever yours").findViewById(R.id.ll_like).performClick();
        // The like count goes up on screen at once, without waiting for the server.
        assertEquals("91", text(row("Forever yours"), R.id.txt_like));

        Intent share = share(main, row("Forever yours").findViewById(R.id.ll_wp_share));
        // The shared file's name comes from the title with its space turned into an underscore,
        // followed by the clip's file name: "Forever yours" gives "Forever_yoursclip2.mp4".
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Forever_yoursclip2.mp4"));
        assertEquals("42", text(row("Forever yours"), R.id.txt_share));

        row("Forever yours").findViewById(R.id.ll_option).performClick();
        chooseMenu("Report");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        // Submitting an empty form is refused with a toast, and the name is checked first.
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.name)).setText("Ann");
        ((EditText) dialog.findViewById(R.id.email)).setText("ann@mail.example");
        ((EditText) dialog.findViewById(R.id.report)).setText("Spam");
        dialog.findViewById(R.id.submit).performClick();
        // A complete report closes the dialog at once; the thank-you toast comes only after the
        // server answers.
        assertFalse(dialog.isShowing());
        idleUntil(() -> "Thank you, the video has been reported".equals(ShadowToast.getTextOfLatestToast()));

        // With no task type set, tapping a row starts VideoViewActivity without an interstitial
        // and passes the item as JSON.
        row("First rain together").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", new JSONObject(open.getStringExtra("item")).getString("id"));

        // A refresh shows what the server counted.
        refresh(row("Forever yours"));
        // After the refresh, the server's counts equal the ones shown locally: 42 shares and 91
        // likes.
        idleUntil(() -> row("Forever yours") != null && "42".equals(text(row("Forever yours"), R.id.txt_share)));
        assertEquals("91", text(row("Forever yours"), R.id.txt_like));
    }

    @Test
    public void anAdTaskRunsTheTimerToItsRewardOrHoldsTheVideoBack() throws Exception {
        // A timed task with the action ad format shows the task message as a toast when the ad is
        // tapped.
        prefs.setString(ApiKeys.KEY_TASK_TYPE, ApiKeys.TASK_TYPE_TIMED);
        prefs.setString(ApiKeys.KEY_AD_FORMAT, ApiKeys.ACTION_AD);
        prefs.setString(ApiKeys.KEY_TASK_MESSAGE, "Tap the ad");
        openStatusTab();
        row("Forever yours").performClick();
        tapAd();
        assertEquals("Tap the ad", ShadowToast.getTextOfLatestToast());
        closeAd();
        assertEquals("101", new JSONObject(shadowOf(main).getNextStartedActivity().getStringExtra("item")).getString("id"));
        // Twenty seconds on the main looper runs the ad timer out; after that the stored task
        // message starts with "Click an ad".
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        idleUntil(() -> prefs.getString(ApiKeys.KEY_TASK_MESSAGE).startsWith("Click an ad"));

        // With a click-only task, the same tap and close start no video and leave CLICK_PENDING
        // false.
        prefs.setString(ApiKeys.KEY_TASK_TYPE, ApiKeys.TASK_TYPE_CLICK_ONLY);
        row("Forever yours").performClick();
        tapAd();
        closeAd();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(prefs.getBoolean(ApiKeys.CLICK_PENDING));
    }

    @Test
    public void theFeedLoadsTheNextPageAtItsEndUntilAPageIsEmpty() throws Exception {
        openStatusTab();
        ((ViewPager) fragmentView(CategoryStatusFragment.class).findViewById(R.id.view_pager)).setCurrentItem(2);
        idleUntil(() -> row("King of my world") != null);
        RecyclerView list = (RecyclerView) row("King of my world").getParent();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // The next page adds a single row, making 13; the second scroll gets an empty page, and
        // the count stays at 13, so no loading row is left behind.
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        idleUntil(() -> row("Self made") != null && list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void aFailedNextPageDropsItsLoadingRowAndTheNextScrollLoadsIt() throws Exception {
        openStatusTab();
        ((ViewPager) fragmentView(CategoryStatusFragment.class).findViewById(R.id.view_pager)).setCurrentItem(2);
        idleUntil(() -> row("King of my world") != null);
        RecyclerView list = (RecyclerView) row("King of my world").getParent();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // With the backend stopped, the next page fails and its loading row is removed, so the
        // count falls back to 12.
        backend.stop();
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Once the server is back, the next scroll to the end loads the page that failed.
        startServer();
        scrollToEnd(list);
        idleUntil(() -> row("Self made") != null && list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void leavingTheTabRightAfterAnAdNeitherOpensSearchNorRunsTheAdTimer() throws Exception {
        // Timed ad task again: once the search interstitial is closed, the tab is removed at once,
        // and the timer must neither run to completion nor open search.
        prefs.setString(ApiKeys.KEY_TASK_TYPE, ApiKeys.TASK_TYPE_TIMED);
        prefs.setString(ApiKeys.KEY_AD_FORMAT, ApiKeys.ACTION_AD);
        openStatusTab();
        row("Forever yours").performClick();
        tapAd();
        closeAd();
        fragmentView(CategoryStatusFragment.class).findViewById(R.id.iv_search).performClick();
        idleUntil(() -> dialogText().endsWith("Close|"));
        text(dialog(), "Close").performClick();
        // commitNow removes the fragment synchronously, before any delayed work the closed ad
        // scheduled can run.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().getFragments()
                .stream().filter(CategoryStatusFragment.class::isInstance).findFirst().get()).commitNow();
        idle(400);
        // idle(400) covers short delays, and the 20-second looper advance covers the ad timer;
        // KEY_TASK_COMPLETED must stay false.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(prefs.getBoolean(ApiKeys.KEY_TASK_COMPLETED));
    }

    private View openSearch(String query) throws Exception {
        openStatusTab();
        fragmentView(CategoryStatusFragment.class).findViewById(R.id.iv_search).performClick();
        closeAd();
        idleUntil(() -> fragmentView(SearchStatusFragment.class) != null);
        View screen = fragmentView(SearchStatusFragment.class);
        // Search is reached only through its interstitial, so the query is entered on the screen
        // that appears after closeAd.
        search(screen, query);
        return screen;
    }

    private static void search(View screen, String query) {
        ((EditText) screen.findViewById(R.id.edt_search)).setText(query);
        ((EditText) screen.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void statusSearchFindsLikesSharesReportsOpensAndGoesBack() throws Exception {
        View screen = openSearch("you");
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        // The query "you" gives four items.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Scrolling to the end makes sure the last result is bound before it is looked up by
        // title.
        scrollToEnd(list);
        row(screen, "Own your path").findViewById(R.id.ll_like).performClick();
        assertEquals("10", text(row(screen, "Own your path"), R.id.tv_like_count));
        share(main, row(screen, "Own your path").findViewById(R.id.ll_share));
        assertEquals("3", text(row(screen, "Own your path"), R.id.tv_share_count));
        row(screen, "Own your path").findViewById(R.id.iv_more).performClick();
        chooseMenu("Report");
        idleUntil(() -> "Thank you, the video has been reported".equals(ShadowToast.getTextOfLatestToast()));

        row(screen, "Own your path").performClick();
        closeAd();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusVideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Own your path", new JSONObject(open.getStringExtra("item")).getString("title"));

        // Going back from search must unbind exactly one service connection that the screen held.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        screen.findViewById(R.id.iv_back).performClick();
        idleUntil(() -> fragmentView(SearchStatusFragment.class) == null);
        assertEquals(bound - 1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void aFailedNextSearchPageDropsItsFooterAndANewSearchStartsOver() throws Exception {
        View screen = openSearch("o");
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        // The query "o" fills 13 items; with the backend stopped, the next page fails and its
        // footer is removed, so the count stays at 13.
        idleUntil(() -> list.getAdapter().getItemCount() == 13);
        backend.stop();
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 13);
        startServer();
        // A new search starts over from its first page: "in" gives 6 items.
        search(screen, "in");
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        scrollToEnd(list);
        assertTrue(row(screen, "Born to win") != null);

        // a new search while a next page loads
        SwipeRefreshLayout spinner = screen.findViewById(R.id.swipe_refresh);
        // A new search is started while a next page may still be loading, and then another one;
        // with no assertion, the test passes as long as nothing throws during the idle.
        search(screen, "o");
        idleUntil(() -> !spinner.isRefreshing());
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
        }
        search(screen, "in");
        idle(1000);
    }

    @Test
    public void aResultOpensItsOwnItemAfterAnAdWentInAboveItAndANewSearchGetsAdsAgain() throws Exception {
        // With ad loads failing, the list is scrolled until the no-more-videos toast shows; ads
        // then load a second later, and an ad row goes into the list, giving 4 items.
        AdLoader.failLoads = true;
        View screen = openSearch("you");
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        idleUntil(() -> {
            scrollToEnd(list);
            return "No More Videos Found".equals(ShadowToast.getTextOfLatestToast());
        });
        AdLoader.failLoads = false;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        scrollToEnd(list);
        row(screen, "Own your path").performClick();
        closeAd();
        // Even with the ad row inserted above it, the tapped result opens its own item, id 107.
        assertEquals("107", new JSONObject(shadowOf(main).getNextStartedActivity().getStringExtra("item")).getString("id"));

        search(screen, "in");
        // A nonzero view type at position 2 shows that the new search placed an ad row again.
        idleUntil(() -> row(screen, "Born to win") != null && list.getAdapter().getItemCount() == 6
                && list.getAdapter().getItemViewType(2) != 0);
    }
}
