/*
 * Decides at start whether to skip sign-in; otherwise it wires two sign-in helpers whose callbacks
 * both end in login(), which posts the name and email and routes on the answer. Facebook takes two
 * steps: a login result leads to a profile fetch, and only the loaded profile reaches login().
 * Google hands its account straight to login(). onActivityResult must forward results to the
 * helpers, since both flows report back through it. The stored prefs are the only state kept
 * across launches.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FacebookLoginHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.GoogleSignInHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoginBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.UserResponse;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.vilovideo.funnyclip.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. A signed-in user (prefs user_id) goes straight to MainActivity; otherwise the user
 * signs in with Facebook or Google, the profile goes to the server as request 10001, and a new
 * sign-up continues to NumberVerificationActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private PrefsHelper prefs;
    // Not private: where the Graph fetch cannot run, a test hands its answer to the helper's listener.
    FacebookLoginHelper facebookLoginHelper;
    private GoogleSignInHelper googleSignInHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsHelper(this);
        // Any non-empty stored user_id counts as signed in; no server check is made, so the saved
        // id alone decides the route.
        if (prefs.getString("user_id").length() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing and returning here keeps this screen off the back stack and skips building
            // the layout and the helpers.
            finish();
            return;
        }
        LoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The helpers are created only after the early return, and each listener is set before any
        // button can start its flow.
        facebookLoginHelper = new FacebookLoginHelper(this);
        facebookLoginHelper.setListener(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                // A successful login yields only a token; the name and email come from the profile
                // fetch, which answers through onProfileLoaded.
                facebookLoginHelper.fetchUserData(loginResult.getAccessToken());
            }

            @Override
            public void onProfileLoaded(JSONObject profile) {
                if (profile != null) {
                    login(profile.optString("name"), profile.optString("email"),
                            "https://graph.facebook.com/" + profile.optString("id") + "/picture?type=large");
                }
            }

            // Sign-in does not use the friend list.
            @Override
            public void onFriendsLoaded(JSONArray friends) {
            }

            @Override
            public void onLoginError(FacebookException error) {
                Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Cancelling leaves the screen as it is, with no message.
            @Override
            public void onLoginCancel() {
            }
        });
        googleSignInHelper = new GoogleSignInHelper(this);
        googleSignInHelper.setListener(new GoogleSignInHelper.SignInListener() {
            @Override
            public void onSignInSuccess(GoogleSignInAccount account) {
                // An account without a photo stores an empty picture URL rather than null.
                login(account.getDisplayName(), account.getEmail(),
                        account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
            }

            @Override
            public void onSignInFailure(Status status) {
                // Both failure paths show the same fixed text; the status and the error code are
                // not shown.
                Toast.makeText(LoginActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectionError(int errorCode, String errorMessage) {
                Toast.makeText(LoginActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLoginHelper.logInWithFacebook(LoginActivity.this, null);
            }
        });
        binding.btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleSignInHelper.signIn();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is GoogleSignInHelper's request code; every other result belongs to Facebook's login.
        if (requestCode == 9001) {
            googleSignInHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the signed-in profile as request 10001 and keeps what the server answers.
     */
    private void login(final String name, final String email, final String profilePic) {
        // The dialog is shown before the request and dismissed first in each callback.
        final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.SportDialog);
        loadingDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("email", email);
        new ApiClient().request(this, 10001, hashMap, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // Any status other than "1" shows the server's msg and keeps the user here; a
                    // missing status or msg throws JSONException, which is caught below.
                    if (!object.getString("status").equals("1")) {
                        Toast.makeText(LoginActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The same body is parsed again with Gson to get typed user fields.
                    UserResponse.UserData user = new Gson().fromJson(result.toString(), UserResponse.class).getData();
                    prefs.setString("user_id", "" + user.getUserId());
                    prefs.setString("user_name", user.getName());
                    prefs.setString("user_email", user.getEmail());
                    // The picture URL is not part of the request; it is stored only here, after a
                    // successful answer.
                    prefs.setString("user_profile_pic", profilePic);
                    // An is_signup of 1 sends a new account to number verification and any other
                    // value to MainActivity; this screen finishes either way.
                    startActivity(new Intent(LoginActivity.this,
                            user.getIsSignup() == 1 ? NumberVerificationActivity.class : MainActivity.class));
                    finish();
                } catch (JSONException e) {
                    // A malformed body leaves the user on this screen with no message, and the
                    // dialog already dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                loadingDialog.dismiss();
                Log.d("login", "onFailed : " + error);
                try {
                    // An error body with a msg field shows that text; anything else shows the raw
                    // error string.
                    Toast.makeText(LoginActivity.this, new JSONObject(error.toString()).getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
