/*
 * Records view and screen dimensions, density, screen size and orientation as public fields;
 * toString prints one field per line, without the braces the other value classes use.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class DeviceMetrics {
	
	public int viewWidth;
	public int viewHeight;
	public int screenWidth;
	public int screenHeight;
	public float density;
	public float screenSize;
	public ScreenOrientation screenOrientation;
	
	public final String toString() {
		return "viewWidth " + viewWidth + ",\n"
				+ "viewHeight " + viewHeight + ",\n"
				+ "screenWidth " + screenWidth + ",\n"
				+ "screenHeight " + screenHeight + ",\n"
				+ "density " + density + ",\n"
				+ "screenSize " + screenSize + ",\n"
				+ "screenOrientation " + screenOrientation + "\n";
	}

}
