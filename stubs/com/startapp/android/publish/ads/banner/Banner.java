/*
 * Stand-in for StartApp's Banner (com.startapp.android.publish.ads.banner), which no registry
 * serves: a plain strip of text in the app's layout; the app gives it no listener.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
