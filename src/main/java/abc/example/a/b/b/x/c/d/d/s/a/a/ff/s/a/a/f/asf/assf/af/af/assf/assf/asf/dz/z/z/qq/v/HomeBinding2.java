/*
 * Gives typed access to the views of a home screen layout: notification and search icons, a
 * shimmer placeholder, a marquee view, a plan banner, a language list, and a video list inside a
 * swipe-refresh container. Construction maps the inflated root in one pass through the base class,
 * and sViewsWithIds decides which array slot each view lands in. Each slot is then cast into a
 * public field. With no variables bound, the remaining methods only raise and clear one dirty flag
 * around the base class's rebind cycle.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.jilo.util.MarqueeView;
import com.app.jilo.util.ShimmerLayout;
import com.vilovideo.funnyclip.R;

public class HomeBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight entries numbered 1 to 8; slot 0 of the bindings array belongs to the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivNotification;
    public final ImageView ivSearch;
    public final RecyclerView listLanguage;
    public final MarqueeView marqueeView;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlPlanBanner;
    public final RecyclerView rvVideoList;
    public final ShimmerLayout simmerView;
    public final SwipeRefreshLayout swipeRefresh;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notification, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.simmer_view, 3);
        sViewsWithIds.put(R.id.marqueeView, 4);
        sViewsWithIds.put(R.id.rl_plan_banner, 5);
        sViewsWithIds.put(R.id.list_language, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.rv_video_list, 8);
    }

    public HomeBinding2(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 means no observable fields are watched, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivNotification = (ImageView) bindings[1];
        this.ivSearch = (ImageView) bindings[2];
        this.listLanguage = (RecyclerView) bindings[6];
        this.marqueeView = (MarqueeView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlPlanBanner = (RelativeLayout) bindings[5];
        this.rvVideoList = (RecyclerView) bindings[8];
        this.simmerView = (ShimmerLayout) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind now that all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // value set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            default:
            return false;
        }
    }


}
