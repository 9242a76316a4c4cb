/*
 * Builds the profile and settings screen from values cached in prefs, refreshes the balance from
 * the server, and routes to wallet, plan, help, feedback, store and logout actions. onCreateView
 * creates prefs before setupViews and registers a fragment-lifecycle callback on the activity's
 * fragment manager, which redraws the balance from prefs when a WalletFragment detaches;
 * onDestroyView unregisters it. Several actions share one pattern: show an interstitial, wait 350
 * ms after it closes, check the fragment is still attached, then navigate. loadBalance writes the
 * fetched balance into prefs, which is the value that callback later reads.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageLoader;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ProfileBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.activity.HowItWorksActivity;
import com.app.jilo.activity.LoginActivity;
import com.app.jilo.activity.PLanActivityActivity;
import com.vilovideo.funnyclip.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends Fragment {

    private ProfileBinding binding;
    private PrefsHelper prefs;
    /**
     * Kept so the same instance can be unregistered in onDestroyView.
     */
    private FragmentManager.FragmentLifecycleCallbacks walletCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        prefs = new PrefsHelper(getActivity());
        setupViews();

        try {
            // Registered non-recursively (false), so it sees only fragments held directly by the
            // activity's manager, which is where WalletFragment is added.
            getActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(walletCallback = new FragmentManager.FragmentLifecycleCallbacks() {

                @Override
                public void onFragmentDetached(FragmentManager fm, Fragment f) {
                    super.onFragmentDetached(fm, f);
                    if (f instanceof WalletFragment) {
                        // Redraws from the cached user_balance rather than calling the server
                        // again.
                        binding.txtBalance.setText(prefs.getString("user_balance") + " Coins");
                    }
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdLoader2.loadBannerAd(getActivity(), binding.adView);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the callback from writing to this fragment's binding after its
        // view is destroyed.
        getActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(walletCallback);
    }

    private void setupViews() {
        // Loads the profile picture from the cached URL with the shared placeholder options.
        ImageLoader.with(getActivity()).load(prefs.getString("user_profile_pic"))
                .apply(AppConstants.placeholderOptions().build())
                .into(binding.profileImage);

        binding.txtName.setText(prefs.getString("user_name"));
        binding.txtEmail.setText(prefs.getString("user_email"));
        binding.txtBalance.setText("₹" + prefs.getString("user_balance"));
        // Tapping the balance fetches it again with a visible loading dialog. The automatic load
        // further down runs without one.
        binding.txtBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBalance(true);
            }
        });

        binding.llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                // The wallet is added over the frame_main container and put on the
                                // back stack. Going back detaches it, which fires the lifecycle
                                // callback registered in onCreateView.
                                transaction.add(R.id.frame_main, new WalletFragment());
                                transaction.addToBackStack(WalletFragment.class.getName());
                                transaction.commitAllowingStateLoss();
                            }
                        }, 350);
                    }
                });


            }
        });

        binding.rlPlanBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                startActivity(new Intent(getActivity(), PLanActivityActivity.class));
                            }
                        }, 350);
                    }
                });
            }
        });

        // Initial balance refresh, with no dialog.
        loadBalance(false);
        binding.llFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail("sampleclips@mail.example", "Feedback");
            }
        });
        binding.llSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail("support@sampleclips.example", "Support");
            }
        });

        binding.llHowItWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                // The how-it-works address comes from prefs under
                                // AppConstants.howItWorkKey and opens in whichever app handles
                                // ACTION_VIEW for it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString(AppConstants.howItWorkKey))));
                            }
                        }, 350);
                    }
                });

            }
        });

        binding.llFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                startActivity(new Intent(getActivity(), HowItWorksActivity.class));
                            }
                        }, 350);
                    }
                });

            }
        });

        binding.llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.llTNC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.llRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        binding.llUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored user data, opens login, and finishes the host activity so back
                // cannot return to this screen.
                prefs.clearPrefs(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        });
    }

    /**
     * Sends an ACTION_SEND of type text/html to one address, with the subject prefixed by the app
     * label. It scans the activities that accept this intent for one in the package
     * com.google.android.gm. If one is found, the intent targets that activity by class name;
     * otherwise the system chooses a handler.
     */
    private void sendEmail(String email, String subject) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        String emailApp = null;
        for (ResolveInfo info : getActivity().getPackageManager().queryIntentActivities(emailIntent, 0)) {
            if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                emailApp = info.activityInfo.name;
                // Stops at the first match with a non-empty class name. A match with an empty name
                // does not end the loop, but its value stays in emailApp unless a later match
                // replaces it.
                if (emailApp != null && !emailApp.isEmpty()) {
                    break;
                }
            }
        }
        // target Gmail directly only when it is installed
        if (emailApp != null) {
            emailIntent.setClassName("com.google.android.gm", emailApp);
        }
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{email});  //email address
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sample Clips App - " + subject);//subj
        startActivity(emailIntent);
    }

    private void openPlayStore() {
        // The market: scheme is tried first so that a store app handles it. If no activity
        // resolves it, the ActivityNotFoundException falls back to the web listing URL.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToGoogle = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store as a separate document and task, and keeps it out of this app's activity
        // history.
        goToGoogle.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToGoogle);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }

    }

    /**
     * Fetches the balance through ApiHelper.fetchData. The loading dialog is created on every call
     * but shown only when showDialog is true, and it is dismissed on both success and failure.
     */
    private void loadBalance(boolean showDialog) {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        if (showDialog) {
            dialog.show();
        }
        ApiHelper.fetchData(getActivity(), new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("getBalance", "onLoaded o " + result.toString());
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Only status "1" updates the text and stores both the balance and the
                    // withdraw values from data into prefs. A JSON parse error is caught and
                    // printed, leaving the old values in place.
                    if (jsonObject.getString("status").equals("1")) {
                        binding.txtBalance.setText(jsonObject.getJSONObject("data").getString("balance") + " Coins");
                        prefs.setString("user_balance", jsonObject.getJSONObject("data").getString("balance"));
                        prefs.setString("withdraw_balance", jsonObject.getJSONObject("data").getString("withdraw"));
                    }
                    jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                dialog.dismiss();
            }
        });
    }
}
