/*
 * Lists the ad formats as a closed set of enum constants.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public enum AdFormat {
	LEGACY,
	BANNER,
	INTERSTITIAL,
	STREAM,
	NATIVE
}
