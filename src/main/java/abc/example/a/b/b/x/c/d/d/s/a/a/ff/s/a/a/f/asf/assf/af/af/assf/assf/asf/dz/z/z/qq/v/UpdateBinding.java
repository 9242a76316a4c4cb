/*
 * Resolves the views of an update prompt once in the constructor: an app image, description and
 * version texts, an update button and a skip text. mapBindings places each id-tagged view in the
 * slot given by the static table, and the constructor casts each slot into a public final field.
 * invalidateAll sets the lock-guarded dirty flag and requests a rebind, and executeBindings clears
 * the flag without writing any view.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.jilo.customview.CTButton;
import com.app.jilo.customview.CTextView;
import com.vilovideo.funnyclip.R;

public class UpdateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Five ids map to slots 1 through 5, for example R.id.btn_update to slot 4 and R.id.txt_skip
     * to slot 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CTButton btnUpdate;
    public final ImageView ivAppImage;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final CTextView txtDesc;
    public final CTextView txtSkip;
    public final CTextView txtVersion;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_image, 1);
        sViewsWithIds.put(R.id.txt_desc, 2);
        sViewsWithIds.put(R.id.txt_version, 3);
        sViewsWithIds.put(R.id.btn_update, 4);
        sViewsWithIds.put(R.id.txt_skip, 5);
    }

    public UpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. A cast that does not match the inflated view class
        // throws in the constructor.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds);
        this.btnUpdate = (CTButton) bindings[4];
        this.ivAppImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 came from the root's tag, which is no longer needed once mapping is finished.
        this.rootLayout.setTag(null);
        this.txtDesc = (CTextView) bindings[2];
        this.txtSkip = (CTextView) bindings[5];
        this.txtVersion = (CTextView) bindings[3];
        // Lets this binding be recovered later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules the pass instead of running it inline. The flag written above stays set until
        // that pass runs.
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
        // Accepts any variable id and discards the value, because there are no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super constructor was given 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flag in one locked step, so a concurrent invalidateAll cannot
            // be lost between the two.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
