/*
 * Checks that the notification list shows the backend's two messages, each with its date, above a
 * banner ad, and that the back button finishes the screen.
 */
package com.app.jilo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationActivityTest extends AppRun {

    @Test
    public void listsTheServersMessagesWithDatesAndBackCloses() throws Exception {
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = notifications.findViewById(R.id.recycler_view);
        // The adapter is filled by an asynchronous load, so the count is awaited rather than read
        // at once.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // the banner ad shows below the list
        View banner = notifications.findViewById(R.id.banner_layout);
        idleUntil(() -> banner.getHeight() > 0 && banner.getTop() >= list.getBottom());

        // A fixed 1080 by 1920 layout makes the RecyclerView create its rows. Child 1 is then the
        // second message, and its text and date are joined with one space.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(1);
        assertEquals("Invite your friends and earn a referral bonus on three levels 2019-03-01 18:40",
                ((TextView) row.findViewById(R.id.txt_message)).getText() + " "
                        + ((TextView) row.findViewById(R.id.txt_date)).getText());

        notifications.findViewById(R.id.btn_back).performClick();
        assertTrue(notifications.isFinishing());
    }
}
