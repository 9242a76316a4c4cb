// Stands in for an ad SDK's HTTP connection settings; only the request method is used.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class HttpConnection {

    public enum RequestMethod {
        kGet
    }
}
