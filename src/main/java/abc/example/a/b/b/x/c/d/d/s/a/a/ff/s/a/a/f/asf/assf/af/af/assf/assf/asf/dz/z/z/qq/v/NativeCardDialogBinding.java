/*
 * Keeps typed references to the views of a native card dialog layout: close icon, card, title
 * text, item row and a frame. Six view ids get slots 1 to 6 in the array that mapBindings fills
 * from the root, and slot 0 is the root layout. The constructor casts each slot into a final
 * field. The dirty flag only tracks whether a rebind is pending, and a rebind does nothing beyond
 * clearing it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.jilo.customview.CTextView;
import com.vilovideo.funnyclip.R;

public class NativeCardDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must agree with the constructor's casts: for example, R.id.native_frame is 6
     * and bindings[6] becomes nativeFrame.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.card_dialog, 2);
        sViewsWithIds.put(R.id.ll_card, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.item_view, 5);
        sViewsWithIds.put(R.id.native_frame, 6);
    }
    // views
    public final android.support.v7.widget.CardView cardDialog;
    public final android.widget.LinearLayout itemView;
    public final android.widget.ImageView ivClose;
    public final android.widget.LinearLayout llCard;
    public final android.widget.FrameLayout nativeFrame;
    private final android.widget.LinearLayout rootLayout;
    public final CTextView txtTitle;

    public NativeCardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 7 covers root slot 0 plus six mapped ids. Adding an id without raising it
        // leaves the new slot outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardDialog = (android.support.v7.widget.CardView) bindings[2];
        this.itemView = (android.widget.LinearLayout) bindings[5];
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.llCard = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then ties root to this binding.
        this.rootLayout.setTag(null);
        this.nativeFrame = (android.widget.FrameLayout) bindings[6];
        this.txtTitle = (CTextView) bindings[4];
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so a fresh binding reports pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, and this narrows it to 1.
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
        // Any variable id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, after which hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
