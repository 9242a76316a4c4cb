/*
 * Hands out Glide's request manager for a context.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images into views: with(context).load(url).apply(options.build()).into(imageView).
 */
public class ImageLoader {

    /**
     * Glide ties requests to the lifecycle of the activity or fragment behind the context.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
