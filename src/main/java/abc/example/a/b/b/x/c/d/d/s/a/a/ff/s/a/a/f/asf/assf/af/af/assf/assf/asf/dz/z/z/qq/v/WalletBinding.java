/*
 * Binds the views of a wallet screen layout to fields: a back icon, a balance block with its text,
 * a cashout button, a withdraw-amount row with its text, a history list inside a swipe-refresh
 * container, and an ad container. Construction asks the base class for a 10-slot array of the
 * root's mapped views, then casts each slot by the index sViewsWithIds gives its id. Nothing is
 * bound from data, so the dirty-flag methods only mark a rebind as requested and clear it when the
 * base class runs executeBindings.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class WalletBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids in slots 1 to 9; for example, btn_cashout maps to 4, so btnCashout is read from
     * bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout adView;
    public final Button btnCashout;
    public final ImageView ivBack;
    public final LinearLayout llBalanceView;
    private final LinearLayout rootLayout;
    public final LinearLayout rlWithdrawAmount;
    public final RecyclerView rvWalletHistory;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtBalance;
    public final TextView txtWithdrawBalance;

    /**
     * Every bit set at start, so the binding reports pending from construction onward.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_balance_view, 2);
        sViewsWithIds.put(R.id.txt_balance, 3);
        sViewsWithIds.put(R.id.btn_cashout, 4);
        sViewsWithIds.put(R.id.rl_withdraw_amount, 5);
        sViewsWithIds.put(R.id.txt_withdraw_balance, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.rv_wallet_history, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[9];
        this.btnCashout = (Button) bindings[4];
        this.ivBack = (ImageView) bindings[1];
        this.llBalanceView = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cast to LinearLayout here; the history screen's binding casts its rl_withdraw_amount to
        // RelativeLayout, so each cast follows its own layout's view type.
        this.rlWithdrawAmount = (LinearLayout) bindings[5];
        this.rvWalletHistory = (RecyclerView) bindings[8];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        this.txtBalance = (TextView) bindings[3];
        this.txtWithdrawBalance = (TextView) bindings[6];
        setRootTag(root);
        // Called last, so the rebind request comes only after every field is set.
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
        synchronized (this) {
            // Any nonzero flag, including the initial -1L, means a rebind is still owed.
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
            // Zeroes the flag under the lock, so hasPendingBindings stays false until the next
            // invalidateAll.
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
