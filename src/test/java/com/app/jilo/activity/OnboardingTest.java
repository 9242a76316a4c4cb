/*
 * Each test starts with the stored user cleared and launches LoginActivity from the launch intent.
 * The sign-in SDKs' answers are injected: a Facebook profile through facebookLoginHelper's
 * listener, a Google account through receiveResult. next() awaits and consumes the next started
 * intent, so repeated calls return later starts in order. Later steps (verification, join, share)
 * are built directly instead of being reached through the earlier screens. The backend gives a new
 * user the id 1112, and 1111 is the known user and the hinted referral code.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jilo.AppRun;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.vilovideo.funnyclip.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher through sign-in, phone verification, the join and share steps, against the
 * backend replacement. The sign-in SDKs cannot reach their servers here: their answers are handed
 * to the app where the SDKs hand them.
 */
public class OnboardingTest extends AppRun {

    @Before
    public void signedOut() {
        // Blanking the stored user id before every test keeps LoginActivity on the sign-in
        // buttons.
        new PrefsHelper(app).setString("user_id", "");
    }

    private String next(Activity activity) throws Exception {
        // The one-element array lets the lambda hand back the intent it found, because a lambda
        // can only capture effectively final locals. getNextStartedActivity removes the intent it
        // returns, so it is kept at the first non-null read.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists or the latest one has no txt_title view, so callers
        // compare against null instead of catching an exception.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.txt_title);
        return title == null ? null : title.getText().toString();
    }

