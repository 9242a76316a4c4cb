/*
 * Holds shared key strings, the image options used for placeholder and error images, and a helper
 * that opens a URL through an ACTION_VIEW intent.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vilovideo.funnyclip.R;

public class AppConstants {

    public static String DATE ="date";
    public static String bannerIdKey="BANNER_ID";
    public static String fullScreenKey="FULL_SCREEN";
    public static String rewardVideoKey="REWARD_VIDEO";
    public static String nativeKey="native";
    public static String currentVersionKey="current_version";
    public static String messageUpdateKey="message_update";
    public static String skipUpdateKey="skip_update";
    public static String updateLinkKey="update_link";
    public static String howItWorkKey="how_it_work";


    /**
     * The same drawable is shown while loading and on error, with the default cache strategy.
     */
    public static ImageOptions placeholderOptions(){
       return new ImageOptions().placeholder(R.drawable.place_holder_jilo).error(
                R.drawable.place_holder_jilo).cacheStrategy(CacheStrategy.DEFAULT);
    }

    /**
     * Any failure, such as no activity able to handle the intent, is printed and swallowed, so the
     * caller gets no signal.
     */
    public static void openUrl(Context context,String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
