/*
 * Pairs a numeric type with a string id, printed by toString in braces.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class AdTypeIdentifier {
	
	public int type;
	public String id;
	
	public final String toString() {
		return "{ \n type " + type + ",\n" + "id" + id  + "\n } \n";
	}

}
