/*
 * Carries lists of requested style numbers and asset names; toString prints null for a list that
 * is unset.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.List;

public final class AssetRequest {
	public List<Integer> requestedStyles;
	public List<String> requestedAssets;
	
	public final String toString() {
		return "\n { \n requestedStyles " + requestedStyles + ",\n requestedAssets " + requestedAssets
				+ "\n } \n ";
	}
}
