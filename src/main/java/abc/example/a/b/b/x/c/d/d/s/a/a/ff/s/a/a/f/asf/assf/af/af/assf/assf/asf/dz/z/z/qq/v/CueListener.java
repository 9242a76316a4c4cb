/*
 * Callback that receives ExoPlayer text cues as one list.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface CueListener {
    void onCues(List<Cue> list);
}
