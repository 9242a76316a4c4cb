package com.app.jilo.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by MainActivity's exit dialog after the interstitial: it closes the app's task.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
