/*
 * Robolectric tests that start VideoViewActivity the way the feeds do, with an Intent carrying the
 * item's JSON string and its postTag, then check the player, the counters and what later requests
 * report. The play helper keeps the built activity in player, so a test can read its finishing
 * state or finish it before starting another item. The first helper fetches the item to start
 * with, and shown joins several views' texts so one assertion covers them. Time only moves through
 * idle and idleUntil, so the countdown, the reward dialog and the ad retries all happen in virtual
 * time.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.jilo.AppRun;
import com.facebook.ads.NativeAd;
import com.vilovideo.funnyclip.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player, started as the feeds start it: the item as JSON and its postTag. */
public class VideoViewActivityTest extends AppRun {
    /**
     * The activity last built by play; it is replaced on each call, so a test that plays twice
     * finishes the first one itself.
     */
    private VideoViewActivity player;

    /**
     * setup() takes the activity through create, start and resume, so views and started work exist
     * on return; the decor view is returned so lookups cover the whole window, including the
     * player and the header buttons.
     */
    private View play(String postTag, JSONObject item) {
        player = Robolectric.buildActivity(VideoViewActivity.class, new Intent(app, VideoViewActivity.class)
                .putExtra("postTag", postTag).putExtra("item", item.toString())).setup().get();
        return player.getWindow().getDecorView();
    }

    /** The first item of category 1 in the feed of that request code. */
    private JSONObject first(int code) throws Exception {
        // Page 0 of category 1 is read fresh on each call, so calling it again after clicks
        // returns the counts the earlier requests left behind, as the views and likes checks below
        // do.
        return ask(code, "cat_id", "1", "page", "0").getJSONArray("data").getJSONObject(0);
    }

    /**
     * Texts are joined in the order of the ids; each view's text ends with "|", so views showing
     * 120, 33 and 14 give "120|33|14|", and no ids give "".
     */
    private static String shown(View screen, int... ids) {
        String texts = "";
        for (int id : ids) {
            texts += texts(screen.findViewById(id));
        }
        return texts;
    }

    @Test
    public void playsTheVideoCountsItsViewOnceAndRewardsTheReadBonus() throws Exception {
        // The active network is set to a connected Wi-Fi network before play, so the activity
        // finds a connection from the moment it is set up.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A pending reward of 5 coins is set before the player opens, which is what the dialog
        // after 100 ms shows as "5 coins|Close|".
        KiipManager.getInstance().setReward(new KiipResult("coins", 5, "t1", "s1"));
        View screen = play("0", first(10003));
        JZVideoPlayerStandard video = screen.findViewById(R.id.video_player);
        // The clip URL is the configured video base URL followed by the item's file name, and the
        // player is still preparing when setup returns.
        assertEquals(ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + "clip1.mp4", video.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        assertEquals("120|33|14|", shown(screen, R.id.view_count_text, R.id.like_count_text, R.id.download_count_text));
        idle(100);
        assertEquals("5 coins|Close|", dialogText());
        // the server's thumbnail fitted to the player, in place of the 64 px placeholder
        assertEquals(360, video.thumbImageView.getDrawable().getIntrinsicWidth());

        // Two more seconds leave the countdown at 2; after 3.5 more it is hidden and the timed
        // task type is stored; a balance of 0.70 then shows the read bonus was credited.
        idle(2000);
        assertEquals("2|", shown(screen, R.id.countdown_text));
        idle(3500);
        assertFalse(screen.findViewById(R.id.countdown_text).isShown());
        // The task type is written after an asynchronous step, so a fixed idle could check too
        // early; idleUntil polls until it appears.
        idleUntil(() -> ApiKeys.TASK_TYPE_TIMED.equals(new PrefsHelper(app).getString(ApiKeys.KEY_TASK_TYPE)));
        assertEquals("0.70", ask(100014).getJSONObject("data").getString("balance"));

        idle(5000);
        // Progress is set to 95 before the likes. Two clicks on like raise 33 only to 34, and the
        // refetched item shows views up from 120 to 121, so the view was counted once.
        video.progressBar.setProgress(95);
        screen.findViewById(R.id.like_button).performClick();
        screen.findViewById(R.id.like_button).performClick();
        assertEquals("34|", shown(screen, R.id.like_count_text));
        idle(500);
        JSONObject counted = first(10003);
        assertEquals("121 34", counted.getString("views") + " " + counted.getString("like"));

        // Storage permission is granted before the download button is clicked, so the download
        // reaches the share. The count goes from 14 to 15, and the stream URI is the title with
        // underscores followed by the clip's file name.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent share = share(player, screen.findViewById(R.id.download_button));
        assertEquals("15|", shown(screen, R.id.download_count_text));
        assertEquals("content://com.vilovideo.funnyclip/external/Download/Cat_meets_cucumberclip1.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The back button finishes the activity instead of leaving it open.
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aNativeAdThatFailsIsAskedForThreeTimesMoreAndNoFurther() throws Exception {
        // While failLoads is set, every native ad load fails; the finally block clears it even if
        // play or idle throws, so later tests load ads again.
        NativeAd.failLoads = true;
        try {
            play("0", first(10003));
            idle(10000);
        } finally {
            NativeAd.failLoads = false;
        }
        // Four onError logs are one first load plus three retries within 10 seconds of virtual
        // time; a fourth retry would make the count five and fail the test.
        assertEquals(4, ShadowLog.getLogsForTag("VideoViewActivity").stream().filter(log -> log.msg.startsWith("onError")).count());
    }

    @Test
    public void aReportGoesToTheFeedOfItsPostTagAndAStatusItemShowsItsLikes() throws Exception {
        play("0", first(10003)).findViewById(R.id.menu_button).performClick();
        chooseMenu("Report");
        report();
        toast("Thank you, the video has been reported");
        // Earlier toasts are cleared so the second toast check matches only the status item's
        // report.
        ShadowToast.reset();
        // The feed player is finished before the status item is played, so the two activities do
        // not overlap.
        player.finish();

        // status items (request 100016) carry their like count under "likes"
        View status = play("1", first(100016));
        // Status items read their like count from "likes", so 90 is shown, and one click raises it
        // to 91 in the refetched item.
        assertEquals("90|", shown(status, R.id.like_count_text));
        status.findViewById(R.id.like_button).performClick();
        idle(500);
        assertEquals("91", first(100016).getString("likes"));
        status.findViewById(R.id.menu_button).performClick();
        chooseMenu("Report");
        report();
        toast("Thank you, the video has been reported");
    }

    @Test
    public void aTimedAdBonusIsShownOverTheBannerAndRewardsTwentySecondsAfterItIsTapped() throws Exception {
        // The task type, ad format and message are stored before play, so the activity finds a
        // timed ad task when it starts.
        PrefsHelper prefs = new PrefsHelper(app);
        prefs.setString(ApiKeys.KEY_TASK_TYPE, ApiKeys.TASK_TYPE_TIMED);
        prefs.setString(ApiKeys.KEY_AD_FORMAT, ApiKeys.ACTION_AD);
        prefs.setString(ApiKeys.KEY_TASK_MESSAGE, "Tap the banner");
        View screen = play("0", first(10003));
        idle(100);
        assertTrue(texts(screen).contains("Tap the banner"));
        // Tapping the banner ad starts the 20-second stay; 21 seconds of idling passes that mark,
        // so the completion toast shows and the balance reaches 0.70.
        text(screen, "Ad: banner_placement").performClick();
        idle(21000);
        assertTrue(ShadowToast.showedToast("20 सेकंड पूरा हो गया है"));
        assertEquals("0.70", ask(100014).getJSONObject("data").getString("balance"));
    }
}
