/*
 * Robolectric tests of the invite tab for the signed-in house user 1111, on a backend holding a
 * three-level referral chain built before each test. The join and post helpers call the backend
 * over HTTP to sign users up and verify them with a referral code. openInviteTab follows the
 * intent LoginActivity starts, builds the activity it names, switches to the invite tab and waits
 * for the team to load; row, rowText and text then read the list and the totals. AdView.failLoads
 * is static, so it is reset after each test.
 */
package com.app.jilo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.PLanActivityActivity;
import com.app.jilo.activity.ReferralUserListActivity;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.vilovideo.funnyclip.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite tab as the signed-in house user (1111) reaches it, with a team of one user on each of
 * the three levels on the backend replacement.
 */
public class InviteFragmentTest extends AppRun {
    /**
     * The application context, used for the clipboard and the package name.
     */
    private final Context context = app;
    /**
     * Kept as a wildcard controller because the activity class is taken from the intent
     * LoginActivity starts.
     */
    private ActivityController<? extends Activity> main;
    private View invite;

    /**
     * The inner joins run first: Ann joins with 1111, Bob with Ann's id and Cid with Bob's, so
     * 1111 has one user on each of three levels.
     */
    @Before
    public void joinTeam() throws Exception {
        join(backend, "Cid", join(backend, "Bob", join(backend, "Ann", "1111")));
    }

    /**
     * failLoads is static, so a test that sets it would otherwise make banner loads fail in every
     * later test.
     */
    @After
    public void adsLoad() {
        AdView.failLoads = false;
    }

    /** Signs a new user up and verifies their phone with the referral code; returns their user id. */
    public static String join(Backend backend, String name, String code) throws Exception {
        String id = new JSONObject(post(backend, 10001, "user_id=&name=" + name + "&email=" + name + "@mail.example"))
                .getJSONObject("data").getString("user_id");
        post(backend, 10002, "user_id=" + id + "&phone=987654" + id + "&code=" + code);
        return id;
    }

