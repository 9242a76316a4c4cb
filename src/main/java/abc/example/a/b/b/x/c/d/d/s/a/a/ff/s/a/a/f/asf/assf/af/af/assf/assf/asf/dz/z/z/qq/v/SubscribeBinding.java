/*
 * Gives the subscribe layout's code typed handles to its card, options frame, native frame and two
 * text views, resolved once when the binding is built. mapBindings walks the root and fills the
 * slots named by the static id table, and the constructor then casts each slot. A dirty flag under
 * the instance lock is raised by invalidateAll and cleared by executeBindings. No views change in
 * that cycle because nothing is bound.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.jilo.customview.CTextView;
import com.vilovideo.funnyclip.R;

public class SubscribeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps five ids to slots 1 through 5, for example R.id.card_subscribe to slot 4 and
     * R.id.frame_options to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardSubscribe;
    public final FrameLayout frameOptions;
    /**
     * -1 at creation and 1 after the constructor's invalidateAll. hasPendingBindings is true until
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final FrameLayout nativeFrame;
    public final CTextView textViewCancel;
    public final CTextView txtNext;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_options, 1);
        sViewsWithIds.put(R.id.textView_cancel, 2);
        sViewsWithIds.put(R.id.txt_next, 3);
        sViewsWithIds.put(R.id.card_subscribe, 4);
        sViewsWithIds.put(R.id.native_frame, 5);
    }

    public SubscribeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 for the root and slots 1 to 5 from the table above. The casts below
        // must match the inflated view classes or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds);
        this.cardSubscribe = (CardView) bindings[4];
        this.frameOptions = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag let mapBindings index the root as slot 0. It is cleared once the slots are
        // filled.
        this.rootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[5];
        this.textViewCancel = (CTextView) bindings[2];
        this.txtNext = (CTextView) bindings[3];
        // Links the root view back to this binding so it can be fetched from that view later.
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
        // Any id is accepted and its value ignored, because there are no variable fields to hold
        // it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flag and resets it to 0 under the same lock that invalidateAll and
        // hasPendingBindings use.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
