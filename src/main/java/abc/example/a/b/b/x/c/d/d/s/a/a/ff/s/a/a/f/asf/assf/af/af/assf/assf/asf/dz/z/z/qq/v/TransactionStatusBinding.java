/*
 * Keeps typed references to the title, date, amount and status text of one transaction row. The
 * amount and status use the CTextView type. Four ids get slots 1 to 4 in the array that
 * mapBindings fills, and slot 0 is the root layout. The constructor casts the slots into final
 * fields. Dirty-flag handling only marks and clears a pending rebind, since there are no variables
 * to bind.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.jilo.customview.CTextView;
import com.vilovideo.funnyclip.R;

public class TransactionStatusBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the constructor's indexes: for example, R.id.txt_status is 4 and
     * bindings[4] is cast to CTextView for txtStatus.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_date, 2);
        sViewsWithIds.put(R.id.txt_amount, 3);
        sViewsWithIds.put(R.id.txt_status, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final CTextView txtAmount;
    public final TextView txtDate;
    public final CTextView txtStatus;
    public final TextView txtTitle;

    public TransactionStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 5 covers root slot 0 and the four mapped ids. A new id needs both a larger
        // count and a new cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag after mapping. setRootTag below then associates root with this
        // binding.
        this.rootLayout.setTag(null);
        this.txtAmount = (CTextView) bindings[3];
        this.txtDate = (TextView) bindings[2];
        this.txtStatus = (CTextView) bindings[4];
        this.txtTitle = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding pending and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts with every bit set and becomes 1 here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted without being stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the 0 passed to the super constructor.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, so hasPendingBindings turns false after a rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
