package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private String answer;

    private void ask() {
        new PermissionRequest.PermissionRequestBuilder(controller.get())
                .setPermissions(new String[]{STORAGE})
                .setRationaleMessage("Rationale message")
                .showRationale(true)
                .setListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        answer = "granted";
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                        answer = "denied " + permission;
                    }
                })
                .build()
                .request();
    }

    /** Asks as the download buttons do; the user's answer comes with the activity's return. */
    private void request(boolean grant) {
        ask();
        controller.pause();
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        assertNull(answer);
        controller.resume();
    }

    @Test
    public void aGrantReachesTheListenerAfterAndroidWasAskedUnderCode100() {
        request(true);
        assertEquals(100, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{STORAGE}, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
        assertEquals("granted", answer);
    }

    @Test
    public void aDenialReachesTheListenerWithThePermission() {
        request(false);
        assertEquals("denied " + STORAGE, answer);
    }

    @Test
    public void aPermissionRefusedBeforeIsExplainedFirstAndAskedForOnceConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ask();
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rationale message", shadowOf(rationale).getMessage().toString());
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());

        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
    }
}
