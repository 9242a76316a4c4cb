/*
 * Runs the app's main screen: a four-page pager switched by a bottom bar of tab icons, plus the
 * startup work around it. onCreate sets up the StartApp SDK and Firestore and builds the pager. It
 * then sends two server requests, one of which stores ad ids, update info and help text in
 * PrefsHelper. After that it shows an update dialog, and 1.5 s later a rating dialog. The update
 * check reads whatever prefs already hold when it runs, so it depends on what fetchRemoteConfig's
 * callback stored, possibly on an earlier launch. Back press with an empty fragment back stack
 * opens an exit dialog, which leads through an interstitial ad to ExitActivity.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.Analytics;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MainBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.RatingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.jilo.basekiiputils.BaseActivity;
import com.app.jilo.fragment.CategoryFragment;
import com.app.jilo.fragment.CategoryStatusFragment;
import com.app.jilo.fragment.InviteFragment;
import com.app.jilo.fragment.SettingFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.vilovideo.funnyclip.R;

import java.util.HashMap;

import me.kiip.sdk.KiipFragmentCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements KiipManager.ContentListener, View.OnClickListener {

    /**
     * Views of activity_main, assigned first in onCreate; every other method that touches views
     * goes through it, so none may run before onCreate sets it.
     */
    public MainBinding binding;
    /**
     * Created in onCreate before fetchRemoteConfig is called, because that request's callback
     * writes its parsed values here.
     */
    private PrefsHelper prefs;
    /**
     * Firestore instance configured in onCreate with local persistence turned off.
     */
    private FirebaseFirestore firestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // StartApp must be initialised with the id from the string resource before any StartApp ad
        // is requested; disableSplash then turns off the SDK's own splash ad.
        StartAppSDK.init(this, getString(R.string.startapp_id), false);
        StartAppAd.disableSplash();

        prefs = new PrefsHelper(this);


        firestore = FirebaseFirestore.getInstance();
        // Firestore only accepts settings before the instance is used for anything else, so this
        // has to stay directly after getInstance.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false)
                .build();
        firestore.setFirestoreSettings(settings);

        // Builds the pager and tab listeners before anything can call setSelection, which relies
        // on the adapter being set.
        initViewPager();

        // Both requests go out here; the update check below only sees values already in prefs, not
        // ones this launch's callback has yet to write.
        loadAppConfig();
        fetchRemoteConfig();

        //show an update dialog if exists.
        PackageInfo pInfo = null;
        try {
            // Looks up this app's own package to read its installed versionCode.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = pInfo.versionCode;

        // The dialog appears only when the server's stored version is strictly greater: stored 12
        // with installed 10 shows it, while 10 against 10 does not.
        if(prefs.getInt(AppConstants.currentVersionKey) > versionCode) {
            showUpdateDialog(prefs.getString(AppConstants.messageUpdateKey), prefs.getString(AppConstants.skipUpdateKey), prefs.getString(AppConstants.updateLinkKey));
        }


        // The Handler is created on the main thread in onCreate, so the rating dialog is shown on
        // the UI thread 1500 ms after startup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRatingDialog();
            }
        }, 1500);

        // Concatenating with "" turns a null user id into the text "null" rather than passing
        // null.
        Analytics.setUserProperty("user_id", "" + prefs.getString("user_id"));
    }

    /**
     * Builds and shows the rating dialog each time the activity is created; its store link is the
     * Play listing formed from this app's package name.
     */
    private void showRatingDialog(){
        new RatingDialog.Builder(this)
                .icon(ResourceCompat.getDrawable(this, R.drawable.app_ico))
                .threshold(3)
                .title("How was your experience with us?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.grey_500)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .accentColor(R.color.colorPrimary)
                .playStoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                .build()
                .show();
    }

    private void initViewPager(){
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs never
        // destroys and recreates a page's fragment.
        binding.viewPager.setOffscreenPageLimit(4);

        binding.llHome.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
        binding.llInvite.setOnClickListener(this);
        binding.llStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab tap, including a tap on the tab already selected, first triggers a Kiip moment
        // before the page changes.
        loadKiipGift();

        // Tab ids map to pages home 0, status 1, invite 2, setting 3; these indices must match
        // MainPagerAdapter.getItem and setSelection.
        switch (v.getId()){
            case R.id.ll_home:
                setSelection(0);
                break;
            case R.id.ll_invite:
                setSelection(2);
                break;
            case R.id.ll_setting:
                setSelection(3);
                break;
            case R.id.ll_status:
                setSelection(1);
                break;
        }

    }

    /**
     * Uses a new KiipFragmentCompat on each call, sets the Kiip user id from prefs, and registers
     * this activity for onContent. It then saves the "gift_box" moment; a non-null result is
     * passed with the fragment to deliverKiipResult. Any exception, along with onFailed, is
     * swallowed so the tab switch in onClick still happens.
     */
    private void loadKiipGift() {
        try {

            final KiipFragmentCompat kiipFragment = new KiipFragmentCompat();

            KiipManager.getInstance().setUserId(new PrefsHelper(this).getString("user_id"));

            KiipManager.getInstance().setOnContentListener(this);
            KiipManager.getInstance().saveMoment("gift_box", new KiipManager.Callback() {
                @Override
                public void onFinished(KiipManager kiipManager, KiipResult kiipResult) {
                    if (kiipResult != null) {
                        deliverKiipResult(kiipResult, kiipFragment);
                    }
                }

                @Override
                public void onFailed(KiipManager kiipManager, Exception e) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows the selected "_s" icon for the chosen tab and the plain icon for the other three, then
     * moves the pager. A position outside 0 to 3 changes nothing.
     */
    private void setSelection(int position){
        switch (position){
            case 0:
                binding.imgHome.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.play_s));
                binding.imgStatus.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.status));
                binding.imgInvite.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.invite));
                binding.imgSetting.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.setting));
                binding.viewPager.setCurrentItem(0);
                break;
            case 1:
                binding.imgStatus.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.status_s));
                binding.imgHome.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.play));
                binding.imgInvite.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.invite));
                binding.imgSetting.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.setting));
                binding.viewPager.setCurrentItem(1);
                break;
            case 2:
                binding.imgInvite.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.invite_s));
                binding.imgStatus.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.status));
                binding.imgHome.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.play));
                binding.imgSetting.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.setting));
                binding.viewPager.setCurrentItem(2);
                break;
            case 3:
                binding.imgSetting.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.setting_s));
                binding.imgStatus.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.status));
                binding.imgHome.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.play));
                binding.imgInvite.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.invite));
                binding.viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Sends a request with no parameters and does nothing with either the result or a failure.
     */
    private void loadAppConfig(){
        HashMap<String, String> hashMap = new HashMap<>();

        ApiClient apiClient = new ApiClient();
        apiClient.request(this, 100010, hashMap, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {

            }
        });
    }

    /**
     * Creates a fresh fragment whenever the pager asks for one; with getCount fixed at 4,
     * positions 0 to 3 always hit a case, so the null default is not reached by the pager.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter{

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return new CategoryFragment();
                case 1:
                    return new CategoryStatusFragment();
                case 2:
                    return new InviteFragment();
                case 3:
                    return new SettingFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses still pop fragment back-stack entries normally; only at the root is the
        // exit dialog shown in place of closing.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showExitDialog(this, "Are you sure you want to exit?");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onContent(String content, int quantity, String transactionId, String signature) {

    }

    /**
     * Builds a borderless, transparent, half-dimmed dialog that cannot be cancelled, so it closes
     * only through its two buttons. It loads a native ad into nativeFrame and logs any exception
     * from that, so the dialog is still shown. Its width fills the screen and its height wraps the
     * content.
     */
    private void showExitDialog(Context context, String message) {
        final Dialog exitDialog = new Dialog(context);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        exitDialog.getWindow().getAttributes().dimAmount = 0.5f;
        exitDialog.setCancelable(false);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.app_exit_dialog, null);
        DialogBinding dialogBinding = DataBindingUtil.bind(dialogView);
        dialogBinding.txtTitle.setText(message);
        dialogBinding.txtTitle.setTextColor(ResourceCompat.getColor(context, R.color.white));

        try{
            AdLoader2.loadFacebookNative(dialogBinding.nativeFrame, context);
        }catch (Exception e){
            e.printStackTrace();
        }

        dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        dialogBinding.btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating so it is not left attached to an
                // activity that is about to finish.
                exitDialog.dismiss();
                openExitActivity();
            }
        });

        exitDialog.setContentView(dialogView);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.show();
    }

    /**
     * When AdLoader2 calls open() on the listener, this waits 300 ms, then starts ExitActivity and
     * finishes MainActivity so back does not return to it.
     */
    private void openExitActivity(){
        AdLoader2.showInterstitialAd(this, new AdLoader2.AdCloseListener() {
            @Override
            public void open() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MainActivity.this, ExitActivity.class));
                        finish();
                    }
                }, 300);

            }
        });
    }

    /**
     * Parses data.ads_id (banner, fullscreen, video, native), data.update (version, message, skip,
     * link) and data.how_it_work into prefs. A missing key throws JSONException at that point, so
     * keys written before it stay stored and later ones keep their old values.
     */
    public void fetchRemoteConfig() {
        HashMap<String, String> hashMap = new HashMap<>();

        ApiClient apiClient = new ApiClient();
        apiClient.request(this, 100028, hashMap, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("loginAPICall", "onLoaded : " + result.toString());

                try {

                    JSONObject object = new JSONObject(result.toString());
                    JSONObject objectData = object.getJSONObject("data");

                    JSONObject objectAdIds = objectData.getJSONObject("ads_id");
                    prefs.setString(AppConstants.bannerIdKey, objectAdIds.getString("banner"));
                    prefs.setString(AppConstants.fullScreenKey, objectAdIds.getString("fullscreen"));
                    prefs.setString(AppConstants.rewardVideoKey, objectAdIds.getString("video"));
                    prefs.setString(AppConstants.nativeKey, objectAdIds.getString("native"));

                    JSONObject objectUpdate = objectData.getJSONObject("update");
                    // This stored version is what onCreate compares with the installed versionCode
                    // on the next check.
                    prefs.setInt(AppConstants.currentVersionKey, objectUpdate.getInt("version"));
                    prefs.setString(AppConstants.messageUpdateKey, objectUpdate.getString("message"));
                    prefs.setString(AppConstants.skipUpdateKey, objectUpdate.getString("skip"));
                    prefs.setString(AppConstants.updateLinkKey, objectUpdate.getString("link"));

                    prefs.setString(AppConstants.howItWorkKey, objectData.getString("how_it_work"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Object error) {
                Log.d("loginAPICall", "onFailed : " + error.toString());

            }
        });

    }


    /**
     * Offers an Update button that opens updateLink in a viewer. When skipValue is "0" the dialog
     * gets no Cancel button and cannot be cancelled, so Update is its only button. Any other
     * value, such as "1", adds a Cancel button.
     */
    public void showUpdateDialog(String message, String skipValue, String updateLink) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("New Update Available");

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)));

                    }
                });

        if (skipValue.equals("0")) {
            alertDialogBuilder.setCancelable(false);
        } else {
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

}
