/*
 * Tests the wallet screen, reached from the settings tab through its interstitial: the two
 * balances, the earnings list with an ad row in it, pull-to-refresh, the earning detail dialog,
 * and the cashout and history entries. The tests share SettingsTabTest's seeded user, who starts
 * with three earnings and balances of 25.00 and 12.50. pullToRefresh calls the
 * SwipeRefreshLayout's private listener directly, so a refresh runs without any touch gesture.
 */
package com.app.jilo.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet: balances, the earnings list with its ad rows and refresh, the gift dialog, cashout and history. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest extends SettingsTabTest {

    @Test
    public void balancesEarningsRefreshGiftCashoutAndHistory() throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        // The withdraw balance is the same 12.50 that the settings load stored in prefs.
        idleUntil(() -> text(WalletFragment.class, R.id.txt_withdraw_balance).equals("12.50 Coins"));
        assertEquals("25.00 Coins", text(WalletFragment.class, R.id.txt_balance));

        final RecyclerView list = (RecyclerView) view(WalletFragment.class, R.id.rv_wallet_history);
        // Four items: three earnings plus an ad row at position 2, which is why only that position
        // has a view type other than 0.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Read Bonus 2026-11-03 08:15 10.00 Coins", row(list, 0));
        assertEquals("Ad Bonus 2026-11-02 18:30 7.50 Coins", row(list, 1));
        assertNotEquals(0, list.getAdapter().getItemViewType(2));
        assertEquals("Daily Bonus 2026-11-01 09:00 20.00 Coins", row(list, 3));

        // A 1.5 credit only shows after the pull; the list then has 5 items with the new earning
        // on top, and its amount is formatted as 1.50.
        earn("Video Bonus", "1.5");
        pullToRefresh((SwipeRefreshLayout) view(WalletFragment.class, R.id.swipe_refresh));
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(row(list, 0).matches("Video Bonus .* 1.50 Coins"));

        // With the new earning at position 0, position 1 now holds Read Bonus, and tapping it
        // opens a dialog that shows that title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(dialogWith("Read Bonus"));

        // Cashout opens WithDrawFragment and the withdraw-amount row opens the history, each after
        // an interstitial.
        tapThroughAd(view(WalletFragment.class, R.id.btn_cashout));
        idleUntil(() -> fragment(WithDrawFragment.class) != null);
        view(WithDrawFragment.class, R.id.iv_back).performClick();
        idleUntil(() -> fragment(WithDrawFragment.class) == null);
        tapThroughAd(view(WalletFragment.class, R.id.rl_withdraw_amount));
        idleUntil(() -> fragment(WithDrawHistoryFragment.class) != null);
    }

    @Test
    public void scrollingRightAfterAPullToRefresh() throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        idleUntil(() -> fragment(WalletFragment.class) != null);
        final RecyclerView list = (RecyclerView) view(WalletFragment.class, R.id.rv_wallet_history);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        pullToRefresh((SwipeRefreshLayout) view(WalletFragment.class, R.id.swipe_refresh));
        // Scrolling right after the refresh must not add rows; the count stays at 4 once the
        // reload settles.
        list.scrollBy(0, list.getHeight());
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void leavingTheWalletWhileTheAdCloses() throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        idleUntil(() -> fragment(WalletFragment.class) != null);
        tapThroughAd(view(WalletFragment.class, R.id.rl_withdraw_amount));
        // Going back after the ad closes must leave the history unopened, even after 400 ms of
        // idling.
        main.onBackPressed();
        idle(400);
        assertNull(fragment(WithDrawHistoryFragment.class));
    }

    /** What the user does to the list: pull it down, which calls the layout's refresh listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is private, so reflection reaches it and calls onRefresh the way a pull-down
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
