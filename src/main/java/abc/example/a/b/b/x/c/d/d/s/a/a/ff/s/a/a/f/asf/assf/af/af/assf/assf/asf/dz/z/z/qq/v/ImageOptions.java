package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.bumptech.glide.request.RequestOptions;

/**
 * The drawables shown while an image loads and when it fails, and how it is cached. build() gives
 * the options that ImageLoader's requests apply.
 */
public class ImageOptions {
    private final RequestOptions options = new RequestOptions();

    public ImageOptions placeholder(int resId) {
        options.placeholder(resId);
        return this;
    }

    public ImageOptions error(int resId) {
        options.error(resId);
        return this;
    }

    public ImageOptions cacheStrategy(CacheStrategy strategy) {
        options.diskCacheStrategy(strategy.diskCacheStrategy);
        return this;
    }

    public RequestOptions build() {
        return options;
    }
}
