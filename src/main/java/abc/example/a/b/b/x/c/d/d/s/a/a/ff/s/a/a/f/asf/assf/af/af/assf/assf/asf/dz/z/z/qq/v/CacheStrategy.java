/*
 * Wraps a Glide disk cache strategy; ImageOptions.cacheStrategy reads the package-visible field to
 * apply it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * How loaded images are kept on disk.
 */
public enum CacheStrategy {
    /**
     * DEFAULT is the only constant.
     */
    DEFAULT(DiskCacheStrategy.AUTOMATIC);

    final DiskCacheStrategy diskCacheStrategy;

    CacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }
}
