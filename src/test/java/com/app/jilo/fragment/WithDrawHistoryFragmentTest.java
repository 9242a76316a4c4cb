/*
 * Goes from the settings tab through the wallet into the withdraw history and checks what that
 * screen shows. The first test reads both balances and the four rows; the second refreshes and
 * scrolls at once. Server answers arrive later, so each check waits with idleUntil.
 */
package com.app.jilo.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Withdraw history (100012 type 2): each status and each method as the rows name them. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawHistoryFragmentTest extends SettingsTabTest {

    @Test
    public void withdrawalsShowTheirStatusAndMethod() throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        // Waits for the wallet's answer to show before tapping on, so the next screen opens over
        // loaded data.
        idleUntil(() -> text(WalletFragment.class, R.id.txt_withdraw_balance).equals("12.50 Coins"));
        tapThroughAd(view(WalletFragment.class, R.id.rl_withdraw_amount));
        idleUntil(() -> fragment(WithDrawHistoryFragment.class) != null);
        assertEquals("25.00 Coins", text(WithDrawHistoryFragment.class, R.id.txt_balance));
        assertEquals("12.50 Coins", text(WithDrawHistoryFragment.class, R.id.txt_withdraw_balance));

        final RecyclerView list = (RecyclerView) view(WithDrawHistoryFragment.class, R.id.rv_wallet_history);
        // The rows come only after the server answers, so the count is waited for before any row
        // is read.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Bitcoin-1AshaBtcAddress 2026-11-06 12:00 \u20b92.50 Pending", row(list, 0));
        assertEquals("Paypal-asha@pay.example 2026-11-05 11:00 \u20b95.00 Fail", row(list, 1));
        // Row 2 has a view type other than 0, so it is checked by type and not read as text.
        assertNotEquals(0, list.getAdapter().getItemViewType(2));
        assertEquals("Paytm-9000000002 2026-11-04 10:00 \u20b910.00 Success", row(list, 3));
    }

    @Test
    public void scrollingRightAfterAPullToRefresh() throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        idleUntil(() -> fragment(WalletFragment.class) != null);
        tapThroughAd(view(WalletFragment.class, R.id.rl_withdraw_amount));
        idleUntil(() -> fragment(WithDrawHistoryFragment.class) != null);
        final RecyclerView list = (RecyclerView) view(WithDrawHistoryFragment.class, R.id.rv_wallet_history);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        WalletFragmentTest.pullToRefresh((SwipeRefreshLayout) view(WithDrawHistoryFragment.class, R.id.swipe_refresh));
        // Scrolls straight after the pull, before the refresh's answer lands; the list must still
        // settle at four rows.
        list.scrollBy(0, list.getHeight());
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
    }
}
