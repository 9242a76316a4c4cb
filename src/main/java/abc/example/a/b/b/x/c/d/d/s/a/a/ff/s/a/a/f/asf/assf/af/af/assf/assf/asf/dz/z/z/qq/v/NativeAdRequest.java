/*
 * Describes a native ad request: a style number, feedback domain, carousel group, app info, UI
 * parameters, a template and a list of NativeAsset entries, all printed by toString.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.List;

public final class NativeAdRequest {
	public int style;
	public String feedbackDomain;
	public String carouselGroup;
	public String appInfo;
	public String uiParams;
	public List<NativeAsset> assets;
	public String template;

	public final String toString() {
		return "\n { \n style " + style + ",\n feedbackDomain " + feedbackDomain
				+ ",\n carasoulgroup " + carouselGroup + ",\n appInfo "
				+ appInfo + ",\n uiParams " + uiParams + ",\n assets " + assets
				+ ",\n template " + template + "\n } \n";
	}
}
