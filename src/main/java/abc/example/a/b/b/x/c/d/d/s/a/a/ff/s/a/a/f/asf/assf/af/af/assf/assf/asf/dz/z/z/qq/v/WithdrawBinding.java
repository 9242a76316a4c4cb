/*
 * Resolves the views of a withdrawal form in one constructor pass: back and type images, an amount
 * text, a wallet-detail edit field, a type label, a submit area and an ad frame. mapBindings walks
 * the root, and the static table assigns each tagged view a slot. The constructor casts each slot
 * into a public final field. A lock-guarded dirty flag follows the invalidateAll and
 * executeBindings cycle, and because no variables are bound, no view is changed by it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class WithdrawBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Seven ids map to slots 1 through 7, for example R.id.edt_amount to slot 3 and R.id.frame_ad
     * to slot 7. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cast as TextView, so the view in the layout only needs to be a TextView or a subclass of it.
     */
    public final TextView edtAmount;
    public final EditText edtWalletDetail;
    public final FrameLayout frameAd;
    public final ImageView ivBack;
    public final ImageView ivWithdrawType;
    /**
     * Goes from -1 at creation to 1 in the constructor, then to 0 after a pass. Any nonzero value
     * counts as pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlSubmit;
    public final TextView txtWithType;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_withdraw_type, 2);
        sViewsWithIds.put(R.id.edt_amount, 3);
        sViewsWithIds.put(R.id.txt_with_type, 4);
        sViewsWithIds.put(R.id.edt_wallet_detail, 5);
        sViewsWithIds.put(R.id.rl_submit, 6);
        sViewsWithIds.put(R.id.frame_ad, 7);
    }

    public WithdrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids. A class mismatch in any cast below throws during
        // construction.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds);
        this.edtAmount = (TextView) bindings[3];
        this.edtWalletDetail = (EditText) bindings[5];
        this.frameAd = (FrameLayout) bindings[7];
        this.ivBack = (ImageView) bindings[1];
        this.ivWithdrawType = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings located the root through this tag. Clearing it leaves the view without the
        // tag once the slots are filled.
        this.rootLayout.setTag(null);
        this.rlSubmit = (RelativeLayout) bindings[6];
        this.txtWithType = (TextView) bindings[4];
        setRootTag(root);
        // Runs last so the pass it schedules sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues executeBindings for later. The flag stays at 1 until that pass clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and its value dropped, because no variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super constructor registered 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and reset under the lock shared with invalidateAll and
            // hasPendingBindings.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
