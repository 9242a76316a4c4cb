/*
 * Resolves the views of a referral form once in the constructor: two edit fields, a clickable row,
 * a submit area and an ad frame. The static table tells mapBindings which slot each id-tagged view
 * takes, and the constructor casts each slot into a public final field. Pending work is tracked
 * only by a long flag under the instance lock. invalidateAll sets it and then asks for a rebind,
 * and executeBindings clears it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vilovideo.funnyclip.R;

public class ReferralBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Five ids map to slots 1 through 5, for example R.id.rl_submit to slot 4. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText edtNumber;
    public final EditText edtReferral;
    public final FrameLayout frameAd;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlSubmit;
    public final LinearLayout txtReferralClick;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_number, 1);
        sViewsWithIds.put(R.id.edt_referral, 2);
        sViewsWithIds.put(R.id.txt_referral_click, 3);
        sViewsWithIds.put(R.id.rl_submit, 4);
        sViewsWithIds.put(R.id.frame_ad, 5);
    }

    public ReferralBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. A mapped view absent from the tree leaves its slot
        // null, so the matching public field is null too.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds);
        this.edtNumber = (EditText) bindings[1];
        this.edtReferral = (EditText) bindings[2];
        this.frameAd = (FrameLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag placed it in slot 0 during mapping. It is cleared afterwards so the view
        // no longer carries it.
        this.rootLayout.setTag(null);
        this.rlSubmit = (RelativeLayout) bindings[4];
        this.txtReferralClick = (LinearLayout) bindings[3];
        setRootTag(root);
        // Called last so the first rebind sees fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1 whatever the previous value was, so repeated calls before a pass still
            // trigger just one reset.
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
        // Returns true for any id and keeps nothing, since no variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super constructor registered 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
