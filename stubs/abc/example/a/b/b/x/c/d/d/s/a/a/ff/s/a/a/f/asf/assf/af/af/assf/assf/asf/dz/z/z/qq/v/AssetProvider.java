// Stands in for an ad SDK's holder of its asset cache.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class AssetProvider {
    private static final AssetProvider instance = new AssetProvider();
    public final AssetCache assetCache = new AssetCache();

    public static AssetProvider getInstance() {
        return instance;
    }
}
