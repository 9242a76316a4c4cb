// Stands in for an ad SDK's helper that runs work on the main thread.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    private static final MainThreadRunner instance = new MainThreadRunner();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadRunner getInstance() {
        return instance;
    }

    public void post(SafeRunnable runnable) {
        handler.post(runnable);
    }
}
