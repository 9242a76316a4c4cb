// Stands in for an ad SDK's logger, which CachedImageLoader writes to.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;

public class SdkLogger {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