    /**
     * setDoOutput makes the request a POST with the form as its UTF-8 body. The "\\A" delimiter
     * makes Scanner return the whole response as one token; an empty body makes next() throw, and
     * an error status makes getInputStream throw.
     */
    private static String post(Backend backend, int code, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "api/" + code).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** From the launcher to MainActivity's third tab, once the team has loaded. */
    private void openInviteTab() throws Exception {
        // LoginActivity forwards a signed-in user at once, so its next started intent names the
        // screen to build, and that same intent is passed on.
        Intent next = shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        main.get().findViewById(R.id.ll_invite).performClick();
        // The view of the last InviteFragment found is kept; if none is attached, invite stays
        // null and waitForTeam fails.
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) main.get()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InviteFragment) {
                invite = fragment.getView();
            }
        }
        waitForTeam();
    }

    private void pullToRefresh() throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(invite.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        waitForTeam();
    }

    private void waitForTeam() throws Exception {
        // The team has loaded once the spinner stops; idling the main looper afterwards lets the
        // posted list and total updates run before they are read.
        idleUntil(() -> !((SwipeRefreshLayout) invite.findViewById(R.id.swipe_refresh)).isRefreshing());
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) invite.findViewById(id)).getText().toString();
    }

    /** The row at this position, scrolled into view. */
    private View row(int position) throws Exception {
        RecyclerView list = invite.findViewById(R.id.rv_referral_list);
        // scrollToPosition only takes effect at the next layout, so the view holder is waited for
        // rather than read at once.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row) {
        // Level, user count, coins and whether the arrow shows, joined by spaces, for example
        // "Level 1 1 10.0 Coins true".
        return ((TextView) row.findViewById(R.id.txt_level)).getText() + " " + ((TextView) row.findViewById(R.id.txt_users)).getText()
                + " " + ((TextView) row.findViewById(R.id.txt_coins)).getText() + " " + (row.findViewById(R.id.iv_arrow).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theReferralCodeIsShownAndCopied() throws Exception {
        openInviteTab();
        assertEquals("1111", text(R.id.txt_referral_code));

        invite.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAsksForStorageThenSendsTheImageAndTheStoreLinkWithTheCode() throws Exception {
        openInviteTab();
        // The first tap only asks for storage. Permission is granted while the activity is paused,
        // and after resume the share intent carries an image from the media store.
        invite.findViewById(R.id.iv_share).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        main.pause();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.resume();

        Intent share = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.endsWith("Use my refer code :1111\n\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName() + "&referrer=1111"));
    }

    @Test
    public void theTeamShowsItsLevelsAndWholeTotalsAndRefreshes() throws Exception {
        openInviteTab();
        // Ten, five and two coins for the three levels make 17.0, and three users make 3; only
        // levels 1 and 2 show the arrow.
        assertEquals("Level 1 1 10.0 Coins true", rowText(row(0)));
        assertEquals("Level 2 1 5.0 Coins true", rowText(row(1)));
        assertEquals("Level 3 1 2.0 Coins false", rowText(row(2)));
        assertEquals("3", text(R.id.txt_total_referral));
        assertEquals("17.0", text(R.id.txt_total_earn));

        // Dan joins on level 1 with code 1111, so that row becomes 2 users and 20.0, the totals 4
        // and 27.0 (20 + 5 + 2).
        join(backend, "Dan", "1111");
        pullToRefresh();
        assertEquals("Level 1 2 20.0 Coins true", rowText(row(0)));
        assertEquals("4", text(R.id.txt_total_referral));
        assertEquals("27.0", text(R.id.txt_total_earn));

        // With the backend stopped, a refresh still ends its spinner and keeps the rows already
        // shown.
        backend.stop();
        pullToRefresh();
        assertFalse(((SwipeRefreshLayout) invite.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals("Level 1 2 20.0 Coins true", rowText(row(0)));
    }

    @Test
    public void theFirstTwoLevelsOpenTheirUserListTheOthersTheGiftDialog() throws Exception {
        openInviteTab();
        // The first two levels start ReferralUserListActivity with the level as a string extra,
        // "1" or "2".
        row(0).performClick();
        Intent list = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReferralUserListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("level"));
        row(1).performClick();
        assertEquals("2", shadowOf(main.get()).getNextStartedActivity().getStringExtra("level"));

        // Level 3 opens a gift dialog showing the same row instead of starting an activity;
        // closing it leaves the list row unchanged.
        row(2).performClick();
        ShadowLooper.idleMainLooper();
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertEquals("Level 3 1 2.0 Coins false", rowText(gift.findViewById(R.id.item_view)));
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
        gift.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(gift.isShowing());
        assertEquals("Level 3 1 2.0 Coins false", rowText(row(2)));
    }

    @Test
    public void thePlanBannerOpensThePlanScreenAfterTheInterstitialAndItGoesBack() throws Exception {
        openInviteTab();
        // The plan banner shows an ad dialog first and starts nothing until Close is tapped; 350
        // more milliseconds then pass before the plan screen is found among the started
        // activities.
        invite.findViewById(R.id.rl_plan_banner).performClick();
        ShadowLooper.idleMainLooper();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
        text(ad.getWindow().getDecorView(), "Close").performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);

        Intent plan = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PLanActivityActivity.class.getName(), plan.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PLanActivityActivity.class, plan).setup().get();
        // The plan screen's back button finishes it.
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStartAppBannerStandsInWhenTheFacebookBannerFails() throws Exception {
        // failLoads is set before the tab opens, so the first banner load already fails.
        AdView.failLoads = true;
        openInviteTab();
        ViewGroup ads = invite.findViewById(R.id.adView);
        // The failed AdView stays in the container, and the StartApp Banner is added after it.
        assertEquals(2, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertTrue(ads.getChildAt(1) instanceof Banner);
    }
}
