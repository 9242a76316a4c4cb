/*
 * Holds the txt_name and txt_phone TextViews of a LinearLayout-rooted row, looked up together by
 * mapBindings. Callers write the text themselves, since executeBindings sets no view and only
 * clears the dirty flag.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

/**
 * Typed references to the views of layout referral_user_list_item, looked up once in the constructor.
 */
public class ReferralUserItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    public final TextView txtName;
    public final TextView txtPhone;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_name, 1);
        // Two ids in slots 1 and 2, plus the root in slot 0, give the count 3 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.txt_phone, 2);
    }

    public ReferralUserItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed fields. There are none, which is also why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtName = (TextView) bindings[1];
        this.txtPhone = (TextView) bindings[2];
        setRootTag(root);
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
            // Synchronized with invalidateAll and executeBindings, so a reader sees the flag as
            // the last of them left it.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
