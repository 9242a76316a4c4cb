/*
 * Shows the activity_how_it_work layout through data binding and closes itself when the back image
 * is tapped; it keeps no state and loads nothing.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HowItWorkBinding;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.vilovideo.funnyclip.R;

/**
 * The FAQ screen that the settings tab opens; back closes it.
 */
public class HowItWorksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HowItWorkBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_how_it_work);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns the user to the screen that started this one; nothing is saved
                // or handed back.
                finish();
            }
        });
    }
}
