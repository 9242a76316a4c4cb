/*
 * Runs one permission request built by PermissionRequestBuilder, whose values the constructor
 * takes into final fields. request() goes straight to the listener when nothing is missing;
 * otherwise it goes through an optional rationale dialog to ask(). ask() sets a resume watcher
 * before calling requestPermissions. The answer comes from rechecking each permission on resume,
 * not from the system's result arrays.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks Android for runtime permissions under request code 100, which the activity's own
 * onRequestPermissionsResult also sees. The system's permission dialog pauses the activity; when
 * it is back, the listener hears whether every permission was granted or the first that was not.
 * Permissions that are already granted are reported at once, without asking.
 */
public class PermissionRequest {
    /**
     * Passed to requestPermissions and read nowhere else here, since the outcome is found by
     * rechecking permissions on resume.
     */
    private static final int REQUEST_CODE = 100;

    private final Activity activity;
    private final String[] permissions;
    private final String rationaleMessage;
    private final boolean showRationale;
    private final PermissionListener listener;

    private PermissionRequest(PermissionRequestBuilder builder) {
        activity = builder.activity;
        permissions = builder.permissions;
        rationaleMessage = builder.rationaleMessage;
        showRationale = builder.showRationale;
        listener = builder.listener;
    }

    /**
     * With showRationale, a permission the user has refused before is first explained with the
     * rationale message, and asked for when that is confirmed.
     */
    public void request() {
        // With nothing missing, the listener is told at once, with no dialog and no system prompt.
        // An empty permissions array also lands here, because firstDenied then returns null.
        if (firstDenied() == null) {
            listener.onPermissionGranted();
            return;
        }
        // Becomes true when any one of the permissions wants a rationale, not only the first
        // denied one. For example, with {CAMERA, STORAGE} and only STORAGE refused before, it is
        // true.
        boolean explain = false;
        for (String permission : permissions) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        // The dialog has only an OK button, so ask() runs only after OK is pressed; closing the
        // dialog any other way leaves the listener uncalled.
        if (showRationale && explain) {
            new AlertDialog.Builder(activity).setMessage(rationaleMessage)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask();
                        }
                    }).show();
        } else {
            ask();
        }
    }

    private void ask() {
        // Registered before requestPermissions so that the resume following the system prompt
        // cannot be missed. The callback is application-wide, hence the activity check below.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                // Unregistering on the first matching resume means the listener hears exactly one
                // answer per ask().
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                String denied = firstDenied();
                if (denied == null) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied(denied);
                }
            }

            @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Walks the permissions in array order and returns the first one not granted, or null when all
     * are granted. With {CAMERA, RECORD_AUDIO} and only CAMERA granted, it returns RECORD_AUDIO.
     * The permissions must be set, since a null array cannot be iterated.
     */
    private String firstDenied() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return null;
    }

    public static class PermissionRequestBuilder {
        private final Activity activity;
        private String[] permissions;
        private String rationaleMessage;
        private boolean showRationale;
        private PermissionListener listener;

        public PermissionRequestBuilder(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequestBuilder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequestBuilder setRationaleMessage(String rationaleMessage) {
            this.rationaleMessage = rationaleMessage;
            return this;
        }

        public PermissionRequestBuilder showRationale(boolean showRationale) {
            this.showRationale = showRationale;
            return this;
        }

        public PermissionRequestBuilder setListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
