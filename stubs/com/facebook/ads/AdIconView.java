/*
 * Stand-in for Facebook Audience Network's AdIconView: the place of a native ad's icon in the app's
 * layout; these stand-in ads have no icon, so it stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
