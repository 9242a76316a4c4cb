/*
 * Maps Android data binding layout resource ids and root-view tag strings to concrete
 * ViewDataBinding classes, and maps binding ids to names. getLayoutId turns a tag such as
 * "layout/fragment_home_0" into its layout id. getDataBinder takes a layout id and a root view,
 * checks that the view's tag matches that layout, and constructs the matching binding class. Both
 * methods cover the same 34 layouts; anything else yields null or 0. The class keeps no instance
 * state, so calls need no order and any instance behaves the same; convertBrIdToString reads only
 * the static key table in InnerBrLookup.
 */
package android.databinding;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HowItWorkBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.IntroVideoPlayerBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoginBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MainBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NotificationBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.UserListBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SubscribeBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.UpdateBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SubscribeCardBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdContainerBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WithdrawBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HomeBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HomeBinding2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralBinding2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CashoutBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SearchBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ProfileBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WalletBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WithdrawBinding2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WalletHistoryBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoViewBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LanguageItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NotificationItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PlanBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralUserItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SearchItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CardDialogBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TransactionItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TransactionStatusBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeCardDialogBinding;

import android.view.View;

import com.vilovideo.funnyclip.R;

/**
 * Extends the platform's DataBinderMapper and overrides its lookup methods. The layout-to-binding
 * pairing lives in two places: the switch in getDataBinder and the switch in getLayoutId. Adding,
 * removing or renaming a layout means editing both, or a tag will resolve to an id that
 * getDataBinder cannot build, or the reverse.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * No setup is needed because the class has no fields; the lookup data is in switch statements
     * and the static InnerBrLookup table.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Picks the binding class with a switch on layoutId, then validates the root view's tag before
     * building anything. A view with no tag throws RuntimeException. A view whose tag differs from
     * the expected "layout/<name>_0" literal throws IllegalArgumentException, with the bad tag in
     * the message. A layout id with no case returns null. For example, layoutId
     * R.layout.fragment_home with a view tagged "layout/fragment_home_0" returns a new
     * HomeBinding2, but the same id with tag "layout/fragment_search_0" throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The case labels are R.layout fields, so a Java switch only compiles if they are
        // compile-time constants. Each case block is self-contained and returns or throws, so
        // control never falls through to the next case.
        switch(layoutId) {
            case R.layout.activity_how_it_work: {
                // The tag is read as an Object because View.getTag can hold any type. The check
                // below compares it to a String literal, so a non-String tag never matches and is
                // reported as invalid.
                Object tag = view.getTag();
                // The null case is tested first so it gets its own plain RuntimeException. A
                // handler that catches only IllegalArgumentException will not catch this one.
                if (tag == null) {
                    // The same null-tag message is used in every case, so it does not say which
                    // layout was expected; the layout id that was passed in tells you that.
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_how_it_work_0".equals(tag)) {
                    // Calling equals on the literal, not on the tag, keeps this comparison free of
                    // a NullPointerException even apart from the null check above. The received
                    // tag is put in the message to show which layout the view actually came from.
                    throw new IllegalArgumentException("The tag for activity_how_it_work is invalid. Received: " + tag);
                } else {
                    // Receives the caller's bindingComponent and the checked root view unchanged;
                    // this method does no other work on them.
                    return new HowItWorkBinding(bindingComponent, view);
                }
            }
            // Same three-step pattern as every case: null tag throws, wrong tag throws, matching
            // tag builds the binding. Only the layout id, the expected tag literal and the binding
            // class differ between cases.
            case R.layout.activity_intro_video_player: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_intro_video_player_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_intro_video_player is invalid. Received: " + tag);
                } else {
                    return new IntroVideoPlayerBinding(bindingComponent, view);
                }
            }
            case R.layout.activity_login: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_login_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                } else {
                    return new LoginBinding(bindingComponent, view);
                }
            }
            // The tag literal follows the form "layout/" + layout name + "_0". getLayoutId lists
            // exactly the same literals, so a tag that passes here also resolves back to this
            // layout id there.
            case R.layout.activity_main: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                } else {
                    return new MainBinding(bindingComponent, view);
                }
            }
            case R.layout.activity_notification: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_notification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
                } else {
                    return new NotificationBinding(bindingComponent, view);
                }
            }
            // The binding class is chosen by this case, not by matching names. Layout
            // activity_number_verification yields ReferralBinding, so renaming either side needs
            // only this line and its getLayoutId entry kept in step.
            case R.layout.activity_number_verification: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_number_verification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_number_verification is invalid. Received: " + tag);
                } else {
                    return new ReferralBinding(bindingComponent, view);
                }
            }
            // activity_referral_user_list builds UserListBinding. The similarly named
            // referral_user_list_item is a separate case further down with its own binding class.
            case R.layout.activity_referral_user_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_referral_user_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_referral_user_list is invalid. Received: " + tag);
                } else {
                    return new UserListBinding(bindingComponent, view);
                }
            }
            // activity_share_view builds SubscribeBinding. activity_yt_view below builds
            // SubscribeCardBinding, so these two layouts get different classes.
            case R.layout.activity_share_view: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_share_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_share_view is invalid. Received: " + tag);
                } else {
                    return new SubscribeBinding(bindingComponent, view);
                }
            }
            // Tag literal and layout name are used exactly as written; a mismatch of even one
            // character in the view's tag throws IllegalArgumentException.
            case R.layout.activity_vidmani_checkapp: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_vidmani_checkapp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_vidmani_checkapp is invalid. Received: " + tag);
                } else {
                    return new UpdateBinding(bindingComponent, view);
                }
            }
            case R.layout.activity_yt_view: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/activity_yt_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_yt_view is invalid. Received: " + tag);
                } else {
                    return new SubscribeCardBinding(bindingComponent, view);
                }
            }
            // ad_chocolate builds AdContainerBinding; the check and construction are the same as
            // for activity layouts.
            case R.layout.ad_chocolate: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/ad_chocolate_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ad_chocolate is invalid. Received: " + tag);
                } else {
                    return new AdContainerBinding(bindingComponent, view);
                }
            }
            // app_exit_dialog builds DialogBinding. send_gift_dialog and withdraw_status_dialog
            // further down build different classes.
            case R.layout.app_exit_dialog: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/app_exit_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for app_exit_dialog is invalid. Received: " + tag);
                } else {
                    return new DialogBinding(bindingComponent, view);
                }
            }
            // fragment_cashout builds WithdrawBinding, while fragment_withdraw below builds
            // WithdrawBinding2 and fragment_payment_option builds CashoutBinding. Take care not to
            // swap these when editing.
            case R.layout.fragment_cashout: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_cashout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_cashout is invalid. Received: " + tag);
                } else {
                    return new WithdrawBinding(bindingComponent, view);
                }
            }
            // fragment_category builds HomeBinding, and the next case, fragment_home, builds
            // HomeBinding2.
            case R.layout.fragment_category: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                } else {
                    return new HomeBinding(bindingComponent, view);
                }
            }
            case R.layout.fragment_home: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                } else {
                    return new HomeBinding2(bindingComponent, view);
                }
            }
            // fragment_invite builds ReferralBinding2, separate from the ReferralBinding built for
            // activity_number_verification above.
            case R.layout.fragment_invite: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_invite_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
                } else {
                    return new ReferralBinding2(bindingComponent, view);
                }
            }
            case R.layout.fragment_payment_option: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_payment_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_payment_option is invalid. Received: " + tag);
                } else {
                    return new CashoutBinding(bindingComponent, view);
                }
            }
            case R.layout.fragment_search: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                } else {
                    return new SearchBinding(bindingComponent, view);
                }
            }
            // fragment_setting builds ProfileBinding.
            case R.layout.fragment_setting: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                } else {
                    return new ProfileBinding(bindingComponent, view);
                }
            }
            // fragment_wallet builds WalletBinding, and fragment_withdraw_history below builds
            // WalletHistoryBinding.
            case R.layout.fragment_wallet: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_wallet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
                } else {
                    return new WalletBinding(bindingComponent, view);
                }
            }
            case R.layout.fragment_withdraw: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_withdraw_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
                } else {
                    return new WithdrawBinding2(bindingComponent, view);
                }
            }
            case R.layout.fragment_withdraw_history: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fragment_withdraw_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_withdraw_history is invalid. Received: " + tag);
                } else {
                    return new WalletHistoryBinding(bindingComponent, view);
                }
            }
            // The layout name fregment_video_view is spelled this way in both the R.layout
            // constant and the tag literal. Both must stay identical to the resource name and to
            // the matching entry in getLayoutId.
            case R.layout.fregment_video_view: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/fregment_video_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fregment_video_view is invalid. Received: " + tag);
                } else {
                    return new VideoViewBinding(bindingComponent, view);
                }
            }
            // The remaining cases cover item and dialog layouts. They follow the same rules as the
            // screen layouts: the tag is required and must match exactly.
            case R.layout.language_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/language_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
                } else {
                    return new LanguageItemBinding(bindingComponent, view);
                }
            }
            case R.layout.notification_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/notification_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
                } else {
                    return new NotificationItemBinding(bindingComponent, view);
                }
            }
            // plan_activity builds PlanBinding.
            case R.layout.plan_activity: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/plan_activity_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for plan_activity is invalid. Received: " + tag);
                } else {
                    return new PlanBinding(bindingComponent, view);
                }
            }
            case R.layout.referral_list_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/referral_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for referral_list_item is invalid. Received: " + tag);
                } else {
                    return new ReferralItemBinding(bindingComponent, view);
                }
            }
            case R.layout.referral_user_list_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/referral_user_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for referral_user_list_item is invalid. Received: " + tag);
                } else {
                    return new ReferralUserItemBinding(bindingComponent, view);
                }
            }
            case R.layout.search_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/search_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
                } else {
                    return new SearchItemBinding(bindingComponent, view);
                }
            }
            // send_gift_dialog builds CardDialogBinding.
            case R.layout.send_gift_dialog: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/send_gift_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for send_gift_dialog is invalid. Received: " + tag);
                } else {
                    return new CardDialogBinding(bindingComponent, view);
                }
            }
            case R.layout.video_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/video_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
                } else {
                    return new VideoItemBinding(bindingComponent, view);
                }
            }
            // wallet_item builds TransactionItemBinding, and withdraw_item in the next case builds
            // TransactionStatusBinding.
            case R.layout.wallet_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/wallet_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for wallet_item is invalid. Received: " + tag);
                } else {
                    return new TransactionItemBinding(bindingComponent, view);
                }
            }
            case R.layout.withdraw_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/withdraw_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for withdraw_item is invalid. Received: " + tag);
                } else {
                    return new TransactionStatusBinding(bindingComponent, view);
                }
            }
            // withdraw_status_dialog builds NativeCardDialogBinding. This is the last of the 34
            // layout cases.
            case R.layout.withdraw_status_dialog: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (!"layout/withdraw_status_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for withdraw_status_dialog is invalid. Received: " + tag);
                } else {
                    return new NativeCardDialogBinding(bindingComponent, view);
                }
            }
            // Any layout id not listed returns null, with no tag check and no exception. The view
            // is not inspected at all in that case, so even an untagged view gets null here.
            default:
                return null;
        }
    }

    /**
     * The multi-root overload returns null for every array and every layout id. None of the
     * layouts above are built through this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from tag string to layout id. Returns 0 for a null tag or any unknown tag.
     * Android resource ids are never 0, so 0 can serve as "no match". Example:
     * "layout/activity_login_0" returns R.layout.activity_login, and passing that id with the same
     * tagged view to getDataBinder builds LoginBinding.
     */
    @Override
    public int getLayoutId(String tag) {
        // This check is needed because a Java switch on a null String throws NullPointerException.
        // Here null becomes the same 0 as an unknown tag.
        if (tag == null) {
            return 0;
        } else {
            // A String switch matches on hashCode and then equals, so case order does not affect
            // the result. The order here differs from getDataBinder's and need not match it. Each
            // literal must be unique or the code will not compile.
            switch(tag) {
                // Every literal here has the "layout/<name>_0" form checked in getDataBinder. A
                // tag with a different suffix, such as "_1", or different casing falls through to
                // the default.
                case "layout/fragment_invite_0":
                    return R.layout.fragment_invite;
                case "layout/fragment_category_0":
                    return R.layout.fragment_category;
                case "layout/activity_how_it_work_0":
                    return R.layout.activity_how_it_work;
                case "layout/activity_intro_video_player_0":
                    return R.layout.activity_intro_video_player;
                case "layout/activity_notification_0":
                    return R.layout.activity_notification;
                case "layout/fragment_search_0":
                    return R.layout.fragment_search;
                case "layout/language_item_0":
                    return R.layout.language_item;
                case "layout/ad_chocolate_0":
                    return R.layout.ad_chocolate;
                case "layout/fragment_home_0":
                    return R.layout.fragment_home;
                case "layout/activity_share_view_0":
                    return R.layout.activity_share_view;
                case "layout/referral_list_item_0":
                    return R.layout.referral_list_item;
                case "layout/activity_referral_user_list_0":
                    return R.layout.activity_referral_user_list;
                case "layout/fragment_cashout_0":
                    return R.layout.fragment_cashout;
                case "layout/fragment_withdraw_0":
                    return R.layout.fragment_withdraw;
                case "layout/activity_yt_view_0":
                    return R.layout.activity_yt_view;
                case "layout/activity_login_0":
                    return R.layout.activity_login;
                case "layout/fragment_payment_option_0":
                    return R.layout.fragment_payment_option;
                case "layout/plan_activity_0":
                    return R.layout.plan_activity;
                case "layout/fragment_setting_0":
                    return R.layout.fragment_setting;
                // withdraw_status_dialog maps back to its own layout id. Whether that id builds
                // NativeCardDialogBinding depends only on the matching case in getDataBinder.
                case "layout/withdraw_status_dialog_0":
                    return R.layout.withdraw_status_dialog;
                case "layout/notification_item_0":
                    return R.layout.notification_item;
                case "layout/search_item_0":
                    return R.layout.search_item;
                case "layout/activity_main_0":
                    return R.layout.activity_main;
                case "layout/referral_user_list_item_0":
                    return R.layout.referral_user_list_item;
                case "layout/activity_vidmani_checkapp_0":
                    return R.layout.activity_vidmani_checkapp;
                case "layout/send_gift_dialog_0":
                    return R.layout.send_gift_dialog;
                case "layout/activity_number_verification_0":
                    return R.layout.activity_number_verification;
                case "layout/fregment_video_view_0":
                    return R.layout.fregment_video_view;
                case "layout/video_item_0":
                    return R.layout.video_item;
                case "layout/withdraw_item_0":
                    return R.layout.withdraw_item;
                case "layout/wallet_item_0":
                    return R.layout.wallet_item;
                case "layout/app_exit_dialog_0":
                    return R.layout.app_exit_dialog;
                case "layout/fragment_withdraw_history_0":
                    return R.layout.fragment_withdraw_history;
                case "layout/fragment_wallet_0":
                    return R.layout.fragment_wallet;
                // Unknown tags also yield 0. A caller that passes this 0 to getDataBinder reaches
                // that method's default and gets null.
                default:
                    return 0;
            }
        }
    }

    /**
     * Looks up a binding id name by indexing into InnerBrLookup.sKeys. Ids outside the array give
     * null instead of an exception.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The bounds check covers negative ids and ids at or past the array length. With the
        // one-element table, id 0 returns "_all" while ids -1 and 1 both return null.
        return id >= 0 && id < DataBinderMapperImpl.InnerBrLookup.sKeys.length ? DataBinderMapperImpl.InnerBrLookup.sKeys[id] : null;
    }

    /**
     * Holds the id-to-name table as a static array in a nested class. The table is set up when
     * InnerBrLookup is first used, which happens on the first convertBrIdToString call.
     */
    static class InnerBrLookup {
        /**
         * The array index is the id: position 0 holds "_all". Appending a name gives it the next
         * id, and convertBrIdToString picks it up through sKeys.length with no other change.
         */
        static String[] sKeys = new String[]{"_all"};

        /**
         * A private constructor stops instances of this holder from being made. Only its static
         * table is used.
         */
        private InnerBrLookup() {
        }
    }
}
