/*
 * Collects the views of a referral screen layout into fields: an app bar, a header row, a plan
 * banner, the referral code text with copy and share icons, and text for total referrals and
 * earnings. It also holds a referral list inside a swipe-refresh container and an ad container.
 * The constructor lets the base class gather every mapped view from the root into an array in one
 * pass, and then casts each slot by the index sViewsWithIds assigned. Since no data is bound, the
 * rest of the class only keeps the dirty flag that drives the base class's rebind requests.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class ReferralBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids go to slots 1 through 11. R.id.main takes slot 1, which the constructor stores as
     * mainAppBar.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout adView;
    public final ImageView ivCopy;
    public final ImageView ivShare;
    public final LinearLayout llHeader;
    public final AppBarLayout mainAppBar;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlPlanBanner;
    public final RecyclerView rvReferralList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtReferralCode;
    public final TextView txtTotalEarn;
    public final TextView txtTotalReferral;

    /**
     * All bits set at start, so a rebind counts as pending before invalidateAll is even reached.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.ll_header, 2);
        sViewsWithIds.put(R.id.rl_plan_banner, 3);
        sViewsWithIds.put(R.id.txt_referral_code, 4);
        sViewsWithIds.put(R.id.iv_copy, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.txt_total_referral, 7);
        sViewsWithIds.put(R.id.txt_total_earn, 8);
        sViewsWithIds.put(R.id.swipe_refresh, 9);
        sViewsWithIds.put(R.id.rv_referral_list, 10);
        sViewsWithIds.put(R.id.adView, 11);
    }

    public ReferralBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[11];
        this.ivCopy = (ImageView) bindings[5];
        this.ivShare = (ImageView) bindings[6];
        this.llHeader = (LinearLayout) bindings[2];
        // The map uses the id main, but this cast requires that view to be an AppBarLayout in the
        // layout.
        this.mainAppBar = (AppBarLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag links this binding to the root.
        this.rootLayout.setTag(null);
        this.rlPlanBanner = (RelativeLayout) bindings[3];
        this.rvReferralList = (RecyclerView) bindings[10];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[9];
        this.txtReferralCode = (TextView) bindings[4];
        this.txtTotalEarn = (TextView) bindings[8];
        this.txtTotalReferral = (TextView) bindings[7];
        setRootTag(root);
        // Placed after all field assignments, so the requested rebind never meets an unassigned
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because the flag is only ever tested against zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Clearing inside the lock means a concurrent invalidateAll either lands before this
            // copy or leaves the flag set again for the next pass.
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
