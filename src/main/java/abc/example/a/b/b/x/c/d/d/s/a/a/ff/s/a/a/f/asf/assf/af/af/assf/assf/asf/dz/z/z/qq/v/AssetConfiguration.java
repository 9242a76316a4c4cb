/*
 * Holds asset settings: an asset URL, a cache size in megabytes, a per-asset size limit in
 * kilobytes and a bit-rate limit in kilobits per second, each printed by toString.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class AssetConfiguration {

	public String sdkAssetUrl;
	public int cacheSizeMb;
	public int maxAssetSizeKb;
	public int maxBitRateKbps;

	public final String toString() {
		return "\n { \n" + "sdkAssetUrl " + sdkAssetUrl + ",\n cacheSizeMb "
				+ cacheSizeMb + ",\n maxAssetSizeKb " + maxAssetSizeKb
				+ ",\n maxBitRateKbps " + maxBitRateKbps + "\n } \n";
	}
}
