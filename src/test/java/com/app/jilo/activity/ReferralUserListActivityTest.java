/*
 * Builds a referral chain before opening the list: Ann joins with code 1111, Bob with the code
 * returned for Ann, and later Eve with Ann's code too. With level "2" the list shows Bob first
 * and, after a refresh, Eve as the second of two rows. Each row is compared as name and phone, the
 * phone being "987654" followed by the value join returned.
 */
package com.app.jilo.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.app.jilo.fragment.InviteFragmentTest;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The users of one level as the invite tab opens the list (extra level "2"), refreshed and left.
 */
public class ReferralUserListActivityTest extends AppRun {

    @Test
    public void theUsersOfTheLevelAreShownRefreshedAndTheScreenGoesBack() throws Exception {
        String ann = InviteFragmentTest.join(backend, "Ann", "1111");
        String bob = InviteFragmentTest.join(backend, "Bob", ann);
        ReferralUserListActivity activity = Robolectric.buildActivity(ReferralUserListActivity.class,
                new Intent(app, ReferralUserListActivity.class).putExtra("level", "2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        assertEquals("Bob 987654" + bob, row(list, 0));

        String eve = InviteFragmentTest.join(backend, "Eve", ann);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        assertEquals("Eve 987654" + eve, row(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private String row(RecyclerView list, int position) throws Exception {
        // Rows appear only after the asynchronous load and a layout pass, so the holder at that
        // position is awaited before it is read.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.itemView.findViewById(R.id.txt_phone)).getText();
    }
}
