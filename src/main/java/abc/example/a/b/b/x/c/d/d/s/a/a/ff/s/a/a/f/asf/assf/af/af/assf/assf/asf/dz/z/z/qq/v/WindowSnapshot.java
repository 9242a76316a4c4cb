/*
 * Holds a Timeline window index, two period indexes and a Timeline.Window in public final fields,
 * assigned unchanged.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.exoplayer2.Timeline;

public class WindowSnapshot {
    public final int windowIndex;
    public final int periodIndex;
    public final int nextPeriodIndex;
    /**
     * The constructor stores this reference as given, so later changes to that Window show
     * through.
     */
    public final Timeline.Window window;

    public WindowSnapshot(int windowIndex, int periodIndex, int nextPeriodIndex, Timeline.Window window) {
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.nextPeriodIndex = nextPeriodIndex;
        this.window = window;
    }
}
