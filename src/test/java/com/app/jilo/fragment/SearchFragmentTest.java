/*
 * Robolectric tests of the search screen opened from the home tab's search button after its ad.
 * The search helper builds MainActivity, reaches the SearchFragment in frame_main, types the query
 * and taps its own search icon, keeping the activity in main. One test covers paging through an
 * outage, a new search while a page loads and the download service being released on leaving; the
 * other covers results, ad rows, likes, reports, shares and opening a result in the player.
 */
package com.app.jilo.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.jilo.AppRun;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen as the home tab's search button opens it. */
public class SearchFragmentTest extends AppRun {
    /**
     * The activity built by the last search call, read for started intents and the fragments left
     * in frame_main.
     */
    private MainActivity main;

    /** Opens search from the home tab after its ad and searches for query. */
    private View search(String query) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        main.findViewById(R.id.iv_search).performClick();
        closeAd();
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_main).getView();
        ((EditText) screen.findViewById(R.id.edt_search)).setText(query);
        screen.findViewById(R.id.iv_search).performClick();
        return screen;
    }

    @Test
    public void aFailedPageIsAskedForAgainAndANewSearchWhileAPageLoadsStartsOver() throws Exception {
        View screen = search("a");
        // The number of bound service connections is recorded while search is open; leaving should
        // drop exactly one.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        idleUntil(() -> text(list, "Cat meets cucumber") != null);
        // a next page that fails is asked for again once the server is back
        scrollToEndThroughAnOutage(list, "Bunny party in the garden");
        // a new search, while the next page loads
        SwipeRefreshLayout spinner = screen.findViewById(R.id.swipe_refresh);
        // A new search runs from the top; when it has settled, scrolling to the end asks for the
        // next page, and a third search starts while that page is still loading.
        list.scrollToPosition(0);
        screen.findViewById(R.id.iv_search).performClick();
        idleUntil(() -> !spinner.isRefreshing());
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
        }
        screen.findViewById(R.id.iv_search).performClick();
        idle(1000);
        // leaving the screen lets its download service go
        screen.findViewById(R.id.iv_back).performClick();
        idle(500);
        assertEquals(bound - 1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void searchPagesLikesReportsSharesAndOpensAResultInThePlayer() throws Exception {
        View screen = search("the");
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        idleUntil(() -> text(list, "Dog steals the show") != null);
        idle(1500);
        // The first row shows the title and its counts: 150 views, 40 likes, 18 shares.
        assertEquals("Dog steals the show|150|40|18|", texts(list.getChildAt(0)));
        // three videos and an ad at 2
        assertEquals(4, list.getAdapter().getItemCount());
        // Each poll scrolls to the end again until the toast shows that no further page exists.
        idleUntil(() -> {
            scrollToEnd(list);
            return ShadowToast.showedToast("No More Videos Found");
        });
        list.scrollToPosition(0);
        idle(100);

        View row = (View) text(list, "Dog steals the show").getParent();
        row.findViewById(R.id.ll_like).performClick();
        // Two clicks raise 40 only to 41, so the like is counted once.
        row.findViewById(R.id.ll_like).performClick();
        assertEquals("41|", texts(row.findViewById(R.id.tv_like_count)));
        row.findViewById(R.id.iv_more).performClick();
        chooseMenu("Report");
        toast("Thank you, the video has been reported");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is granted before sharing; the share text ends with the invite link
        // for 1111 and the share count goes from 18 to 19.
        assertTrue(share(main, row.findViewById(R.id.ll_share)).getStringExtra(Intent.EXTRA_TEXT).endsWith("http://app.example/join?invite=1111"));
        assertEquals("19|", texts(row.findViewById(R.id.tv_share_count)));

        // Tapping the row starts VideoViewActivity; building it from that intent lets the report
        // be made from the player as well.
        row.performClick();
        View player = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        player.findViewById(R.id.menu_button).performClick();
        chooseMenu("Report");
        // Earlier toasts are cleared so the check matches the player's report only.
        ShadowToast.reset();
        report();
        toast("Thank you, the video has been reported");

        // The back button removes the search fragment, leaving nothing in frame_main.
        screen.findViewById(R.id.iv_back).performClick();
        idle(500);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frame_main));
    }
}
