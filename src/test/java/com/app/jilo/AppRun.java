package com.app.jilo;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.vilovideo.funnyclip.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a signed-in user (the house account 1111) against the backend replacement.
 * Robolectric runs no service itself: the download service that the screens start and bind is
 * built here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected Backend backend;
    private DownloadManagerService downloads;

    @Before
    public void startApp() throws Exception {
        startServer();
        new PrefsHelper(app).setString("user_id", "1111");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("00")};
        downloads = Robolectric.buildService(DownloadManagerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadManagerService.class), downloads.onBind(null));
        // As on a device, the public Download folder lies in the external storage; the file
        // provider forgets the folders of the tests before.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopApp() {
        backend.stop();
    }

    /** Starts the backend replacement on a free port and points the app at it, as after an outage. */
    protected void startServer() throws Exception {
        backend = Backend.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    /** Lets the clock run and the server answer until done holds; fails after 10 s of real time. */
    protected void idleUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                downloads.onStartCommand(started, 0, 1);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    protected void toast(String text) throws Exception {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    protected void idle(long ms) throws Exception {
        long end = android.os.SystemClock.uptimeMillis() + ms;
        idleUntil(() -> android.os.SystemClock.uptimeMillis() >= end);
    }

    /** Storage granted and WhatsApp installed, as the download and share buttons need them. */
    protected void installWhatsApp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
    }

    /** Taps the button, lets the download it starts run and returns the WhatsApp share that follows. */
    protected Intent share(Activity activity, View button) throws Exception {
        button.performClick();
        Intent[] share = new Intent[1];
        idleUntil(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", share[0].getPackage());
        assertTrue(share[0].getStringExtra(Intent.EXTRA_TEXT).contains("1111"));
        return share[0];
    }

    /** The server's answer to a request of the app. */
    protected JSONObject ask(int code, String... params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        Object[] answer = new Object[1];
        new ApiClient().request(app, code, map, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(Object error) {
                answer[0] = error;
            }
        });
        idleUntil(() -> answer[0] != null);
        return new JSONObject(answer[0].toString());
    }

    /** Swipes the list a screen back, then on to its last row half a screen at a time, as a user would. */
    protected void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollBy(0, -list.getHeight());
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            idle(100);
        }
    }

    /** Scrolls to the list's end while the server is down, then, once it is back, on until the row titled title shows. */
    protected void scrollToEndThroughAnOutage(RecyclerView list, String title) throws Exception {
        backend.stop();
        scrollToEnd(list);
        idle(500);
        startServer();
        idleUntil(() -> {
            scrollToEnd(list);
            return text(list, title) != null;
        });
    }

    /** Taps the shown interstitial itself, not its Close button. */
    protected void tapAd() throws Exception {
        idleUntil(() -> dialogText().startsWith("Ad: "));
        text(dialog(), dialogText().substring(0, dialogText().indexOf('|'))).performClick();
    }

    /** Closes the shown interstitial and lets the screen go on. */
    protected void closeAd() throws Exception {
        idleUntil(() -> dialogText().endsWith("Close|"));
        text(dialog(), "Close").performClick();
        idle(400);
    }

    /** Picks the item titled title in the shown popup menu. */
    protected static void chooseMenu(String title) {
        ListView list = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                view -> view instanceof ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** Fills the shown report dialog and submits it. */
    protected static void report() {
        ((EditText) dialog().findViewById(R.id.name)).setText("Ann");
        ((EditText) dialog().findViewById(R.id.email)).setText("ann@mail.example");
        ((EditText) dialog().findViewById(R.id.report)).setText("Spam");
        dialog().findViewById(R.id.submit).performClick();
    }

    /** The class name of the next screen the activity started, or null. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String dialogText() {
        return ShadowDialog.getLatestDialog() == null ? "" : texts(dialog());
    }

    /** The shown view under root whose text is text, or null. */
    protected static View text(View root, String text) {
        return find(root, view -> view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts under root, each followed by '|'. */
    protected static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }
}
