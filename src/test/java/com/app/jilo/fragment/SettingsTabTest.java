/*
 * Base for the settings, wallet and withdraw tests: it signs a user in through prefs, launches the
 * app through LoginActivity and opens the settings tab before every test. Every helper reads main,
 * so openSettingsTab has to have run first. fragment, view and text look things up by fragment
 * class in main's fragment manager, dialogWith scans Robolectric's shown dialogs, and row lays out
 * a RecyclerView and flattens one row's texts into a single string that tests compare.
 */
package com.app.jilo.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.MainActivity;
import com.vilovideo.funnyclip.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a signed-in user (the seeded member 1110, who has earnings and withdrawals)
 * against the backend replacement and opens the settings tab; taps go through the interstitial.
 */
abstract class SettingsTabTest extends AppRun {
    /**
     * Built on AppRun's app and shared by the subclasses, which read and write the same prefs the
     * app uses.
     */
    final PrefsHelper prefs = new PrefsHelper(app);
    MainActivity main;
    /**
     * Kept so that tests can drive main's lifecycle, for example pause, stop and destroy it while
     * a request is running.
     */
    ActivityController<MainActivity> mainRun;

    @Before
    public void openSettingsTab() throws Exception {
        prefs.setString("user_id", "1110");
        prefs.setString("user_name", "Asha Rao");
        prefs.setString("user_email", "asha@mail.example");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // LoginActivity, finding a stored user_id, starts the next screen on the application; that
        // queued Intent is what launches MainActivity.
        mainRun = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        main = mainRun.get();
        main.findViewById(R.id.ll_setting).performClick();
        // Waits for the balance to load; until the fragment exists, text() returns "", which never
        // ends with " Coins".
        idleUntil(() -> text(SettingFragment.class, R.id.txt_balance).endsWith(" Coins"));
    }

    /** Taps the view and closes the interstitial shown before the next screen. */
    void tapThroughAd(View view) throws Exception {
        view.performClick();
        idleUntil(() -> dialogWith("Close") != null);
        // dialogWith is called again rather than reusing the polled result, so the newest showing
        // match is the one tapped.
        text(dialogWith("Close").getWindow().getDecorView(), "Close").performClick();
    }

    /** A reward the server credits to the signed-in user, as a finished task does. */
    void earn(String title, String amount) throws Exception {
        ask(100015, "title", title, "amount", amount);
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments with a view count, so removed fragments, or ones whose view is gone,
            // are skipped; the first match in the manager's list wins.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        // view() would then throw on the null, while text() checks for it and returns "", which
        // lets idleUntil poll before a fragment appears.
        return null;
    }

    View view(Class<? extends Fragment> type, int id) {
        return fragment(type).getView().findViewById(id);
    }

    String text(Class<? extends Fragment> type, int id) {
        return fragment(type) == null ? "" : ((TextView) view(type, id)).getText().toString();
    }

    /** The newest dialog on screen that shows the text. */
    static Dialog dialogWith(String text) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The last match in the shown-dialog list is kept, so when several dialogs show the
            // text, the newest one is returned.
            if (dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The texts of a row, in layout order. */
    static String row(RecyclerView list, int position) {
        // An exact 1080×5000 measure and layout makes the list bind its view holders; without a
        // layout pass, findViewHolderForAdapterPosition finds no holder for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        StringBuilder texts = new StringBuilder();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        // Each text is followed by one space and trim drops the last one, so a title, time and
        // amount row reads as "title time amount".
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        }
        // Depth first: a view's own text comes before its children's, and the loop runs no
        // iterations for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
