/*
 * Exposes the views of a wallet history screen layout: a back icon, balance and withdraw-balance
 * text, a withdraw-amount container, a history list inside a swipe-refresh container, and an ad
 * container. The constructor has the base class gather the root's mapped views into an 8-slot
 * array, and each field is cast from the slot sViewsWithIds gives its id. No data flows in, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty flag.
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
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class WalletHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids in slots 1 to 7; slot 0 is the root, which is read as rootLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout adView;
    public final ImageView ivBack;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlWithdrawAmount;
    public final RecyclerView rvWalletHistory;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtBalance;
    public final TextView txtWithdrawBalance;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.txt_balance, 2);
        sViewsWithIds.put(R.id.txt_withdraw_balance, 3);
        sViewsWithIds.put(R.id.rl_withdraw_amount, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_wallet_history, 6);
        sViewsWithIds.put(R.id.adView, 7);
    }

    public WalletHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 = seven mapped ids + the root slot.
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[7];
        this.ivBack = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout's tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        // Requires rl_withdraw_amount to be a RelativeLayout in this layout; a different view type
        // would throw ClassCastException here.
        this.rlWithdrawAmount = (RelativeLayout) bindings[4];
        this.rvWalletHistory = (RecyclerView) bindings[6];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[5];
        this.txtBalance = (TextView) bindings[2];
        this.txtWithdrawBalance = (TextView) bindings[3];
        setRootTag(root);
        // Placed after every assignment, so the requested rebind sees all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-bits start value with one bit; only zero versus nonzero matters
            // to hasPendingBindings.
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
            // Reset inside the same lock invalidateAll uses, so a request made during the pass is
            // not lost.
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
