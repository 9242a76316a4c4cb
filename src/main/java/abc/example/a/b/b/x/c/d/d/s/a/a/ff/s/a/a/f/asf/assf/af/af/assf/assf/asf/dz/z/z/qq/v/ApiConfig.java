package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Where the app finds its server and the server's media. The address is a setting: the system
 * property {@link #SERVER_PROPERTY}, which defaults to this machine.
 */
public class ApiConfig {
    public static final String SERVER_PROPERTY = "jilo.server";

    /**
     * The server's address with the path that the key names, for example
     * getBaseUrl(ApiKeys.VIDEO_URL) is the base that a video's file name follows.
     */
    public static String getBaseUrl(String key) {
        String server = System.getProperty(SERVER_PROPERTY, "http://localhost:8080");
        return (server.endsWith("/") ? server : server + "/") + key;
    }
}
