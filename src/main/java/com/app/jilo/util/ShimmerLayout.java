package com.app.jilo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container that stands over content while it loads; screens hide it once they have it.
 */
public class ShimmerLayout extends FrameLayout {
    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
