/*
 * Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry
 * serves: a dimmed layer over the activity with the builder's text laid over the target view. With
 * dismiss-on-touch set, a tap anywhere removes it.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final TextView contentView;
    private View target;
    private boolean dismissOnTouch;

    private MaterialShowcaseView(Context context) {
        super(context);
        setBackgroundColor(0xB3000000);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        addView(contentView);
        setOnClickListener(v -> {
            if (dismissOnTouch) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
    }

    /** Lays the text over the target, wherever the target now is in the window. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetAt = new int[2];
        int[] at = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(at);
        contentView.setTranslationX(targetAt[0] - at[0]);
        contentView.setTranslationY(targetAt[1] - at[1]);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcase;

        public Builder(Activity activity) {
            this.activity = activity;
            showcase = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcase.target = target;
            return this;
        }

        /** The text shown over the target. */
        public Builder setContentText(String text) {
            showcase.contentView.setText(text);
            return this;
        }

        /** Whether a tap removes the showcase. */
        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcase.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /**
         * An option of the real builder that takes no value; its callers do not show what it
         * changes, and this stand-in shows the same with or without it.
         */
        public Builder axD() {
            return this;
        }

        /** Shows the showcase over the activity. */
        public MaterialShowcaseView show() {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(showcase,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return showcase;
        }
    }
}
