/*
 * Names a screen orientation, with UNKNOWN as a third value beside portrait and landscape.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public enum ScreenOrientation {
	PORTRAIT,
	LANDSCAPE,
	UNKNOWN
}
