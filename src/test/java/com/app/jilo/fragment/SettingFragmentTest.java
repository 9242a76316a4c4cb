/*
 * Drives the settings tab that SettingsTabTest opens for the seeded user and checks what it shows
 * and where each entry leads. Navigation is read from the Intents queued on the main activity:
 * started() only peeks at the queue and next() consumes it, so each next() check has to come after
 * the tap that queued its Intent. Entries tapped through tapThroughAd start their screen only
 * after the interstitial closes, so those checks first poll with idleUntil.
 */
package com.app.jilo.fragment;

import android.app.Activity;
import android.content.Intent;

import com.app.jilo.activity.HowItWorksActivity;
import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.PLanActivityActivity;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab: profile, live balance, its entries, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends SettingsTabTest {

    @Test
    public void profileAndBalanceFromTheServerAgainOnTap() throws Exception {
        // Name and email come from the prefs seeded in openSettingsTab; the balance is the
        // server's figure with two decimals and a " Coins" suffix.
        assertEquals("Asha Rao", text(SettingFragment.class, R.id.txt_name));
        assertEquals("asha@mail.example", text(SettingFragment.class, R.id.txt_email));
        assertEquals("25.00 Coins", text(SettingFragment.class, R.id.txt_balance));
        // The withdraw balance is not on this tab, but the same load stores it in prefs, so it is
        // checked there.
        assertEquals("12.50", prefs.getString("withdraw_balance"));

        // Crediting 5 on the server and then tapping the balance must refetch it: 25.00 + 5 gives
        // 30.00 Coins, which the value already on screen never reaches.
        earn("Ad Bonus", "5");
        view(SettingFragment.class, R.id.txt_balance).performClick();
        idleUntil(() -> text(SettingFragment.class, R.id.txt_balance).equals("30.00 Coins"));
    }

    @Test
    public void entriesOpenTheirScreensAndMails() throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.rl_plan_banner));
        // Polling with started() leaves the Intent in the queue, so next() can still read it on
        // the following line.
        idleUntil(() -> started() != null);
        assertEquals(PLanActivityActivity.class.getName(), next().getComponent().getClassName());

        tapThroughAd(view(SettingFragment.class, R.id.ll_how_it_work));
        idleUntil(() -> started() != null);
        assertEquals("https://sampleclips.example/how-it-works", next().getDataString());

        tapThroughAd(view(SettingFragment.class, R.id.ll_faq));
        idleUntil(() -> started() != null);
        Intent faq = next();
        assertEquals(HowItWorksActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ Intent is replayed into a fresh HowItWorksActivity to check the screen it opens
        // and that its back arrow finishes that activity.
        Activity howItWorks = Robolectric.buildActivity(HowItWorksActivity.class, faq).setup().get();
        assertTrue(text(howItWorks.getWindow().getDecorView(), "FAQ").isShown());
        howItWorks.findViewById(R.id.iv_back).performClick();
        assertTrue(howItWorks.isFinishing());

        // The mail, support, rate and update entries start their Intents directly, without an
        // interstitial, so next() is read right after each click.
        view(SettingFragment.class, R.id.ll_feed_back).performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"sampleclips@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Sample Clips App - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        view(SettingFragment.class, R.id.ll_support).performClick();
        assertArrayEquals(new String[]{"support@sampleclips.example"}, next().getStringArrayExtra(Intent.EXTRA_EMAIL));

        view(SettingFragment.class, R.id.ll_rate_us).performClick();
        // Rate and update both lead to the same market link for the app's package.
        assertEquals("market://details?id=com.vilovideo.funnyclip", next().getDataString());
        view(SettingFragment.class, R.id.ll_update).performClick();
        assertEquals("market://details?id=com.vilovideo.funnyclip", next().getDataString());

        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        idleUntil(() -> fragment(WalletFragment.class) != null);
        view(WalletFragment.class, R.id.iv_back).performClick();
        idleUntil(() -> fragment(WalletFragment.class) == null);
        // Coming back from the wallet leaves the balance at its loaded 25.00, with no extra credit
        // in between.
        assertEquals("25.00 Coins", text(SettingFragment.class, R.id.txt_balance));
    }

    @Test
    public void logoutClearsThePrefsAndOpensLogin() throws Exception {
        view(SettingFragment.class, R.id.btn_logout).performClick();
        // Logout stores empty strings for these keys rather than removing them, so getString
        // returns "".
        assertEquals("", prefs.getString("user_id"));
        assertEquals("", prefs.getString("user_balance"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Besides starting LoginActivity, logout must finish main itself.
        assertTrue(main.isFinishing());
    }

    /**
     * Peeks without consuming, so it is safe to call repeatedly inside idleUntil.
     */
    private Intent started() {
        return shadowOf(main).peekNextStartedActivity();
    }

    /**
     * Removes the Intent from the queue, so a second call returns the next one started, or null.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }
}
