/*
 * Holds direct references to the views of a cashout screen layout: a back icon, a withdraw-amount
 * label, three payment-option radio buttons, a cashout container and an ad frame. The constructor
 * has the data binding base class walk the inflated root once. The base class fills an array
 * indexed by the numbers in sViewsWithIds, and the constructor casts each slot into a field. No
 * layout variables or observable fields are bound, so the dirty-flag methods only record that a
 * rebind was requested and then clear it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class CashoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is kept for the root,
     * so the seven ids fill slots 1 through 7.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout frameAd;
    public final ImageView ivBack;
    private final LinearLayout rootLayout;
    public final RadioButton rbBitcoin;
    public final RadioButton rbPaypal;
    public final RadioButton rbPaytm;
    public final RelativeLayout rlCashout;
    public final TextView txtWithdrawAmount;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.txt_withdraw_amount, 2);
        sViewsWithIds.put(R.id.rb_paytm, 3);
        sViewsWithIds.put(R.id.rb_paypal, 4);
        sViewsWithIds.put(R.id.rb_bitcoin, 5);
        sViewsWithIds.put(R.id.rl_cashout, 6);
        sViewsWithIds.put(R.id.frame_ad, 7);
    }

    public CashoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the seven mapped ids plus the root at slot 0; adding an id to sViewsWithIds
        // means raising this size to match.
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.frameAd = (FrameLayout) bindings[7];
        this.ivBack = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.rbBitcoin = (RadioButton) bindings[5];
        this.rbPaypal = (RadioButton) bindings[4];
        this.rbPaytm = (RadioButton) bindings[3];
        this.rlCashout = (RelativeLayout) bindings[6];
        this.txtWithdrawAmount = (TextView) bindings[2];
        setRootTag(root);
        // Runs after every field is assigned, so any rebind it triggers sees all views in place.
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