    private LoginActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** A new user signs in with Facebook; the profile goes where the Graph answer goes. */
    private LoginActivity signUp() throws Exception {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_facebook).performClick();
        assertEquals(FacebookActivity.class.getName(), next(login));
        // The profile JSON goes where the SDK's Graph answer would; the app then signs the user up
        // and opens number verification.
        login.facebookLoginHelper.listener.onProfileLoaded(
                new JSONObject().put("id", "42").put("name", "Ann").put("email", "ann@mail.example"));
        assertEquals(NumberVerificationActivity.class.getName(), next(login));
        return login;
    }

    @Test
    public void afterTwoFacebookTriesStoppedTrackingHearsNoProfileOrTokenChange() throws Exception {
        LoginActivity login = launch();
        // the trackers of earlier sign-in screens of this run hear every change too
        changeProfileAndToken("41");
        int others = ShadowLog.getLogsForTag("rn").size();
        login.findViewById(R.id.btn_facebook).performClick();
        login.findViewById(R.id.btn_facebook).performClick();
        login.facebookLoginHelper.stopTracking();
        changeProfileAndToken("42");
        assertEquals(2 * others, ShadowLog.getLogsForTag("rn").size());
    }

    private void changeProfileAndToken(String id) throws Exception {
        // idle(100) after each change lets the notifications of that change be delivered before
        // the next change and before the logs are counted.
        AccessToken.setCurrentAccessToken(new AccessToken("token" + id, "1234567890", id, null, null, null, null, null, null));
        idle(100);
        Profile.setCurrentProfile(new Profile(id, "Ann" + id, "M", "Lee", "Ann", Uri.parse("https://profile.example/" + id)));
        idle(100);
    }

    /**
     * The fields are filled after setup and before any submit click, so each test decides what
     * gets sent.
     */
    private NumberVerificationActivity verification(String number, String code) {
        NumberVerificationActivity verify = Robolectric.buildActivity(NumberVerificationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.edt_number)).setText(number);
        ((EditText) verify.findViewById(R.id.edt_referral)).setText(code);
        return verify;
    }

    @Test
    public void facebookSignUpKeepsTheUserAndOpensNumberVerification() throws Exception {
        LoginActivity login = signUp();
        PrefsHelper prefs = new PrefsHelper(app);
        // Besides 1112 from the backend, the picture URL is built from the profile id 42.
        assertEquals("1112 Ann ann@mail.example https://graph.facebook.com/42/picture?type=large",
                prefs.getString("user_id") + " " + prefs.getString("user_name") + " "
                        + prefs.getString("user_email") + " " + prefs.getString("user_profile_pic"));
        assertTrue(login.isFinishing());
    }

    /** Hands the Google account to the app as the SDK's sign-in screen returns it. */
    private static void googleSignIn(LoginActivity login, JSONObject account) throws Exception {
        login.findViewById(R.id.btn_google).performClick();
        // receiveResult returns the intent that login started as if the SDK's sign-in screen had
        // finished with RESULT_OK. put returns the same JSONObject, so the caller's account also
        // gains these three fields before it is serialized.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(
                "googleSignInAccount", GoogleSignInAccount.zaa(account.put("expirationTime", 0).put("obfuscatedIdentifier", "7").put("grantedScopes", new JSONArray()).toString())));
    }

    @Test
    public void googleSignInOfAKnownUserOpensMainAndTheNextStartSkipsLogin() throws Exception {
        LoginActivity login = launch();
        googleSignIn(login, new JSONObject().put("displayName", "No Mail"));
        // An account without an email is refused with a toast, and login stays open for another
        // try.
        idleUntil(() -> "Please sign in with an account that has an email address".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        googleSignIn(login, new JSONObject().put("email", "team@sampleclips.example").put("displayName", "Team"));
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("1111", new PrefsHelper(app).getString("user_id"));

        LoginActivity again = launch();
        // Read right after setup without waiting: a stored user makes LoginActivity start
        // MainActivity during setup itself.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theHintedReferralCodeVerifiesTheNumberAndOpensTheJoinStep() throws Exception {
        signUp();
        NumberVerificationActivity verify = verification("9876543210", "1111");
        verify.findViewById(R.id.txt_referral_click).performClick();
        // The hint dialog shows 1111, the code this test has already typed, so the submit below
        // uses the hinted code.
        assertEquals("Use below referral code \n 1111", dialogTitle());

        verify.findViewById(R.id.rl_submit).performClick();
        assertEquals(YtViewActivity.class.getName(), next(verify));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void anEmptyOrShortNumberOrCodeIsNotSentAndARefusedCodeShowsTheServersMessage() throws Exception {
        signUp();
        // The dialog count taken now proves that the three local rejections below open no dialog
        // and send nothing.
        int shown = ShadowDialog.getShownDialogs().size();
        NumberVerificationActivity verify = verification("", "1111");
        verify.findViewById(R.id.rl_submit).performClick();
        assertEquals("Please enter verify number", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.edt_number)).setText(" 123456789 ");
        verify.findViewById(R.id.rl_submit).performClick();
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        EditText code = verify.findViewById(R.id.edt_referral);
        ((EditText) verify.findViewById(R.id.edt_number)).setText("9876543210");
        code.setText(" ");
        verify.findViewById(R.id.rl_submit).performClick();
        // An empty code sets an error on the field instead of showing a toast.
        assertEquals("Please enter referrer code", code.getError().toString());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        code.setText("1112");
        verify.findViewById(R.id.rl_submit).performClick();
        // 1112 passes the local checks and is sent; the server refuses it, its message becomes the
        // dialog title, and no screen starts.
        idleUntil(() -> "Invalid referral code".equals(dialogTitle()));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void joinStepOpensTheChannelAndNextOpensTheShareStep() throws Exception {
        YtViewActivity join = Robolectric.buildActivity(YtViewActivity.class).setup().get();
        join.findViewById(R.id.card_subscribe).performClick();
        Intent link = shadowOf(join).getNextStartedActivity();
        // The subscribe card opens an ACTION_VIEW intent on the channel's invite link.
        assertEquals(Intent.ACTION_VIEW + " https://t.me/joinchat/EXAMPLE_INVITE_CODE", link.getAction() + " " + link.getDataString());
        join.findViewById(R.id.txt_next).performClick();
        assertEquals(ShareActivity.class.getName(), next(join));
        assertTrue(join.isFinishing());
    }

    @Test
    public void shareStepSharesTheReferralCodeAndNextOpensMain() throws Exception {
        // Set before the build, so the share text carries 1112 twice: as the code and as the
        // referrer parameter of the store link.
        new PrefsHelper(app).setString("user_id", "1112");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.card_subscribe).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT; the assertion message is the
        // text itself, so a failure prints it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Use my refer code :1112") && text.endsWith("id=com.vilovideo.funnyclip&referrer=1112"));
        share.findViewById(R.id.txt_next).performClick();
        assertEquals(MainActivity.class.getName(), next(share));
        assertTrue(share.isFinishing());
    }
}
