/*
 * Wraps one AssetConfiguration in a configuration field; toString nests the inner object's own
 * text.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class ConfigurationWrapper {

	public AssetConfiguration configuration;

	public final String toString() {
		return "{ \n configuration " + configuration + " \n } \n ";
	}

}
