/*
 * Holds the views of a withdraw screen layout: a back icon, balance text, an amount entry field, a
 * submit container and an ad frame. The constructor lets the base class collect the root's mapped
 * views into a 6-slot array and casts each slot by the index in sViewsWithIds. No variables are
 * bound, so the remaining methods only raise and clear the dirty flag used by the base class's
 * rebind cycle.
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

public class WithdrawBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids in slots 1 to 5; edt_amount maps to 3, so edtAmount is read from bindings[3].
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText edtAmount;
    public final FrameLayout frameAd;
    public final ImageView ivBack;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlSubmit;
    public final TextView txtBalance;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.txt_balance, 2);
        sViewsWithIds.put(R.id.edt_amount, 3);
        sViewsWithIds.put(R.id.rl_submit, 4);
        sViewsWithIds.put(R.id.frame_ad, 5);
    }

    public WithdrawBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtAmount = (EditText) bindings[3];
        this.frameAd = (FrameLayout) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag ties the binding to it.
        this.rootLayout.setTag(null);
        this.rlSubmit = (RelativeLayout) bindings[4];
        this.txtBalance = (TextView) bindings[2];
        setRootTag(root);
        // Runs after all fields are assigned, so the first rebind sees them set.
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
            // Clearing under the lock makes hasPendingBindings return false until invalidateAll
            // sets the flag again.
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
