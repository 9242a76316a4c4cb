// Stands in for an ad SDK's HTTP request: what to fetch, how, and whom to tell the result.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class HttpRequest<I, O> {
    public String url;
    public int timeout;
    public HttpConnection.RequestMethod method;
    public ByteArraySerializer responseSerializer;
    public Callback<I, O> callback;
    public int statusCode;

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public interface Callback<I, O> {
        void onResult(HttpRequest<I, O> request, O response);
    }
}
