/*
 * Wraps Facebook login for an activity. Construction initializes the SDK, activates app event
 * logging and logs the app's signing key hashes. logInWithFacebook starts a read-permission login,
 * routes success, cancel and error to the LoginCallback, and restarts the token and profile
 * trackers. The host must forward onActivityResult, which works only after logInWithFacebook has
 * created the callback manager. fetchUserData then requests the profile and friends in one
 * asynchronous batch and logs out when the batch completes, clearing the current access token once
 * the data is in.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookLoginHelper {
    /**
     * Every login and Graph callback reads this without a null check, so it must be set before
     * logInWithFacebook or fetchUserData.
     */
    public LoginCallback listener;

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private AccessToken accessToken;
    private ProfileTracker profileTracker;
    private static final String TAG = "rn";
    AppCompatActivity activity;

    public FacebookLoginHelper(AppCompatActivity activity) {
        this.activity = activity;
        FacebookSdk.sdkInitialize(activity);
        AppEventsLogger.activateApp(activity);
        printKeyHashes();
    }

    /**
     * The activity argument wins when not null, and the fragment is used only otherwise, so the
     * result returns to that component's onActivityResult. Both paths request public_profile and
     * email.
     */
    public void logInWithFacebook(AppCompatActivity activity, Fragment fragment) {
        callbackManager = CallbackManager.Factory.create();

        if (activity != null)
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        else
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));

        // Registering after the login call still catches the result, because the result arrives
        // only when onActivityResult passes it to this callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            @Override
            public void onCancel() {

                listener.onLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onLoginError(error);
            }

            public void handleLoginResult(LoginResult loginResult) {
                listener.onLoginSuccess(loginResult);
            }
        });
        startTracking();
    }

    /**
     * Computes a SHA digest of each signing certificate and logs it Base64-encoded under the
     * KeyHash tag. Lookup and digest failures are ignored.
     */
    private void printKeyHashes() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (
                PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * The profile request asks for id, name, gender and email, and the friends request asks only
     * for uid. Each request hands its own result to the listener.
     */
    public void fetchUserData(AccessToken accessToken) {
        Bundle parameters = new Bundle();
        GraphRequest meRequest = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,
                                            GraphResponse response) {
                        listener.onProfileLoaded(object);
                    }
                });

        parameters.putString("fields", "id,name,gender,email");
        meRequest.setParameters(parameters);

        GraphRequest friendsRequest = GraphRequest.newMyFriendsRequest(accessToken, new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray objects, GraphResponse response) {
                listener.onFriendsLoaded(objects);
            }
        });

        Bundle param = new Bundle();
        param.putString("fields", "uid");
        friendsRequest.setParameters(param);

        GraphRequestBatch batch = new GraphRequestBatch(meRequest, friendsRequest);
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
                // Runs once both requests finish, so logging out does not cut off either request.
                LoginManager.getInstance().logOut();
            }
        });
        batch.executeAsync();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is created only in logInWithFacebook, so that call must happen first.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both trackers begin on construction and only log changes; the ones of an earlier login stop.
     * accessToken holds the token current at this moment and is never updated later.
     */
    public void startTracking() {
        // Only the token tracker is checked because both trackers are created together below.
        if (accessTokenTracker != null)
            stopTracking();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
                // only token presence is logged, never the token itself
                Log.d(TAG, "onCurrentAccessTokenChanged : " + (oldAccessToken != null) + "\n"
                        + (currentAccessToken != null));
            }
        };
        accessToken = AccessToken.getCurrentAccessToken();

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {
                Log.d(TAG, "onCurrentProfileChanged : " + (oldProfile == null ? "" : oldProfile.toString()) + " : " + (currentProfile == null ? "" : currentProfile.toString()));
            }
        };
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Requires startTracking to have run, since both trackers are used without null checks.
     */
    public void stopTracking() {
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }


    /**
     * onLoginSuccess carries only the login result; profile and friends arrive later through
     * fetchUserData.
     */
    public interface LoginCallback {
        void onLoginSuccess(LoginResult loginResult);

        void onProfileLoaded(JSONObject profile);

        void onFriendsLoaded(JSONArray friends);

        void onLoginError(FacebookException error);

        void onLoginCancel();
    }
}
