/*
 * Loads a native ad into the frame and wires two taps. The card builds a store link that carries
 * the stored user_id as referrer and opens a share chooser. Next moves on to MainActivity and
 * finishes this screen.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SubscribeBinding;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.vilovideo.funnyclip.R;

/**
 * The last onboarding step: the card shares the app with the user's referral code, Next opens the
 * main screen.
 */
public class ShareActivity extends AppCompatActivity {
    private SubscribeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_view);
        try {
            // Any exception from loading the ad is printed and ignored, so the screen still works
            // without an ad.
            AdLoader2.loadFacebookNative(binding.nativeFrame, ShareActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.cardSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time, not at start. With id 1111, the shared text is the
                // code line, a blank line, then the details link ending in &referrer=1111.
                String userId = new PrefsHelper(ShareActivity.this).getString("user_id");
                Uri referralLink = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .buildUpon().appendQueryParameter("referrer", userId).build();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Use my refer code :" + userId + "\n\n" + referralLink);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
        binding.txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShareActivity.this, MainActivity.class));
                // Finishing keeps this step off the back stack.
                finish();
            }
        });
    }
}
