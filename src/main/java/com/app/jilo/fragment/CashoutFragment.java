/*
 * Withdrawal form that takes "amount" and "type" from its arguments, fits its labels and input
 * type to the chosen method, and sends the request. A submit tap checks the wallet field and calls
 * submitPaymentRequest. That call shows a loading dialog and hands the server reply to
 * showStatusDialog. On success, OK in that dialog pops the whole back stack through
 * popAllBackStack.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WithdrawBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeCardDialogBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.vilovideo.funnyclip.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CashoutFragment extends Fragment {

    /**
     * Set in onCreateView before setupView runs; the click listeners and submitPaymentRequest read
     * fields through it.
     */
    WithdrawBinding binding;
    /**
     * Both come from the arguments and go into the request unchanged. type is "1", "2" or "3",
     * which select paytm, paypal and bitcoin.
     */
    private String amount, type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cashout, container, false);
        // The arguments must be set and must hold "type", since setupView calls equals on it.
        amount = getArguments().getString("amount");
        type = getArguments().getString("type");
        Log.d("CashoutFragment", "amount : " + amount + " type : " + type);
        setupView();
        return binding.getRoot();
    }

    private void setupView() {

        // The three checks are separate. A type other than "1" to "3" leaves the layout's own
        // image, label and input type in place.
        if(type.equals("1")){
            binding.ivWithdrawType.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.paytm));
            binding.txtWithType.setText("Enter paytm wallet number");
            binding.edtWalletDetail.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        if(type.equals("2")){
            binding.ivWithdrawType.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.paypal));
            binding.txtWithType.setText("Enter paypal wallet address");
            binding.edtWalletDetail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if(type.equals("3")){
            binding.ivWithdrawType.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.bitcoin));
            binding.txtWithType.setText("Enter bitcoin wallet address");
            binding.edtWalletDetail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // The " Coins" suffix is only for display; the request sends the raw amount field, not
        // this text.
        binding.edtAmount.setText(amount + " Coins");

        binding.rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input counts as empty. With an unknown type no message is shown
                // and nothing is sent.
                if (binding.edtWalletDetail.getText().toString().trim().equals("")) {
                    if(type.equals("1")){
                        Snackbar.make(binding.getRoot(), "Please enter paytm wallet number", Snackbar.LENGTH_LONG).show();
                    }
                    if(type.equals("2")){
                        Snackbar.make(binding.getRoot(), "Please enter paypal wallet address", Snackbar.LENGTH_LONG).show();
                    }
                    if(type.equals("3")){
                        Snackbar.make(binding.getRoot(), "Please enter bitcoin wallet address", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    submitPaymentRequest();
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops one entry, returning to the screen that opened this form.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // An ad failure is caught and printed so the form still works.
        try {
            AdLoader2.loadFacebookNative(binding.frameAd, getActivity());
        } catch (Exception e){
           e.printStackTrace();
        }
    }

    private void submitPaymentRequest(){
        // Dismissed in both callbacks before the activity check, so it closes even when the
        // fragment has gone.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        loadingDialog.show();
        // method carries the type code and detail carries the trimmed wallet entry.
        HashMap<String, String> request = new HashMap<>();
        request.put("method",type);
        request.put("amount",amount);
        request.put("detail",binding.edtWalletDetail.getText().toString().trim());
        new ApiClient().request(getActivity(), 100021, request, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                loadingDialog.dismiss();
                Log.d("makePaymentRequest", "onLoaded : " + result.toString());
                // A detached fragment has no context for the dialog, so the result is only logged.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Only status "1" counts as success. A missing "status" or "msg" throws
                    // JSONException, which is logged and shown as a failed request.
                    if(jsonObject.getString("status").equals("1")) {
                        showStatusDialog(jsonObject.getString("msg"),getActivity(), true);
                    } else {
                        showStatusDialog(jsonObject.getString("msg"),getActivity(), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON gets the same message as a network failure.
                    showStatusDialog("Withdrawal request failed, please try again", getActivity(), false);
                }
            }
            @Override
            public void onFailed(Object error) {
                loadingDialog.dismiss();
                Log.d("makePaymentRequest", "onFailed : " + error.toString());
                if (getActivity() == null) return;
                showStatusDialog("Withdrawal request failed, please try again", getActivity(), false);
            }
        });
    }

    private void popAllBackStack(){
        // The count is read once because popBackStack is asynchronous. The count does not drop
        // until the queued pops run, so with 3 entries the loop queues 3 pops and clears the
        // stack.
        int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        for(int i=0;i<count;i++){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Shows the message in a dialog that cannot be cancelled, so OK must be tapped. On
     * success OK empties the back stack. On failure it only closes.
     */
    public void showStatusDialog(String message, Context context, final boolean isSuccess) {

        final Dialog statusDialog = new Dialog(context);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window lets the layout's own background show, and dimAmount 0.5
        // half-darkens the screen behind it.
        statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        statusDialog.getWindow().getAttributes().dimAmount = 0.5f;
        statusDialog.setCancelable(false);
        statusDialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;

        // Inflated with no parent; setLayout near the end gives the window full width and content
        // height.
        View statusView = LayoutInflater.from(context).inflate(R.layout.withdraw_status_dialog, null);
        NativeCardDialogBinding statusBinding = DataBindingUtil.bind(statusView);
        statusBinding.txtTitle.setText(message);
        statusBinding.txtTitle.setTextColor(ResourceCompat.getColor(context,R.color.white));

        try {
            // Uses the context passed in rather than getActivity(), so the ad loads into the
            // dialog's frame.
            AdLoader2.loadFacebookNative(statusBinding.nativeFrame, context);
        } catch (Exception e){
            e.printStackTrace();
        }

        statusBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusDialog.dismiss();
                if(isSuccess) {
                    // Runs getActivity(), so the fragment must still be attached when OK is
                    // tapped.
                    popAllBackStack();
                }
            }
        });

        statusDialog.setContentView(statusView);
        // Called after setContentView so the window size is set on the dialog that is about to
        // show.
        statusDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusDialog.show();
    }
}
