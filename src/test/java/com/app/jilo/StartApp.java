/*
 * Starts a backend on a free port and publishes its URL as a system property, fakes a package
 * signature, then builds the manifest's launcher activity with the launch intent and captures what
 * it shows. Nothing is asserted: the output is console text plus a PNG. The property and the
 * signature are both set before any activity is built, so the launched screen sees them from its
 * first step, and the backend is stopped as the last step.
 */
package com.app.jilo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;
import java.io.FileOutputStream;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import backend.Backend;

/**
 * The README's start command: starts the backend replacement (stubs/backend) on a free port and
 * points the app at it (ApiConfig's setting), launches the manifest's launcher activity under
 * Robolectric, prints the texts its screen shows and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        System.out.println("Backend: " + backend.url());
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric installs no signed package; an installed app always has its signature.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature("00")};
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER entry and returns null
        // when there is none, in which case the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so a
        // wrong manifest entry fails here rather than inside Robolectric.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks the screen posted during setup, so text set by that posted work is
        // present when the views are printed.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // EXACTLY forces 1080 by 1920 pixels whatever the layout asks for, and layout uses the
        // same box, so the drawing fills the bitmap exactly; at four bytes per ARGB_8888 pixel the
        // bitmap holds 8,294,400 bytes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        backend.stop();
    }

    /**
     * Depth-first walk that prints each visible TextView's non-empty text with two spaces of
     * indent. An INVISIBLE or GONE view ends the walk for its branch, so its children are skipped
     * even when they are themselves VISIBLE. Buttons and EditTexts are TextViews and are printed
     * too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
