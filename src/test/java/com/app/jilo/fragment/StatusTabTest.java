package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.google.android.gms.ads.AdLoader;
import com.vilovideo.funnyclip.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status tab from the app's start (a signed-in user on MainActivity's second tab) against the
 * backend replacement: categories, the status feed and status search. Its helpers serve the status
 * player's test too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class StatusTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = new PrefsHelper(app);
    private Backend backend;
    private DownloadManagerService downloads;
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        backend = Backend.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("00")};
        prefs.setString("user_id", "1111");
        downloads = device(app);
    }

    @After
    public void stop() {
        backend.stop();
        AdLoader.failLoads = false;
    }

    /**
     * The device: shared storage holding Download (FileProvider forgets an earlier test's), storage
     * granted, WhatsApp installed, and the download service, which it returns, there to bind.
     */
    public static DownloadManagerService device(Application app) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        DownloadManagerService downloads = Robolectric.buildService(DownloadManagerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadManagerService.class), downloads.onBind(null));
        return downloads;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    public static View find(View view, Predicate<View> test) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && !test.test(view); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(view) ? view : null;
    }

    private static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** Picks Report in the popup menu of this anchor. */
    public static void report(Activity activity, View anchor) {
        anchor.performClick();
        ShadowLooper.idleMainLooper();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ((ListView) find(windows.get(windows.size() - 1), v -> v instanceof ListView)).performItemClick(null, 0, 0);
    }

    /** Taps the button, runs the download it hands the service and returns the WhatsApp share that follows. */
    public static Intent share(Activity activity, DownloadManagerService downloads, View button) throws Exception {
        button.performClick();
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            downloads.onStartCommand(started, 0, 1);
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("1111"));
        return share;
    }

    private void openStatusTab() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.ll_status).performClick();
        waitFor(() -> row("Forever yours") != null
                && text((View) row("Forever yours").getParent(), "Ad: YOUR_FB_NATIVE_PLACEMENT_ID") != null);
    }

    private View row(String title) {
        return row(main.getWindow().getDecorView(), title);
    }

    /** The list row that shows this title. */
    private static View row(View root, String title) {
        View view = text(root, title);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps what the shown dialog (an ad) shows with this text in front, then lets 350 ms pass. */
    public static void inDialog(String tap) throws Exception {
        Callable<View> view = () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
                : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(tap));
        waitFor(() -> view.call() != null);
        view.call().performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
    }

    /** Pulls the row's list down. */
    private static void refresh(View row) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(row.getParent().getParent())).onRefresh();
    }

    @Test
    public void statusTabShowsTheCategoriesWithAFeedEachAndOpensSearchAndNotifications() throws Exception {
        openStatusTab();
        View tab = fragmentView(CategoryStatusFragment.class);
        assertTrue(text(tab, "Love") != null && text(tab, "Sad") != null && text(tab, "Attitude") != null);
        assertEquals(3, new JSONObject(prefs.getString("category_status_video")).getJSONArray("data").length());
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(row("First rain together") != null && row("Missing you") != null);

        tab.findViewById(R.id.iv_notification).performClick();
        inDialog("Close");
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.iv_search).performClick();
        inDialog("Close");
        waitFor(() -> fragmentView(SearchStatusFragment.class) != null);
    }

    @Test
    public void cachedCategoriesShowFirstAndTheAnswerIsCachedForNextTime() throws Exception {
        prefs.setString("category_status_video", "{\"status\":\"1\",\"data\":[{\"id\":\"1\",\"name\":\"Old love\"},"
                + "{\"id\":\"2\",\"name\":\"Old sad\"},{\"id\":\"3\",\"name\":\"Old attitude\"}]}");
        openStatusTab();
        assertTrue(text(fragmentView(CategoryStatusFragment.class), "Old love") != null);
        waitFor(() -> prefs.getString("category_status_video").contains("\"Love\""));
        assertTrue(text(fragmentView(CategoryStatusFragment.class), "Old love") != null);
    }

    @Test
    public void statusFeedLikesSharesReportsAndOpensAVideo() throws Exception {
        openStatusTab();
        row("Forever yours").findViewById(R.id.ll_like).performClick();
        assertEquals("91", text(row("Forever yours"), R.id.txt_like));

        Intent share = share(main, downloads, row("Forever yours").findViewById(R.id.ll_wp_share));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Forever_yoursclip2.mp4"));
        assertEquals("42", text(row("Forever yours"), R.id.txt_share));

        report(main, row("Forever yours").findViewById(R.id.ll_option));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.name)).setText("Ann");
        ((EditText) dialog.findViewById(R.id.email)).setText("ann@mail.example");
        ((EditText) dialog.findViewById(R.id.report)).setText("Spam");
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> "Thank you, the video has been reported".equals(ShadowToast.getTextOfLatestToast()));

        row("First rain together").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", new JSONObject(open.getStringExtra("item")).getString("id"));

        // A refresh shows what the server counted.
        refresh(row("Forever yours"));
        waitFor(() -> row("Forever yours") != null && "42".equals(text(row("Forever yours"), R.id.txt_share)));
        assertEquals("91", text(row("Forever yours"), R.id.txt_like));
    }

    @Test
    public void anAdTaskRunsTheTimerToItsRewardOrHoldsTheVideoBack() throws Exception {
        prefs.setString(ApiKeys.AD_TYPE, ApiKeys.AD_TYPE_TIMER);
        prefs.setString(ApiKeys.AD_SUB_TYPE, ApiKeys.AD_SUB_TYPE_TARGET);
        prefs.setString(ApiKeys.AD_MESSAGE, "Tap the ad");
        openStatusTab();
        row("Forever yours").performClick();
        inDialog("Ad: ");
        assertEquals("Tap the ad", ShadowToast.getTextOfLatestToast());
        inDialog("Close");
        assertEquals("101", new JSONObject(shadowOf(main).getNextStartedActivity().getStringExtra("item")).getString("id"));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        waitFor(() -> prefs.getString(ApiKeys.AD_MESSAGE).startsWith("Click an ad"));

        prefs.setString(ApiKeys.AD_TYPE, ApiKeys.AD_TYPE_INSTANT);
        row("Forever yours").performClick();
        inDialog("Ad: ");
        inDialog("Close");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(prefs.getBoolean(ApiKeys.CLICK_PENDING));
    }

    @Test
    public void theFeedLoadsTheNextPageAtItsEndUntilAPageIsEmpty() throws Exception {
        openStatusTab();
        ((ViewPager) fragmentView(CategoryStatusFragment.class).findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> row("King of my world") != null);
        RecyclerView list = (RecyclerView) row("King of my world").getParent();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor(() -> row("Self made") != null && list.getAdapter().getItemCount() == 13);
    }

    private View openSearch(String query) throws Exception {
        openStatusTab();
        fragmentView(CategoryStatusFragment.class).findViewById(R.id.iv_search).performClick();
        inDialog("Close");
        waitFor(() -> fragmentView(SearchStatusFragment.class) != null);
        View screen = fragmentView(SearchStatusFragment.class);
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
        waitFor(() -> row(screen, "Own your path") != null && list.getAdapter().getItemCount() == 4);
        row(screen, "Own your path").findViewById(R.id.ll_like).performClick();
        assertEquals("10", text(row(screen, "Own your path"), R.id.tv_like_count));
        share(main, downloads, row(screen, "Own your path").findViewById(R.id.ll_share));
        assertEquals("3", text(row(screen, "Own your path"), R.id.tv_share_count));
        report(main, row(screen, "Own your path").findViewById(R.id.iv_more));
        waitFor(() -> "Thank you, the video has been reported".equals(ShadowToast.getTextOfLatestToast()));

        row(screen, "Own your path").performClick();
        inDialog("Close");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusVideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Own your path", new JSONObject(open.getStringExtra("item")).getString("title"));

        screen.findViewById(R.id.iv_back).performClick();
        waitFor(() -> fragmentView(SearchStatusFragment.class) == null);
    }

    @Test
    public void aResultOpensItsOwnItemAfterAnAdWentInAboveItAndANewSearchGetsAdsAgain() throws Exception {
        AdLoader.failLoads = true;
        View screen = openSearch("you");
        waitFor(() -> "No More Videos Found".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        AdLoader.failLoads = false;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(screen, "Own your path").performClick();
        inDialog("Close");
        assertEquals("107", new JSONObject(shadowOf(main).getNextStartedActivity().getStringExtra("item")).getString("id"));

        search(screen, "in");
        waitFor(() -> row(screen, "Born to win") != null && list.getAdapter().getItemCount() == 6
                && list.getAdapter().getItemViewType(2) != 0);
    }
}
