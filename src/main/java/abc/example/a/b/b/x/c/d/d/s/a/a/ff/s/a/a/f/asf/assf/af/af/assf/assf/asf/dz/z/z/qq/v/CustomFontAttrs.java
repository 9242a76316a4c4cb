package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.vilovideo.funnyclip.R;

/**
 * The styleable that CTextView, CTButton and CEditText read their font file name from.
 */
public class CustomFontAttrs {
    public static class Styleable {
        public static final int[] CFont = R.styleable.CFont;
    }
}
