/*
 * Wraps the views of a search screen layout: a back icon, a search text field, a search icon, a
 * result list inside a swipe-refresh container, and an ad container. The constructor fills a
 * 7-slot array from the root through the base class, using sViewsWithIds to pick each view's slot,
 * and casts those slots into fields. With no variables or observable fields, the other methods
 * only set, check and clear the dirty flag.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vilovideo.funnyclip.R;

public class SearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids in slots 1 to 6, so rvSearchList is read from bindings[5] and adView from
     * bindings[6].
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout adView;
    public final EditText edtSearch;
    public final ImageView ivBack;
    public final ImageView ivSearch;
    private final LinearLayout rootLayout;
    public final RecyclerView rvSearchList;
    public final SwipeRefreshLayout swipeRefresh;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.edt_search, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_search_list, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable local fields, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[6];
        this.edtSearch = (EditText) bindings[2];
        this.ivBack = (ImageView) bindings[1];
        this.ivSearch = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag associates the binding with it.
        this.rootLayout.setTag(null);
        this.rvSearchList = (RecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        setRootTag(root);
        // Runs after all fields are assigned, so the pending rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the flag atomically with respect to invalidateAll; afterwards
            // hasPendingBindings returns false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            default:
            return false;
        }
    }


}
