/*
 * Keeps typed references to the views of a video list item: two images, the title and view text,
 * and the like, share and option rows with their text. The static table gives nine view ids slots
 * 1 to 9 in the array that mapBindings fills from the root. The constructor casts each slot into a
 * final field, with slot 0 as the root layout. The dirty flag only records whether a rebind is
 * pending, and with no variables a rebind just clears it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

public class VideoItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indexes read in the constructor: for example, R.id.txt_like is 6
     * and bindings[6] becomes txtLike. A mismatch would cast the wrong view or throw
     * ClassCastException.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_thumb, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_view, 3);
        sViewsWithIds.put(R.id.ll_like, 4);
        sViewsWithIds.put(R.id.iv_thumb, 5);
        sViewsWithIds.put(R.id.txt_like, 6);
        sViewsWithIds.put(R.id.ll_wp_share, 7);
        sViewsWithIds.put(R.id.txt_share, 8);
        sViewsWithIds.put(R.id.ll_option, 9);
    }
    // views
    public final android.widget.ImageView ivThumb;
    public final android.widget.ImageView ivVideoThumb;
    public final android.widget.LinearLayout llLike;
    public final android.widget.LinearLayout llOption;
    public final android.widget.LinearLayout llWpShare;
    private final android.widget.LinearLayout rootLayout;
    public final TextView txtLike;
    public final TextView txtShare;
    public final TextView txtTitle;
    public final TextView txtView;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 10 covers root slot 0 plus the nine mapped ids. Adding an id needs a larger
        // count and a new cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivThumb = (android.widget.ImageView) bindings[5];
        this.ivVideoThumb = (android.widget.ImageView) bindings[1];
        this.llLike = (android.widget.LinearLayout) bindings[4];
        this.llOption = (android.widget.LinearLayout) bindings[9];
        this.llWpShare = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping has read it. setRootTag below then links root
        // to this binding.
        this.rootLayout.setTag(null);
        this.txtLike = (TextView) bindings[6];
        this.txtShare = (TextView) bindings[8];
        this.txtTitle = (TextView) bindings[2];
        this.txtView = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag and requests a rebind, so a fresh binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's starting value, which has every bit set, with 1.
                // executeBindings reads and resets the flag under the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag means a rebind is still owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it. No variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, matching the 0 passed to the super constructor, so nothing here
        // triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock. No views are updated, so this only ends the
        // pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
