/*
 * Records one tracking event: a type string, a map of string parameters and a time offset, printed
 * by toString in braces.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.Map;

public final class TrackingEvent {

	public String type;
	public Map<String, String> params;
	public long timeOffset;
	public final String toString() {
		return "\n { \n type " + type + ",\n params " + params + ",\n timeOffset "
				+ timeOffset + "\n } \n";
	}

}
