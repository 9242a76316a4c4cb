/*
 * Binds the subscribe card layout's views (card, options frame, native frame and two text views)
 * to public fields in one pass over the view tree. The static id table gives each view's slot, and
 * the constructor casts slots 0 to 5. Apart from those fields, the only state is a dirty flag held
 * under the instance lock. invalidateAll sets it and requests a rebind, and executeBindings resets
 * it.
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

public class SubscribeCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Same ids and slots as the table in SubscribeBinding: frame_options 1, textView_cancel 2,
     * txt_next 3, card_subscribe 4, native_frame 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardSubscribe;
    public final FrameLayout frameOptions;
    /**
     * Begins at -1, so a pending binding is reported before the constructor's invalidateAll runs.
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

    public SubscribeCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 6 must cover the root and every slot named in the table. A mapped view
        // missing from the tree leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds);
        this.cardSubscribe = (CardView) bindings[4];
        this.frameOptions = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is found through its tag during mapping. That tag is cleared once mapping is
        // done.
        this.rootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[5];
        this.textViewCancel = (CTextView) bindings[2];
        this.txtNext = (CTextView) bindings[3];
        setRootTag(root);
        // Runs after all fields are set, and schedules the first binding pass.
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
        // Only an exact 0 means no work is pending, so both -1 and 1 report true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every call, because 0 observable fields were registered with the super
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0 under the lock. No view is touched.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
