// Stands in for an ad SDK's API-level check, which CachedImageLoader asks.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Build;

public class ApiLevel {

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
