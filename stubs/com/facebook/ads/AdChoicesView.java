/*
 * Stand-in for Facebook Audience Network's AdChoicesView: the "AdChoices" mark shown with a native
 * ad, here as plain text.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
