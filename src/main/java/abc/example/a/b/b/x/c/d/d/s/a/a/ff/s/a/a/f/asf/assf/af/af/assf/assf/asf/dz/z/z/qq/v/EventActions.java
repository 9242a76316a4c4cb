/*
 * Links one event name to a list of action strings, printed by toString in braces.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.List;

public final class EventActions {
	public String event;
	public List<String> actions;

	public final String toString() {
		return "\n { \n event " + event + ",\n" + "actions " + actions + "\n } \n";
	}
}
