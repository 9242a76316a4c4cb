/*
 * Holds typed references to a list screen's back image, swipe-refresh wrapper and recycler view,
 * found in one walk of the view tree. The static id table sets each view's slot in the array from
 * mapBindings, and the constructor casts slots 0 to 3 into fields. A dirty flag under the instance
 * lock marks a pending rebind: invalidateAll sets it and executeBindings clears it.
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

import com.vilovideo.funnyclip.R;

public class UserListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * iv_back is slot 1, swipe_refresh slot 2 and rv_user_list slot 3, leaving slot 0 for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBack;
    /**
     * Starts at -1 so a pending binding shows before the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RecyclerView rvUserList;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_user_list, 3);
    }

    public UserListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids. A mapped view missing from the tree leaves its
        // field null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is used only by mapBindings to place it in slot 0, and is cleared
        // afterwards.
        this.rootLayout.setTag(null);
        this.rvUserList = (RecyclerView) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Called after the field assignments, so the first scheduled pass sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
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
        // Returns true for any id without storing the value, because the class has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and zeroes the flag under the lock. Nothing else happens in the pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
