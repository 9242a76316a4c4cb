/*
 * Gives typed access to a row's iv_thumbnail, tv_title, tv_view_count, the ll_like and ll_share
 * LinearLayouts, iv_like, tv_like_count, tv_share_count and iv_more, all under a LinearLayout
 * root. One mapBindings pass fills every field in the constructor. The binding holds no variables,
 * so rebinding only resets dirtyFlags, and the caller sets each view's content.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

/**
 * Typed references to the views of layout search_item, looked up once in the constructor.
 */
public class SearchItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLike;
    public final ImageView ivMore;
    public final ImageView ivThumbnail;
    public final LinearLayout llLike;
    public final LinearLayout llShare;
    private final LinearLayout rootLayout;
    public final TextView tvLikeCount;
    public final TextView tvShareCount;
    public final TextView tvTitle;
    public final TextView tvViewCount;

    private long dirtyFlags = -1L;

    static {
        // Nine ids take slots 1 to 9 in this order, and slot 0 is the root, which is why
        // mapBindings is asked for 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_view_count, 3);
        sViewsWithIds.put(R.id.ll_like, 4);
        sViewsWithIds.put(R.id.iv_like, 5);
        sViewsWithIds.put(R.id.tv_like_count, 6);
        sViewsWithIds.put(R.id.ll_share, 7);
        sViewsWithIds.put(R.id.tv_share_count, 8);
        sViewsWithIds.put(R.id.iv_more, 9);
    }

    public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each must read its own slot:
        // ivLike is slot 5, not 1.
        this.ivLike = (ImageView) bindings[5];
        this.ivMore = (ImageView) bindings[9];
        this.ivThumbnail = (ImageView) bindings[1];
        this.llLike = (LinearLayout) bindings[4];
        this.llShare = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is dropped here and replaced by setRootTag(root), which records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.tvLikeCount = (TextView) bindings[6];
        this.tvShareCount = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        this.tvViewCount = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Because dirtyFlags is already 1, hasPendingBindings reports
        // true until that run clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
