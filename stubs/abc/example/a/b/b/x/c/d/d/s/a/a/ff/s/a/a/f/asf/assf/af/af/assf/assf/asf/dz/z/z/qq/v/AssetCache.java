// Stands in for an ad SDK's cache of downloaded assets: each is kept in a temporary file until it
// expires.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AssetCache {
    private final Map<String, File> files = new HashMap<>();
    private final Map<String, Long> expirations = new HashMap<>();

    /**
     * Null when the asset was never stored or has expired.
     */
    public synchronized File getFile(String url) {
        Long expiration = expirations.get(url);
        return expiration != null && expiration > System.currentTimeMillis() ? files.get(url) : null;
    }

    public synchronized void store(String url, long expiration, byte[] data) {
        try {
            File file = File.createTempFile("asset", null);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            files.put(url, file);
            expirations.put(url, expiration);
        } catch (IOException e) {
            SdkLogger.log(Log.WARN, "AssetCache", "Asset not stored: " + e);
        }
    }
}
