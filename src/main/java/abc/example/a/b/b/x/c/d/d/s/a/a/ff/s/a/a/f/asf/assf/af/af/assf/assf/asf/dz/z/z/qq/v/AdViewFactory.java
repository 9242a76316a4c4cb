/*
 * Builds a Showable ad for the given format spec and context.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

public interface AdViewFactory {
    Showable createAdView(AdFormatSpec adFormatSpec, Context context);
}
