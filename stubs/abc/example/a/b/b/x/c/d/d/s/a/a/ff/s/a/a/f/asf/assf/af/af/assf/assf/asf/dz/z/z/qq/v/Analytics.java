// Stands in for the analytics service that the app reports user properties to; no such service is
// served here. The properties are only written to the log.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;

public class Analytics {

    public static void setUserProperty(String name, String value) {
        Log.i("Analytics", name + "=" + value);
    }
}
