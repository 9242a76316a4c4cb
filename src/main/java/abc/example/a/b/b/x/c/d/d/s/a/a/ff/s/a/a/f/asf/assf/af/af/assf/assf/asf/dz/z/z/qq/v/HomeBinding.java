/*
 * Resolves the views of a tabbed home screen once at construction: its header icons, tab strip,
 * shimmer and marquee views, an image and a pager. mapBindings walks the root using the static
 * id-to-slot table, and the constructor casts each slot into a public field of the matching view
 * type. A dirty flag under the instance lock follows the usual cycle: it is set by invalidateAll,
 * a rebind is scheduled through requestRebind, and the flag is cleared by executeBindings. The
 * class binds no variables, so that cycle changes no view content.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.jilo.util.MarqueeView;
import com.app.jilo.util.ShimmerLayout;
import com.vilovideo.funnyclip.R;

public class HomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Slot numbers follow this table, not field order. iv_search is slot 3 and layout_tabs is slot
     * 2, so the constructor reads bindings[3] for ivSearch and bindings[2] for layoutTabs.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivNotification;
    public final ImageView ivSearch;
    public final TabLayout layoutTabs;
    public final ImageView llKiip;
    public final MarqueeView marqueeView;
    /**
     * The value moves from -1 to 1 in the constructor, then to 0 after the first pass. Any nonzero
     * value counts as pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final ShimmerLayout simmerView;
    public final ViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notification, 1);
        sViewsWithIds.put(R.id.layout_tabs, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.simmer_view, 4);
        sViewsWithIds.put(R.id.marqueeView, 5);
        sViewsWithIds.put(R.id.ll_kiip, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root slot plus seven mapped ids. Any mapped id missing from the
        // inflated tree leaves its slot and field null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds);
        this.ivNotification = (ImageView) bindings[1];
        this.ivSearch = (ImageView) bindings[3];
        this.layoutTabs = (TabLayout) bindings[2];
        this.llKiip = (ImageView) bindings[6];
        this.marqueeView = (MarqueeView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.simmerView = (ShimmerLayout) bindings[4];
        this.viewPager = (ViewPager) bindings[7];
        // Stores this binding on the root so later lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now. The flag set above is what that
        // later pass reads and clears.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only an exact 0 means nothing is pending, which covers both the -1 start and the 1
            // set by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist because the super constructor was given 0, so nothing is
        // reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag swap happens inside the lock to stay consistent with invalidateAll and
            // hasPendingBindings, which take the same monitor.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
