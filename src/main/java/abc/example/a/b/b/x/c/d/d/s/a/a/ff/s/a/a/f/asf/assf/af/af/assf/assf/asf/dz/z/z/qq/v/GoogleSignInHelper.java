/*
 * Runs Google sign-in for a FragmentActivity. Construction builds an auto-managed GoogleApiClient
 * with the default sign-in options plus email. signIn connects the client and starts the sign-in
 * activity with request code 9001. The host must pass its onActivityResult here, where that code
 * is recognized and the listener receives the account on success or the status on failure.
 * Connection failures and sign-out results also go to the listener, which must be set before any
 * of them arrive.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class GoogleSignInHelper implements GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "ro";
    private FragmentActivity activity;
    private GoogleSignInOptions signInOptions;
    private GoogleApiClient apiClient;

    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    private SignInListener listener;


    public interface SignInListener {
        void onSignInSuccess(GoogleSignInAccount account);

        void onSignInFailure(Status status);

        void onConnectionError(int errorCode, String errorMessage);
    }


    public GoogleSignInHelper(FragmentActivity activity) {
        this.activity = activity;
        buildClient();
    }

    private void buildClient() {
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client's connect and disconnect to the activity's lifecycle
        // and reports unresolved connection failures to this object's onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        listener.onConnectionError(connectionResult.getErrorCode(), connectionResult.getErrorMessage());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host can forward every result here.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                listener.onSignInSuccess(account);
            } else {
               listener.onSignInFailure(result.getStatus());
            }
        }
    }

    public void signIn() {
        apiClient.connect();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        activity.startActivityForResult(signInIntent, 9001);
    }

    /**
     * The sign-out status, successful or not, reaches the listener through onSignInFailure. The
     * cast assumes the result is a Status.
     */
    public void signOut() {
        Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(
                new ResultCallback<Result>() {
                    @Override
                    public void onResult(Result result) {
                        handleSignOutResult((Status) result);
                    }

                    public void handleSignOutResult(Status status) {
                        listener.onSignInFailure(status);
                    }
                });
    }
}
