package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

/**
 * A popup menu at the anchor view, filled from a menu resource with inflate(..).
 */
public class PopupMenuHelper extends PopupMenu {

    public interface MenuItemClickListener extends PopupMenu.OnMenuItemClickListener {
    }

    public PopupMenuHelper(Context context, View anchor) {
        super(context, anchor);
    }
}
