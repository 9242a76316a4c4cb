/*
 * Exposes the views of a profile screen layout as fields: a circular profile image, name, email
 * and balance text, a logout button, a wallet row, a plan banner and an ad container. It also
 * exposes menu rows for rating, updates, terms, privacy policy, how-it-works, FAQ, feedback and
 * support. The constructor has the base class scan the root into a 17-slot array, where each view
 * lands at the slot sViewsWithIds gives its id, and then casts those slots into fields. Nothing is
 * bound from data, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear the dirty flag.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids mapped to slots 1 through 16. The numbers here, not the field order, decide
     * which slot each view takes; for example, txt_balance goes to slot 6 and is read back as
     * bindings[6].
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout adView;
    public final Button btnLogout;
    public final LinearLayout llFaq;
    public final LinearLayout llFeedBack;
    public final LinearLayout llHowItWork;
    public final LinearLayout llPrivacyPolicy;
    public final LinearLayout llRateUs;
    public final LinearLayout llSupport;
    public final LinearLayout llTNC;
    public final LinearLayout llUpdate;
    public final LinearLayout llWallet;
    private final LinearLayout rootLayout;
    public final CircleImageView profileImage;
    public final RelativeLayout rlPlanBanner;
    public final TextView txtBalance;
    public final TextView txtEmail;
    public final TextView txtName;

    /**
     * -1L sets all 64 bits, so the binding counts as pending right after construction.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_email, 3);
        sViewsWithIds.put(R.id.btn_logout, 4);
        sViewsWithIds.put(R.id.ll_wallet, 5);
        sViewsWithIds.put(R.id.txt_balance, 6);
        sViewsWithIds.put(R.id.rl_plan_banner, 7);
        sViewsWithIds.put(R.id.ll_rate_us, 8);
        sViewsWithIds.put(R.id.ll_update, 9);
        sViewsWithIds.put(R.id.ll_t_n_c, 10);
        sViewsWithIds.put(R.id.ll_privacy_policy, 11);
        sViewsWithIds.put(R.id.ll_how_it_work, 12);
        sViewsWithIds.put(R.id.ll_faq, 13);
        sViewsWithIds.put(R.id.ll_feed_back, 14);
        sViewsWithIds.put(R.id.ll_support, 15);
        sViewsWithIds.put(R.id.adView, 16);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[16];
        this.btnLogout = (Button) bindings[4];
        this.llFaq = (LinearLayout) bindings[13];
        this.llFeedBack = (LinearLayout) bindings[14];
        this.llHowItWork = (LinearLayout) bindings[12];
        this.llPrivacyPolicy = (LinearLayout) bindings[11];
        this.llRateUs = (LinearLayout) bindings[8];
        this.llSupport = (LinearLayout) bindings[15];
        this.llTNC = (LinearLayout) bindings[10];
        this.llUpdate = (LinearLayout) bindings[9];
        this.llWallet = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout's tag is cleared before setRootTag associates this binding with the root
        // view.
        this.rootLayout.setTag(null);
        this.profileImage = (CircleImageView) bindings[1];
        this.rlPlanBanner = (RelativeLayout) bindings[7];
        this.txtBalance = (TextView) bindings[6];
        this.txtEmail = (TextView) bindings[3];
        this.txtName = (TextView) bindings[2];
        setRootTag(root);
        // Called last, so the rebind it requests runs with every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1L start value with a single bit; hasPendingBindings treats any
            // nonzero value as pending.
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
            // Copies and zeroes the flag inside the lock, so after this pass hasPendingBindings
            // returns false until invalidateAll runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // Returns false for every index because the constructor registered zero observable fields.
        switch (index) {
            default:
            return false;
        }
    }


}
