/*
 * Lets the user pick a payout method for a withdrawal amount passed in the arguments, then opens
 * CashoutFragment with that amount and a type code. The amount must be supplied under "amount"
 * before the fragment is shown, because onCreateView reads it straight from getArguments. Pressing
 * cash-out waits for an interstitial ad to close, plus 350 ms, before adding the next fragment on
 * the back stack.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CashoutBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vilovideo.funnyclip.R;

@SuppressLint("SetTextI18n")
public class PaymentOptionFragment extends Fragment {

    /**
     * Withdrawal amount as text, read from the arguments and passed on unchanged.
     */
    private String amount;

    private CashoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_option, container, false);
        amount = getArguments().getString("amount");
        Log.d("PaymentOptionFragment", "amount : " + amount);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the back stack returns to whatever screen added this fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        binding.txtWithdrawAmount.setText("Withdraw amount : " + amount + " Coins");

        // A failure while loading the native ad is caught and printed, so the rest of the screen
        // still gets built.
        try {
            AdLoader2.loadFacebookNative(binding.frameAd, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.rlCashout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("amount", amount);
                // Type codes are Paytm "1", PayPal "2" and Bitcoin "3". The checks run Bitcoin,
                // then PayPal, then Paytm, so a later match overrides an earlier one. With none
                // checked, the type stays empty.
                String type = "";
                if (binding.rbBitcoin.isChecked()) {
                    type = "3";
                }
                if (binding.rbPaypal.isChecked()) {
                    type = "2";
                }
                if (binding.rbPaytm.isChecked()) {
                    type = "1";
                }
                bundle.putString("amount", amount);
                bundle.putString("type", type);

                final CashoutFragment cashoutFragment = new CashoutFragment();
                cashoutFragment.setArguments(bundle);
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                // Using add rather than replace keeps this fragment beneath the
                                // cash-out screen, and addToBackStack lets back return here.
                                transaction.add(R.id.frame_main, cashoutFragment);
                                transaction.addToBackStack(CashoutFragment.class.getName());
                                // Allowing state loss lets the delayed commit go through even if
                                // the activity saved its state during the wait.
                                transaction.commitAllowingStateLoss();
                            }
                        }, 350);
                    }
                });


            }
        });

    }
}
