/*
 * Stand-in for Google Mobile Ads' MediaView: the place of an app-install ad's media in the app's
 * layout; the stand-in ads have no media, so it stays empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
