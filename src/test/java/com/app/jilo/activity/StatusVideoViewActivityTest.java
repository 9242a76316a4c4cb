/*
 * Before each test the device reports a connected Wi-Fi network and installWhatsApp runs. open()
 * passes the first result of the "Forever" query on page 0, fetched fresh from the backend, as the
 * item extra. After each action, listed() and balance() query the backend again, so the checks see
 * the counts and the balance the backend holds, not just what the screen shows.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.vilovideo.funnyclip.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status player, opened as status search opens it (extra "item": a result as JSON), on a
 * device on Wi-Fi, against the backend replacement.
 */
public class StatusVideoViewActivityTest extends AppRun {
    private final PrefsHelper prefs = new PrefsHelper(app);
    private StatusVideoViewActivity player;

    @Before
    public void onWifi() {
        // Set in @Before, before any activity is built, so the player sees a connected Wi-Fi
        // network from its first check; the last arguments are subtype 0 and available.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        installWhatsApp();
    }

    private JSONObject listed() throws Exception {
        return ask(100017, "page", "0", "q", "Forever").getJSONArray("data").getJSONObject(0);
    }

    private String balance() throws Exception {
        return ask(100014).getJSONObject("data").getString("balance");
    }

    private void open() throws Exception {
        player = Robolectric.buildActivity(StatusVideoViewActivity.class,
                new Intent(app, StatusVideoViewActivity.class).putExtra("item", listed().toString())).setup().get();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playerPlaysCountsTheViewOnceLikesSharesReportsAndGoesBack() throws Exception {
        open();
        JZVideoPlayerStandard video = player.findViewById(R.id.video_player);
        // The item's video path is resolved against the backend URL, and the player starts in the
        // preparing state.
        assertEquals(backend.url() + "videos/clip2.mp4", video.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        // Views, likes and shares are joined with spaces: 300, 90 and 41 before any action.
        assertEquals("300 90 41", text(R.id.view_count_text) + " " + text(R.id.like_count_text) + " " + text(R.id.download_count_text));

        video.progressBar.setProgress(95);
        // Progress 95 makes the view count; it goes to 301 and must still be 301 after ten more
        // seconds and the like, so the view is counted only once.
        idleUntil(() -> listed().getString("views").equals("301"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        player.findViewById(R.id.like_button).performClick();
        assertEquals("91", text(R.id.like_count_text));
        idleUntil(() -> listed().getString("likes").equals("91"));
        assertEquals("301", listed().getString("views"));

        // Sharing from the download button attaches a stream whose name ends with the title
        // followed by the file name, and the share count goes from 41 to 42 both on screen and on
        // the backend.
        Intent share = share(player, player.findViewById(R.id.download_button));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Forever_yoursclip2.mp4"));
        assertEquals("42", text(R.id.download_count_text));
        idleUntil(() -> listed().getString("share").equals("42"));

        player.findViewById(R.id.menu_button).performClick();
        chooseMenu("Report");
        idleUntil(() -> "Thank you, the video has been reported".equals(ShadowToast.getTextOfLatestToast()));

        player.findViewById(R.id.back_button).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theReadBonusFollowsTheCountdownAnAdClickEarnsTheTimedRewardAndTheGiftBoxShows() throws Exception {
        KiipManager.getInstance().setReward(new KiipResult("coins", 5, "t1", "s1"));
        open();
        // The reward set before open appears in a dialog as soon as the player starts.
        idleUntil(() -> dialogText().startsWith("5 coins|"));

        // After five seconds the countdown is hidden, the stored task type turns to timed, and the
        // balance stands at 0.70.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.findViewById(R.id.countdown_text).getVisibility());
        idleUntil(() -> prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED));
        assertEquals("0.70", balance());

        ((ViewGroup) player.findViewById(R.id.ad_container)).getChildAt(0).performClick();
        // Twenty seconds after the ad click, the toast confirms the time and another 0.70 is
        // credited, so the balance reaches 1.40. The impression counter stored under the key for
        // the current date is 1.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("20 सेकंड पूरा हो गया है", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> balance().equals("1.40"));
        assertEquals(1, prefs.getInt("impression_count" + AppConstants.DATE));
    }
}
