package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Real requests through ApiClient to the backend replacement, one test per request family.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Sends the request and idles the main looper until the callback ran; "loaded " or "failed " + its answer. */
    private String call(int code, String... params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        final String[] answer = new String[1];
        final Thread test = Thread.currentThread();
        new ApiClient().request(context, code, map, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                answer[0] = (Thread.currentThread() == test ? "loaded " : "off-main ") + result;
            }

            @Override
            public void onFailed(Object error) {
                answer[0] = (Thread.currentThread() == test ? "failed " : "off-main ") + error;
            }
        });
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return answer[0];
    }

    private JSONObject loaded(int code, String... params) throws Exception {
        String answer = call(code, params);
        assertTrue(answer, answer.startsWith("loaded "));
        return new JSONObject(answer.substring(7));
    }

    private JSONObject failed(int code, String... params) throws Exception {
        String answer = call(code, params);
        assertTrue(answer, answer.startsWith("failed "));
        return new JSONObject(answer.substring(7));
    }

    private String signIn(String name, String email) throws Exception {
        JSONObject user = loaded(10001, "name", name, "email", email).getJSONObject("data");
        new PrefsHelper(context).setString("user_id", user.getString("user_id"));
        return user.getString("user_id");
    }

    @Test
    public void signInVerifiesThePhoneAndReferralCodesLinkTeams() throws Exception {
        assertEquals("Unknown user, please sign in again", failed(100014).getString("msg"));

        String ann = signIn("Ann", "ann@mail.example");
        assertEquals(1, loaded(10001, "name", "Ann", "email", "ann@mail.example").getJSONObject("data").getInt("is_signup"));
        assertEquals("Invalid referral code", loaded(10002, "phone", "9876543210", "code", ann).getString("msg"));
        assertEquals("1", loaded(10002, "phone", "9876543210", "code", "1111").getString("status"));
        assertEquals("0", loaded(10002, "phone", "9876543210", "code", "1111").getString("status"));
        assertEquals(0, loaded(10001, "name", "Ann", "email", "ann@mail.example").getJSONObject("data").getInt("is_signup"));

        signIn("Bob", "bob@mail.example");
        loaded(10002, "phone", "9123456780", "code", ann);
        new PrefsHelper(context).setString("user_id", "1111");
        JSONObject team = loaded(100011).getJSONObject("data");
        assertEquals(2, team.getInt("total_team"));
        assertEquals(15.0, team.getDouble("total_earn"), 0);
        assertEquals(1, team.getJSONArray("team").getJSONObject(1).getInt("total"));
        JSONObject bob = loaded(100022, "level", "2").getJSONArray("data").getJSONObject(0);
        assertEquals("Bob 9123456780", bob.getString("name") + " " + bob.getString("phone"));
    }

    @Test
    public void videoFeedsCountLikesOncePerUserAndViewsDownloadsReports() throws Exception {
        signIn("Ann", "ann@mail.example");
        JSONArray feed = loaded(10003, "cat_id", "1", "page", "0").getJSONArray("data");
        assertEquals(2, feed.length());
        assertEquals(0, loaded(10003, "cat_id", "1", "page", "1").getJSONArray("data").length());
        String id = feed.getJSONObject(0).getString("id");
        String likes = feed.getJSONObject(0).getString("like");

        assertEquals("1", loaded(10006, "post_id", id).getString("status"));
        assertEquals("0", loaded(10006, "post_id", id).getString("status"));
        loaded(10005, "post_id", id);
        loaded(10007, "post_id", id);
        JSONObject item = loaded(10008, "q", "CUCUMBER", "page", "0").getJSONArray("data").getJSONObject(0);
        assertEquals(Integer.parseInt(likes) + 1, item.getInt("like"));
        assertEquals(1, item.getInt("you_liked"));
        assertEquals(feed.getJSONObject(0).getInt("views") + 1, item.getInt("views"));
        assertEquals(feed.getJSONObject(0).getInt("share") + 1, item.getInt("share"));
        assertEquals("1", loaded(10009, "post_id", id, "reason", "spam").getString("status"));
        assertEquals("Video not found", loaded(10009, "post_id", "nope", "reason", "").getString("msg"));

        String status = loaded(100016, "cat_id", "2", "page", "0").getJSONArray("data").getJSONObject(0).getString("id");
        loaded(100020, "post_id", status);
        loaded(100019, "post_id", status);
        loaded(100018, "post_id", status);
        JSONObject statusItem = loaded(100017, "q", "missing", "page", "0").getJSONArray("data").getJSONObject(0);
        assertEquals("20 78 8", statusItem.getString("likes") + " " + statusItem.getString("views") + " " + statusItem.getString("share"));
        assertEquals("1", loaded(100023, "post_id", status, "reason", "").getString("status"));
    }

    @Test
    public void rewardsAddToTheBalanceAndWithdrawalsAreTakenOffIt() throws Exception {
        signIn("Ann", "ann@mail.example");
        JSONObject task = loaded(100015, ApiKeys.TITLE, "Read Bonus", ApiKeys.AMOUNT, "0.70").getJSONObject("data");
        assertEquals(ApiKeys.TYPE_TIMED + " " + ApiKeys.ACTION_AD, task.getString("type") + " " + task.getString("ads"));
        loaded(100015, ApiKeys.TITLE, ApiKeys.AD_BONUS_TITLE, ApiKeys.AMOUNT, "0.70");

        assertEquals("Insufficient balance: you have 1.40 coins",
                loaded(100021, "method", "1", "amount", "2", "detail", "9876543210").getString("msg"));
        assertEquals("1", loaded(100021, "method", "2", "amount", " 1 ", "detail", "ann@pay.example").getString("status"));

        final String[] balance = new String[1];
        ApiHelper.fetchData(context, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                balance[0] = result.toString();
            }

            @Override
            public void onFailed(Object error) {
            }
        });
        while (balance[0] == null) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        JSONObject data = new JSONObject(balance[0]).getJSONObject("data");
        assertEquals("0.40 1.00", data.getString("balance") + " " + data.getString("withdraw"));

        JSONArray earnings = loaded(100012, "type", "1").getJSONArray("data");
        assertEquals("Ad Bonus 0.70", earnings.getJSONObject(0).getString("title") + " " + earnings.getJSONObject(0).getString("amount"));
        JSONObject withdrawal = loaded(100012, "type", "2").getJSONArray("data").getJSONObject(0);
        assertEquals("1.00 0 2 ann@pay.example", withdrawal.getString("amount") + " " + withdrawal.getString("status")
                + " " + withdrawal.getString("method") + " " + withdrawal.getString("account"));
    }

    @Test
    public void catalogueAndMediaComeFromTheServerTheSettingNames() throws Exception {
        new PrefsHelper(context).setString("user_id", "1111");
        assertEquals("native-unit", loaded(100028).getJSONObject("data").getJSONObject("ads_id").getString("native"));
        assertEquals("1", loaded(100010).getString("status"));
        assertTrue(loaded(100013).getJSONArray("data").getJSONObject(0).has("created_date"));
        assertTrue(loaded(100024).getJSONArray("data").getJSONObject(0).has("news"));
        assertEquals(3, loaded(100026).getJSONArray("data").length());
        assertEquals("Unknown request code 10004", failed(10004).getString("msg"));

        HttpURLConnection video = (HttpURLConnection) new URL(ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + "clip1.mp4").openConnection();
        assertEquals("video/mp4", video.getContentType());
        URL image = new URL(ApiConfig.getBaseUrl(ApiKeys.IMAGE_URL) + "width=320&q=thumb1.png");
        assertEquals(320, ImageIO.read(image).getWidth());

        backend.stop();
        assertTrue(call(100014).startsWith("failed "));
    }
}
