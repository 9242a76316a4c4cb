/*
 * Pairs a format string with a value string, printed by toString in braces.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class FormatValue {
	
	public String format;
	public String value;
	
	public final String toString() {
		return "{ \n format " + format + ",\n" + "value" + value  + "\n } \n";
	}

}
