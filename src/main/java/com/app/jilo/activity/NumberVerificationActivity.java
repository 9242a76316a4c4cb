/*
 * Collects a phone number and referral code, checks them locally, and posts them to the server.
 * Status "1" moves on to YtViewActivity; otherwise the server's "msg" text is shown in a dialog.
 * The screen also shows a native ad and a referral-code hint dialog. When an Account Kit login
 * result comes back with its request code, it fetches the account's phone number and writes it
 * into the number field.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.vilovideo.funnyclip.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberVerificationActivity extends AppCompatActivity {

    /**
     * onActivityResult compares incoming results with this code; other request codes are passed
     * straight to super.
     */
    public static int ACCOUNT_KIT_REQUEST_CODE = 1;

    private PrefsHelper prefs;
    private ReferralBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_number_verification);

        prefs = new PrefsHelper(this);
        setupListeners();
    }

    private void setupListeners(){
        // The request is sent only after isValid passes; a failing check shows its own message and
        // sends nothing.
        binding.rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid()){
                    verifyNumber();
                }
            }
        });

        try{
            // Ad loading errors are caught and logged so the listeners below are still attached.
            AdLoader2.loadFacebookNative(binding.frameAd, this);
        }catch (Exception e){
            e.printStackTrace();
        }

        binding.txtReferralClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed hint text containing a referral code in the same dialog style used
                // for server messages.
                DialogUtils.showWithdrawStatusDialog("Use below referral code \n 1111", NumberVerificationActivity.this);
            }
        });

    }

    @SuppressLint("LongLogTag")
    private void verifyNumber(){

        // Shown before the request and dismissed first in both callbacks, so it closes whatever
        // the outcome.
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.SportDialog);
        loadingDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        // Both fields are trimmed before sending, matching the trimmed values that isValid
        // checked.
        hashMap.put("phone", binding.edtNumber.getText().toString().trim());
        hashMap.put("code", binding.edtReferral.getText().toString().trim());

        ApiClient apiClient = new ApiClient();
        apiClient.request(this, 10002, hashMap, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                loadingDialog.dismiss();
                Log.d("NumberVerificationActivity", "onLoaded : " + result.toString());

                try {
                    JSONObject object = new JSONObject(result.toString());
                    // On status "1" the activity finishes after starting YtViewActivity, so back
                    // does not return here. Other statuses show the server's "msg"; a
                    // JSONException only logs.
                    if(object.getString("status").equals("1")){
                        startActivity(new Intent(NumberVerificationActivity.this, YtViewActivity.class));
                        finish();
                    }else {
                        String message = object.getString("msg");
                        DialogUtils.showWithdrawStatusDialog(message+"", NumberVerificationActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                loadingDialog.dismiss();
                try {
                    // The error object is read as JSON with a "msg" field; if parsing or the
                    // lookup fails, nothing is shown and it is only logged.
                    JSONObject object = new JSONObject(error.toString());
                    String message = object.getString("msg");

                    DialogUtils.showWithdrawStatusDialog(message+"", NumberVerificationActivity.this);
                }catch (Exception e){
                    e.printStackTrace();
                }


                Log.d("NumberVerificationActivity", "onFailed : " + error.toString());

            }
        });

    }


    /**
     * Checks in order and stops at the first failure, showing one message: an empty number gives a
     * toast, and a trimmed number shorter than 10 characters gives a toast with focus. For
     * example, "98765" has length 5 and is rejected. An empty referral code puts an error on that
     * field. Only when all three pass does it return true.
     */
    private boolean isValid(){
        if(binding.edtNumber.getText().toString().trim().equals("")){
            Toast.makeText(this, "Please enter verify number", Toast.LENGTH_LONG).show();
        }else if(binding.edtNumber.getText().toString().trim().length() < 10){

            binding.edtNumber.requestFocus();
            Toast.makeText(this, "Please enter valid number", Toast.LENGTH_LONG).show();
        } else if(binding.edtReferral.getText().toString().trim().equals("")){
            binding.edtReferral.requestFocus();
            binding.edtReferral.setError("Please enter referrer code");
        }
        else return true;

        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == ACCOUNT_KIT_REQUEST_CODE) { // confirm that this response matches your request
            // Continues only when the login had no error and was not cancelled. It then fetches
            // the phone when an access token is present and shows a toast when it is not. Errors
            // and cancellations show nothing.
            AccountKitLoginResult loginResult = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
            if (loginResult.getError() == null && !loginResult.wasCancelled()) {
                if (loginResult.getAccessToken() != null) {
                    fetchAccountKitPhone();
                } else {// Surface the result to your user in an appropriate way.
                    Toast.makeText(NumberVerificationActivity.this, "Error in Getting Number Please Try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // super is called for every request code, including after handling this one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the current Account Kit account without blocking. On success its raw phone number
     * replaces the text in edtNumber, and errors are ignored. The field still has to pass isValid
     * before anything is sent.
     */
    private void fetchAccountKitPhone() {
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(final Account account) {
                setPhoneFromAccount(account);
            }

            @Override
            public void onError(final AccountKitError error) {

            }

            public void setPhoneFromAccount(Account account) {
                account.getId();
                PhoneNumber phoneNumber = account.getPhoneNumber();
                String phoneNumberString = phoneNumber.getRawPhoneNumber();

                binding.edtNumber.setText(phoneNumberString);
            }
        });
    }

}
