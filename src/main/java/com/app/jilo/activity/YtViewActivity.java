/*
 * Shows a subscribe card with a native ad; tapping the card opens an external link in a viewer,
 * and tapping Next opens ShareActivity and closes this screen.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SubscribeCardBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.vilovideo.funnyclip.R;

public class YtViewActivity extends AppCompatActivity {
    private SubscribeCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yt_view);
        // Ad loading is wrapped so any exception it throws is logged and the screen still shows.
        try {
            AdLoader2.loadFacebookNative(binding.nativeFrame, YtViewActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.cardSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the link to whatever app handles ACTION_VIEW for it.
                Intent intentOpenLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE_CODE"));
                YtViewActivity.this.startActivity(intentOpenLink);

            }
        });
        binding.txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means back from ShareActivity does not return to this card.
                startActivity(new Intent(YtViewActivity.this, ShareActivity.class));
                finish();

            }
        });
    }
}
