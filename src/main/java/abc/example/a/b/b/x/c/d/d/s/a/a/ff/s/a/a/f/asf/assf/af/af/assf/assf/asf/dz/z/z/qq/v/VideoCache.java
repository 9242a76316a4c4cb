package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * The type of HomeVideoFragment's video cache list; its entries carry nothing yet.
 */
public class VideoCache {
    public static class VideoCacheEntry {
    }
}
