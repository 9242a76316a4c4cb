/*
 * Sends an ApiClient request with code 100014 and an empty parameter map, and passes its success
 * or failure result unchanged to the caller's callback.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import java.util.HashMap;

public class ApiHelper {
    public static void fetchData(final Context context, final ApiCallback callback) {
        new ApiClient().request(context, 100014, new HashMap<>(), new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                callback.onLoaded(result);
            }

            @Override
            public void onFailed(Object error) {
                callback.onFailed(error);
            }

        });

    }
}
