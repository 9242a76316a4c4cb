// Stands in for an ad SDK's request queue: each submitted request runs on its own thread, and its
// callback gets the status and the body read by the request's serializer.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestManager {
    private static final HttpRequestManager instance = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void submit(String key, final HttpRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(request.timeout);
                    connection.setReadTimeout(request.timeout);
                    connection.setRequestMethod("GET");
                    request.statusCode = connection.getResponseCode();
                    if (request.isSuccessful()) {
                        InputStream in = connection.getInputStream();
                        try {
                            body = request.responseSerializer.read(in);
                        } finally {
                            in.close();
                        }
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    request.statusCode = 0;
                }
                request.callback.onResult(request, body);
            }
        }).start();
    }
}
