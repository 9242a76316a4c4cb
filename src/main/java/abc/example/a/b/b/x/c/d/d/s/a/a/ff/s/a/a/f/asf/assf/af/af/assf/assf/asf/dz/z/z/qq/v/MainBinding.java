/*
 * Maps an inflated screen holding a ViewPager and four LinearLayout and ImageView pairs into typed
 * fields, once, in the constructor. The layout binds no variables and observes no fields, so after
 * mapping the only state that changes is the dirty flag. invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vilovideo.funnyclip.R;

/**
 * Typed references to the views of layout activity_main, looked up once in the constructor.
 */
public class MainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgHome;
    public final ImageView imgInvite;
    public final ImageView imgSetting;
    public final ImageView imgStatus;
    public final LinearLayout llHome;
    public final LinearLayout llInvite;
    public final LinearLayout llSetting;
    public final LinearLayout llStatus;
    private final LinearLayout rootLayout;
    public final ViewPager viewPager;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array that mapBindings fills; slot 0 is kept for the root,
        // so the ids run from 1 to 9.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.ll_home, 2);
        sViewsWithIds.put(R.id.img_home, 3);
        sViewsWithIds.put(R.id.ll_status, 4);
        sViewsWithIds.put(R.id.img_status, 5);
        sViewsWithIds.put(R.id.ll_invite, 6);
        sViewsWithIds.put(R.id.img_invite, 7);
        sViewsWithIds.put(R.id.ll_setting, 8);
        sViewsWithIds.put(R.id.img_setting, 9);
    }

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each field reads the slot its id was given above; img_home is 3, so it reads
        // bindings[3].
        this.imgHome = (ImageView) bindings[3];
        this.imgInvite = (ImageView) bindings[7];
        this.imgSetting = (ImageView) bindings[9];
        this.imgStatus = (ImageView) bindings[5];
        this.llHome = (LinearLayout) bindings[2];
        this.llInvite = (LinearLayout) bindings[6];
        this.llSetting = (LinearLayout) bindings[8];
        this.llStatus = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and answers true for any variable id.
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
