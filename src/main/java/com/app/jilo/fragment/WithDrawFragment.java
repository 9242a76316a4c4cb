/*
 * Lets the user enter a withdrawal amount and passes it on to PaymentOptionFragment. setupViews
 * shows the balance cached under user_balance, wires the submit and back buttons, and loads a
 * native ad into frameAd. A blank amount shows a Snackbar. Otherwise the entered text goes into
 * the new fragment's arguments under "amount", and that fragment is added once AdLoader2 calls
 * open() and a further 350 ms have passed.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WithdrawBinding2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vilovideo.funnyclip.R;

public class WithDrawFragment extends Fragment {
    private WithdrawBinding2 binding;
    private PrefsHelper preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw, container, false);
        preferences = new PrefsHelper(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {

        // Shows the value as cached by WalletFragment's balance load; it is not refreshed here.
        binding.txtBalance.setText(preferences.getString("user_balance") + " Coins");

        binding.rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming applies only to this check, so "   " is rejected, while " 50 " is
                // passed on untrimmed; nothing here checks that the text is numeric.
                if (binding.edtAmount.getText().toString().trim().length() > 0) {
                    // The fragment and its arguments are built at click time, so the amount is
                    // captured before the ad and any edits made during it.
                    final PaymentOptionFragment paymentFragment = new PaymentOptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", binding.edtAmount.getText().toString());
                    paymentFragment.setArguments(bundle);

                    AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                        @Override
                        public void open() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the transaction if the fragment lost its activity
                                    // during the delay.
                                    if (getActivity() == null) return;
                                    FragmentTransaction transaction = getActivity()
                                            .getSupportFragmentManager()
                                            .beginTransaction();
                                    transaction
                                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                                                    R.anim.back_slide_in, R.anim.back_slide_out);
                                    transaction.add(R.id.frame_main, paymentFragment);
                                    transaction.addToBackStack(PaymentOptionFragment.class.getName());
                                    // Commits even if the activity saved its state during the
                                    // delay, where commit() would throw.
                                    transaction
                                            .commitAllowingStateLoss();
                                }
                            }, 350);
                        }
                    });

                } else {
                    Snackbar.make(binding.getRoot(), "Please enter amount", Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        });

        binding.ivBack
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to the screen below, which for this flow is the wallet.
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });

       try {
           // Ad loading errors are only printed, so the screen still works with an empty frameAd.
           AdLoader2.loadFacebookNative(binding.frameAd,getActivity());
       }catch (Exception e){
           e.printStackTrace();
       }
    }

}
