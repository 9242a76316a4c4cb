package com.app.jilo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.MainActivity;
import com.vilovideo.funnyclip.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a signed-in user (the seeded member 1110, who has earnings and withdrawals)
 * against the backend replacement and opens the settings tab; taps go through the interstitial.
 */
abstract class SettingsTabTest {
    final Context context = RuntimeEnvironment.getApplication();
    final PrefsHelper prefs = new PrefsHelper(context);
    Backend backend;
    MainActivity main;

    @Before
    public void openSettingsTab() throws Exception {
        backend = Backend.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature("00")};
        prefs.setString("user_id", "1110");
        prefs.setString("user_name", "Asha Rao");
        prefs.setString("user_email", "asha@mail.example");
        Robolectric.buildActivity(LoginActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.ll_setting).performClick();
        await(() -> text(SettingFragment.class, R.id.txt_balance).endsWith(" Coins"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, its clock included, until the screen shows what the test waits for. */
    static void await(BooleanSupplier shown) {
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the screen never showed it", shown.getAsBoolean());
    }

    /** Taps the view and closes the interstitial shown before the next screen. */
    void tapThroughAd(View view) {
        view.performClick();
        await(() -> dialogWith("Close") != null);
        find(dialogWith("Close").getWindow().getDecorView(), "Close").performClick();
    }

    /** A reward the server credits to the signed-in user, as a finished task does. */
    void earn(String title, String amount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("amount", amount);
        final boolean[] done = new boolean[1];
        new ApiClient().request(context, 100015, params, new ApiCallback() {
            @Override
            public void onLoaded(Object o) {
                done[0] = true;
            }

            @Override
            public void onFailed(Object o) {
            }
        });
        await(() -> done[0]);
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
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
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                found = dialog;
            }
        }
        return found;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of a row, in layout order. */
    static String row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        StringBuilder texts = new StringBuilder();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
