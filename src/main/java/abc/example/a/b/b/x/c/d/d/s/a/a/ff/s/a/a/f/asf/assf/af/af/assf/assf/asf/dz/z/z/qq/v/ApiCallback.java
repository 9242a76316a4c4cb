package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Answer of one ApiClient request, delivered on the main thread.
 */
public interface ApiCallback {
    /**
     * The server's response body (a JSON string).
     */
    void onLoaded(Object result);

    /**
     * The server's JSON body when it answered with an error status, or a message when the request
     * failed.
     */
    void onFailed(Object error);
}
