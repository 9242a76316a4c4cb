/*
 * Keeps a typed reference to the frame inside a card layout, looked up once in the constructor.
 * The static id table tells mapBindings which slot of the returned array each view fills, and the
 * constructor casts those slots into fields. A dirty flag guarded by the instance lock records
 * whether a rebind is pending: invalidateAll raises it, requestRebind schedules a pass, and
 * executeBindings lowers it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.vilovideo.funnyclip.R;

public class AdContainerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Has one entry, R.id.ll_adView to slot 1. Slot 0 is left for the root card.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout llAdView;
    /**
     * Starts at -1, so hasPendingBindings reports true even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final CardView rootCard;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_adView, 1);
    }

    public AdContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has length 2: the root card in slot 0 plus the one id-mapped view in slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds);
        this.llAdView = (FrameLayout) bindings[1];
        this.rootCard = (CardView) bindings[0];
        // mapBindings uses the root's tag to put it in slot 0. Clearing the tag afterwards leaves
        // it free for other uses.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned, because it schedules a binding pass over this
        // object.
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
        // Returns true for any id and ignores the value, because the class has no variable fields
        // to store it in.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and resets the flags inside the lock, so a concurrent invalidateAll is either
            // seen here or leaves the flag at 1 for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
