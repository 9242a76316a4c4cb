/*
 * Each test reaches MainActivity the way the app does: fromLauncher sets up LoginActivity with the
 * launch intent, takes the intent it started, and returns an unstarted controller for
 * MainActivity, so a test picks its own lifecycle steps. Dialog checks go through showing and
 * views, which search the whole window of each dialog Robolectric has recorded. Preferences
 * written before fromLauncher are read by the new screen, and rewards put into the KiipManager
 * singleton before an action decide the coin text that action's dialog shows. Later steps wait
 * through idleUntil because the backend answers asynchronously.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.RatingDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen reached from the launcher with a signed-in user: the bottom bar, the remote
 * config and update prompt, the rating prompt, back and exit, the Kiip sessions. The tabs' own
 * content is left to their tests.
 */
public class MainActivityTest extends AppRun {
    /**
     * Subclass field initializers run after AppRun's own initialization, so this helper is built
     * on the app that AppRun has already set.
     */
    private final PrefsHelper prefs = new PrefsHelper(app);

    /** The launcher with the stored user, and the MainActivity it opens. */
    private ActivityController<MainActivity> fromLauncher() {
        // The launcher must find a stored user, so LoginActivity starts MainActivity during setup;
        // reusing that started intent gives MainActivity the same extras the app passes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private static boolean showing(String text) {
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing filters those out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !views(dialog, text).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static ArrayList<View> views(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, so "5 coins" also finds a
        // longer message. Searching the decor view covers the title, the message and the buttons.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void eachBarItemSelectsItsPageAndIconAndAsksForAGift() throws Exception {
        MainActivity main = fromLauncher().setup().get();
        // The four arrays are parallel, indexed by page: bar item, icon view, plain drawable and
        // selected drawable for pages 0 to 3.
        int[] bar = {R.id.ll_home, R.id.ll_status, R.id.ll_invite, R.id.ll_setting};
        int[] icons = {R.id.img_home, R.id.img_status, R.id.img_invite, R.id.img_setting};
        int[] plain = {R.drawable.play, R.drawable.status, R.drawable.invite, R.drawable.setting};
        int[] selected = {R.drawable.play_s, R.drawable.status_s, R.drawable.invite_s, R.drawable.setting_s};
        // The order 1, 2, 3, 0 makes every click a change of page. Page 0 comes last, so it is
        // also reached by a click and not only by the starting state.
        for (int page : new int[]{1, 2, 3, 0}) {
            main.findViewById(bar[page]).performClick();
            assertEquals(page, main.binding.viewPager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                ImageView icon = main.findViewById(icons[i]);
                // getCreatedFromResId compares the resource each icon was loaded from. After the
                // click on page 2, icon 2 must come from status_s and the other three from their
                // plain drawables.
                assertEquals(i == page ? selected[i] : plain[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        // The reward is put into the singleton before the click, so the dialog the invite tab
        // opens must mention 5 coins.
        KiipManager.getInstance().setReward(new KiipResult("coins", 5, "t1", "s"));
        main.findViewById(R.id.ll_invite).performClick();
        idleUntil(() -> showing("5 coins"));
    }

    @Test
    public void remoteConfigIsStoredAndAppConfigSent() throws Exception {
        fromLauncher().setup();
        // A non-empty how_it_work marks the config answer as stored. All seven values are then
        // joined into one string, so a failure shows every value at once.
        idleUntil(() -> prefs.getString("how_it_work").length() > 0);
        assertEquals("banner-unit fullscreen-unit video-unit native-unit 1 1 https://sampleclips.example/how-it-works",
                prefs.getString("BANNER_ID") + " " + prefs.getString("FULL_SCREEN") + " " + prefs.getString("REWARD_VIDEO")
                        + " " + prefs.getString("native") + " " + prefs.getInt("current_version") + " "
                        + prefs.getString("skip_update") + " " + prefs.getString("how_it_work"));
        // The backend's received log must contain 100010. The config stores version 1, which asks
        // for no update, so no alert dialog may exist.
        idleUntil(() -> backend.received().contains("100010"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewerStoredVersionAsksForTheUpdateAndOnlySkipZeroForcesIt() throws Exception {
        // Everything is written before the screen is created, because the update prompt is decided
        // from these stored values during setup.
        prefs.setInt("current_version", 2);
        prefs.setString("message_update", "Version 2 is out");
        prefs.setString("update_link", "market://details?id=com.vilovideo.funnyclip");
        prefs.setString("skip_update", "0");
        MainActivity main = fromLauncher().setup().get();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available Version 2 is out", shadowOf(forced).getTitle() + " " + shadowOf(forced).getMessage());
        assertFalse(shadowOf(forced).isCancelable());
        // An empty negative button text means the prompt has no Cancel button, so with skip_update
        // "0" it cannot be left without updating.
        assertEquals(0, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().length());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.vilovideo.funnyclip", update.getAction() + " " + update.getDataString());

        // The first screen's config answer later rewrites current_version to 1. Waiting for that
        // write keeps it from landing after the next line and wiping out the 2 set for the second
        // run.
        idleUntil(() -> prefs.getInt("current_version") == 1);
        prefs.setInt("current_version", 2);
        prefs.setString("skip_update", "1");
        // This is a second MainActivity in the same test, so the latest alert dialog is now its
        // prompt.
        fromLauncher().setup();
        AlertDialog skippable = ShadowAlertDialog.getLatestAlertDialog();
        Button cancel = skippable.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(skippable.isShowing());
    }

    @Test
    public void theRatingPromptOpensAfterTheStart() throws Exception {
        fromLauncher().setup();
        // Idling without moving the clock must not show the rating prompt yet, while 1500 ms more
        // shows it. The delay is therefore above zero and at most 1500 ms.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        assertEquals("How was your experience with us?", ((TextView) rating.findViewById(R.id.rating_title)).getText().toString());
    }

    @Test
    public void backAsksBeforeExitAndExitEndsTheAppAfterTheAd() throws Exception {
        MainActivity main = fromLauncher().setup().get();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) exit.findViewById(R.id.txt_title)).getText().toString());
        exit.findViewById(R.id.btn_cancel).performClick();
        // Cancel must close the exit dialog and keep the activity running; either failure breaks
        // the assertion.
        assertFalse(exit.isShowing() || main.isFinishing());

        main.onBackPressed();
        // Exit opens an ad dialog with a Close button; get(0) throws if no view with that text
        // exists.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        ShadowLooper.idleMainLooper();
        views(ShadowDialog.getLatestDialog(), "Close").get(0).performClick();
        ShadowLooper.idleMainLooper();
        // ExitActivity starts only after a further 300 ms once the ad is closed, and it finishes
        // itself during setup.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(Robolectric.buildActivity(ExitActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void backWithAStackedScreenPopsIt() {
        MainActivity main = fromLauncher().setup().get();
        // The count taken before the back press proves that popping the back stack opens no exit
        // dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_main, new Fragment())
                .addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(main.isFinishing());
    }

    @Test
    public void kiipSessionsOfTheActivityAndTheTabReachTheStandIn() throws Exception {
        KiipManager kiip = KiipManager.getInstance();
        kiip.setReward(new KiipResult("coins", 5, "t1", "s"));
        // Each reward is set before a different group of lifecycle steps: 5 before create and
        // start, 7 before postCreate through visible, and 9 before pause and stop. Both 5 and 7
        // must be showing together, so the first session's dialog is still open when the second
        // appears.
        ActivityController<MainActivity> main = fromLauncher().create().start();
        kiip.setReward(new KiipResult("coins", 7, "t2", "s"));
        main.postCreate(null).resume().visible();
        idleUntil(() -> showing("5 coins") && showing("7 coins"));

        kiip.setReward(new KiipResult("coins", 9, "t3", "s"));
        main.pause().stop();
        idleUntil(() -> showing("9 coins"));
    }
}
