/*
 * Groups a session's tracking events under a numeric session id and a log GUID string; toString
 * prints all three fields.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.List;

public final class SessionLog {

	public long sessionId;
	public String adLogGuid;
	public List<TrackingEvent> sdkAdEvents;
	public final String toString() {
		return "\n { \n sessionId " + sessionId + ",\n adLogGUID " + adLogGuid
				+ ",\n sdkAdEvents " + sdkAdEvents + "\n } \n";
	}

}
