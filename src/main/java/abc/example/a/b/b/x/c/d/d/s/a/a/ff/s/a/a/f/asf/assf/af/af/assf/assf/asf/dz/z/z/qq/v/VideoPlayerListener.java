/*
 * Extends PlayerListener with callbacks for errors tied to a PlayerSession, play-state changes and
 * video size changes.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface VideoPlayerListener extends PlayerListener {
    void onPlayerError(PlayerSession playerSession, Exception exc);

    void onStateChanged(boolean playWhenReady, int state);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
