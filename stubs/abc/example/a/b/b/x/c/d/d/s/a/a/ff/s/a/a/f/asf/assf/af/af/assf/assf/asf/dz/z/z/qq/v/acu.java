/*
 * Stand-in for AppLovin's ad (its AppLovinAd), which no registry serves; AppLovinAdListener names it
 * acu. The app names it only as a parameter type of that listener, which nothing calls.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface acu {
}
