/*
 * Keeps typed references to the title, date and amount text views of one transaction row. The
 * static table gives those three ids slots 1 to 3 in the array that mapBindings fills, and slot 0
 * is the root layout. The constructor casts the slots into final fields. The dirty flag only says
 * whether a rebind is pending, and a rebind just resets it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class TransactionItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot here must equal the index the constructor reads: for example, R.id.txt_amount is 3
     * and bindings[3] becomes txtAmount.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_date, 2);
        sViewsWithIds.put(R.id.txt_amount, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final TextView txtAmount;
    public final TextView txtDate;
    public final TextView txtTitle;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 is root slot 0 plus three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        this.txtAmount = (TextView) bindings[3];
        this.txtDate = (TextView) bindings[2];
        this.txtTitle = (TextView) bindings[1];
        setRootTag(root);
        // Leaves the flag at 1 with a rebind requested until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and keeps none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the same lock that invalidateAll uses. No view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
