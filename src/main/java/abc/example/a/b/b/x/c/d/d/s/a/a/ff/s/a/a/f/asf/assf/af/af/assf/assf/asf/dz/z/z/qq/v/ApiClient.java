/*
 * Posts a form to the server on a shared background pool and hands back one answer on the main
 * thread. request adds the stored user id to a copy of the parameters. A pool thread then encodes
 * and writes the form and reads the status and body. It posts onLoaded for a 2xx status, or
 * onFailed for any other status or an exception.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one request to the app's server: a form POST of the parameters and the signed-in user's
 * id (prefs "user_id") to ApiConfig.getBaseUrl("api/") followed by the request code. The work runs
 * off the main thread; the callback gets the answer on the main thread.
 */
public class ApiClient {
    /**
     * Shared by every request: the pool makes threads as needed and reuses idle ones, so answers
     * may come back in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void request(Context context, final int code, HashMap<String, String> params, final ApiCallback callback) {
        // The copy leaves the caller's map unchanged; a user_id already in params is overwritten.
        final HashMap<String, String> form = new HashMap<>(params);
        form.put("user_id", new PrefsHelper(context).getString("user_id"));
        // Bound to the main looper, so request may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean loaded = false;
                String answer;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl("api/") + code).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Turning on output makes HttpURLConnection send a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(encode(form).getBytes("UTF-8"));
                    }
                    int status = connection.getResponseCode();
                    // Only 200 to 299 count as loaded: 204 / 100 is 2, 404 / 100 is 4.
                    loaded = status / 100 == 2;
                    answer = read(loaded ? connection.getInputStream() : connection.getErrorStream());
                    // An error reply with no body becomes a status line such as "HTTP 404 Not
                    // Found"; an empty success body stays empty.
                    if (!loaded && answer.isEmpty()) {
                        answer = "HTTP " + status + " " + connection.getResponseMessage();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // Timeouts and failed connections end here; String.valueOf turns a null
                    // message into the text "null".
                    answer = String.valueOf(e.getMessage());
                }
                final boolean ok = loaded;
                final String result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins key=value pairs with '&', each side URL-encoded in UTF-8, in HashMap order; a null
     * value becomes empty, so {title=Ad Bonus} gives title=Ad+Bonus.
     */
    private static String encode(Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    /**
     * Reads the stream to its end as UTF-8; a null stream, which getErrorStream can return, gives
     * an empty string.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        return bytes.toString("UTF-8");
    }
}
