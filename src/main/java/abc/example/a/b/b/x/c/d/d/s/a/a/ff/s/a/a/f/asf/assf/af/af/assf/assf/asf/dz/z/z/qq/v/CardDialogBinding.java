/*
 * Keeps typed references to the views of a card dialog layout, so callers reach them without
 * searching the view tree. The static table gives six view ids the slots 1 to 6 in the array that
 * mapBindings fills from the root. The constructor casts each slot into its field, with slot 0 as
 * the root layout. The dirty flag only records whether a rebind is owed, and with no variables a
 * rebind just clears it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.vilovideo.funnyclip.R;

public class CardDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Each slot number must match the index the constructor casts: for example,
     * R.id.ll_card is slot 3 and bindings[3] becomes llCard. A mismatch gives a ClassCastException
     * or the wrong view.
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
    public final com.app.jilo.customview.CTextView txtTitle;

    public CardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 7 is root slot 0 plus the six mapped ids. A new id needs a larger count and
        // a new cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardDialog = (android.support.v7.widget.CardView) bindings[2];
        this.itemView = (android.widget.LinearLayout) bindings[5];
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.llCard = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping has read it. setRootTag below then links root
        // to this binding.
        this.rootLayout.setTag(null);
        this.nativeFrame = (android.widget.FrameLayout) bindings[6];
        this.txtTitle = (com.app.jilo.customview.CTextView) bindings[4];
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's starting value, which has every bit set, with the single
                // bit 1. The lock is the same one executeBindings takes.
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
        // Accepts any variable id and stores nothing. No field here holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0 passed to the super
        // constructor.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock. No view is updated, so a rebind here only
        // ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
