package com.app.jilo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.jilo.fragment.InviteFragmentTest;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The users of one level as the invite tab opens the list (extra level "2"), refreshed and left.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralUserListActivityTest {

    @Test
    public void theUsersOfTheLevelAreShownRefreshedAndTheScreenGoesBack() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        Context context = RuntimeEnvironment.getApplication();
        String ann = InviteFragmentTest.join(backend, "Ann", "1111");
        String bob = InviteFragmentTest.join(backend, "Bob", ann);
        new PrefsHelper(context).setString("user_id", "1111");
        ReferralUserListActivity activity = Robolectric.buildActivity(ReferralUserListActivity.class,
                new Intent(context, ReferralUserListActivity.class).putExtra("level", "2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        assertEquals("Bob 987654" + bob, waitForRow(list, 0));

        String eve = InviteFragmentTest.join(backend, "Eve", ann);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        assertEquals("Eve 987654" + eve, waitForRow(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        backend.stop();

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String waitForRow(RecyclerView list, int position) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() <= position && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.itemView.findViewById(R.id.txt_phone)).getText();
    }
}
