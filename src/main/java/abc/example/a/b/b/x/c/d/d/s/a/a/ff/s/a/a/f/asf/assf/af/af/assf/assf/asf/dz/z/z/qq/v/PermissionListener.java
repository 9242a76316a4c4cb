package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Told the user's answer to a PermissionRequest.
 */
public interface PermissionListener {
    void onPermissionGranted();

    /**
     * permission is the first of the requested permissions that was not granted.
     */
    void onPermissionDenied(String permission);
}
