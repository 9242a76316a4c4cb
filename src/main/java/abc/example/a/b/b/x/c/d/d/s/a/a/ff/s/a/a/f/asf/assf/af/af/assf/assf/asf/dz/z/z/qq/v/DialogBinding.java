/*
 * Gives a dialog's code typed references to its card, two inner layouts, title text, native frame
 * and two buttons, all resolved in one pass over the view tree. mapBindings places each view in
 * the slot named by the static id table, and the constructor casts each slot into a public final
 * field. No variables or observables are bound. The only mutable state is a long dirty flag under
 * the instance lock, which invalidateAll sets to 1 and executeBindings resets to 0.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.jilo.customview.CTextView;
import com.vilovideo.funnyclip.R;

public class DialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Seven ids map to slots 1 through 7, for example R.id.native_frame to slot 5 and
     * R.id.btn_exit to slot 7. Slot 0 belongs to the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnCancel;
    public final Button btnExit;
    public final CardView cardDialog;
    public final LinearLayout itemView;
    public final LinearLayout llCard;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final FrameLayout nativeFrame;
    public final CTextView txtTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_dialog, 1);
        sViewsWithIds.put(R.id.ll_card, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.item_view, 4);
        sViewsWithIds.put(R.id.native_frame, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
        sViewsWithIds.put(R.id.btn_exit, 7);
    }

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed here is the number of observable fields to watch, so onFieldChange never
        // receives a registered id.
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven mapped ids. If a view's class does not match its
        // cast below, the constructor throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds);
        this.btnCancel = (Button) bindings[6];
        this.btnExit = (Button) bindings[7];
        this.cardDialog = (CardView) bindings[1];
        this.itemView = (LinearLayout) bindings[4];
        this.llCard = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag was only needed for mapBindings to find slot 0, so it is cleared once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[5];
        this.txtTitle = (CTextView) bindings[3];
        // Attaches this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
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
        // Accepts any variable id and discards the value, because there is nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field was registered with the super constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flag under the lock. No view is written, so only hasPendingBindings
        // sees the change.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
