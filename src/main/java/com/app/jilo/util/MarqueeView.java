/*
 * Builds one single-line TextView per message and flips between them every 3 seconds.
 */
package com.app.jilo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows the given messages one at a time, in turn.
 */
public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<String> messages) {
        // Stopping and clearing first lets a later call replace the old messages instead of adding
        // to them.
        stopFlipping();
        removeAllViews();
        for (String message : messages) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setText(message);
            addView(textView);
        }
        // With zero or one message there is nothing to rotate, so flipping stays off.
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}
