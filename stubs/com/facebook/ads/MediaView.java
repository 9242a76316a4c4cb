/*
 * Stand-in for Facebook Audience Network's MediaView: the place of a native ad's media in the
 * app's layout; these stand-in ads have no media, so it stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
