/*
 * Holds one location fix: latitude, longitude, altitude, horizontal and vertical accuracy,
 * timestamp, bearing and speed, plus a flag for whether bearing and speed accuracies are set.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class LocationData {

	public double lat;
	public double lon;
	public float horizontalAccuracy;
	public long timeStamp;
	public double altitude;
	public float verticalAccuracy;
	public float bearing;
	public float speed;
	/**
	 * When this is false, toString leaves out bearingAccuracy and speedAccuracy, although both
	 * fields still hold values.
	 */
	public boolean bearingAndSpeedAccuracyAvailable;
	public float bearingAccuracy;
	public float speedAccuracy;

	public final String toString() {
		// Both branches print the same fields up to the flag; only this true branch appends the
		// two accuracy fields.
		if (bearingAndSpeedAccuracyAvailable)
			return "\n { \n lat " + lat + ",\n lon " + lon
					+ ",\n horizontalAccuracy " + horizontalAccuracy
					+ ",\n timeStamp " + timeStamp + ",\n altitude " + altitude
					+ ",\n verticalAccuracy " + verticalAccuracy
					+ ",\n bearing " + bearing + ",\n speed " + speed
					+ ",\n isBearingAndSpeedAccuracyAvailable "
					+ bearingAndSpeedAccuracyAvailable + ",\n bearingAccuracy "
					+ bearingAccuracy + ",\n speedAccuracy " + speedAccuracy
					+ "\n } \n";
		else
			return "\n { \n lat " + lat + ",\n lon " + lon
					+ ",\n horizontalAccuracy " + horizontalAccuracy
					+ ",\n timeStamp " + timeStamp + ",\n altitude " + altitude
					+ ",\n verticalAccuracy " + verticalAccuracy
					+ ",\n bearing " + bearing + ",\n speed " + speed
					+ ",\n isBearingAndSpeedAccuracyAvailable "
					+ bearingAndSpeedAccuracyAvailable + "\n } \n";
	}

}
