// Stands in for an ad SDK's runnable that keeps a failure in its work from reaching the caller.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {

    public abstract void safeRun() throws Exception;

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Exception e) {
            Log.w("SafeRunnable", e);
        }
    }
}
