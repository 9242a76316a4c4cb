/*
 * Holds an ad slot's width, height, fix, format and alignment as public mutable fields, with
 * toString printing one field per line in braces.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class AdFormatSpec {
	public int width;
	public int height;
	public String fix;
	public String format;
	public String alignment;

	/**
	 * The width and height appear in the output under the labels adWidth and adHeight.
	 */
	public final String toString() {
		return "{ \n adWidth " + width + ",\n" + "adHeight " + height + ",\n"
				+ "fix " + fix + ",\n" + "format " + format + ",\n"
				+ "alignment " + alignment + "\n } \n";
	}
}
