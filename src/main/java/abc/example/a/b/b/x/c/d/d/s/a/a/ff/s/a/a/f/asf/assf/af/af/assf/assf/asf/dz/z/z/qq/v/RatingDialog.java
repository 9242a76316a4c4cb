/*
 * The constructor builds the views from the Builder's values, then reacts to three inputs: a
 * rating change, the positive button and the negative button. The form flag, set by showForm,
 * decides what each button means. Every exit goes through close, which alone writes the KEY_DONE
 * flag through PrefsHelper. show() checks that flag before showing.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

/**
 * Asks for a star rating. A rating at or above the threshold opens the store page; a lower one
 * turns the dialog into a feedback form. The positive button closes it for now. The negative
 * button, the store page and a submitted form close it for good: it does not show again.
 */
public class RatingDialog extends Dialog {
    /**
     * Written only by close(true) and read only by show().
     */
    private static final String KEY_DONE = "rating_dialog_done";

    private final Builder builder;
    private final PrefsHelper prefs;
    private final ImageView icon;
    private final TextView title;
    private final RatingBar ratingBar;
    private final EditText formText;
    private final Button positive;
    private final Button negative;
    /**
     * False while the stars are shown and true after showForm. It flips the meaning of both
     * buttons and never goes back to false.
     */
    private boolean form;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        prefs = new PrefsHelper(builder.context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog);
        icon = findViewById(R.id.rating_icon);
        title = findViewById(R.id.rating_title);
        ratingBar = findViewById(R.id.rating_bar);
        formText = findViewById(R.id.rating_form_text);
        positive = findViewById(R.id.rating_positive);
        negative = findViewById(R.id.rating_negative);

        icon.setImageDrawable(builder.icon);
        title.setText(builder.title);
        // color() turns the Builder's resource ids into colour values. A colour setter left
        // uncalled leaves 0, which names no colour resource.
        title.setTextColor(color(builder.titleTextColor));
        // Tints the stars with the accent colour; SRC_ATOP keeps their shape and replaces only the
        // colour.
        ratingBar.getProgressDrawable().setColorFilter(color(builder.accentColor), PorterDuff.Mode.SRC_ATOP);
        positive.setText(builder.positiveButtonText);
        positive.setTextColor(color(builder.positiveButtonTextColor));
        negative.setText(builder.negativeButtonText);
        negative.setTextColor(color(builder.negativeButtonTextColor));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // fromUser is not checked, so any change of rating lands here. The int threshold
                // is compared with the float rating: with threshold 4, a rating of 4.0 opens the
                // store and closes the dialog for good, while 3.5 shows the form. A threshold left
                // at 0 sends every rating to the store.
                if (rating >= RatingDialog.this.builder.threshold) {
                    AppConstants.openUrl(getContext(), RatingDialog.this.builder.playStoreUrl);
                    close(true);
                } else {
                    showForm();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Not now" on the stars; "submit" on the form.
                close(form);
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Never" on the stars; "cancel" on the form.
                close(!form);
            }
        });
    }

    private void showForm() {
        // Set first so the buttons already carry their form meaning. The rating bar is then
        // hidden, so the user can no longer change the rating.
        form = true;
        icon.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);
        title.setText(builder.formTitle);
        formText.setHint(builder.formHint);
        formText.setVisibility(View.VISIBLE);
        positive.setText(builder.formSubmitText);
        // Only the positive text colour switches to the accent; the negative keeps
        // negativeButtonTextColor.
        positive.setTextColor(color(builder.accentColor));
        negative.setText(builder.formCancelText);
    }

    /**
     * forGood true sets KEY_DONE, after which show() does nothing. False only dismisses, so a
     * later show() call can still display the dialog.
     */
    private void close(boolean forGood) {
        if (forGood) {
            prefs.setBoolean(KEY_DONE, true);
        }
        dismiss();
    }

    private int color(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    @Override
    public void show() {
        // Skips super.show() once KEY_DONE is set, so callers can call show() every time without
        // checking.
        if (!prefs.getBoolean(KEY_DONE)) {
            super.show();
        }
    }

    /**
     * The colours are colour resource ids.
     */
    public static class Builder {
        private final Context context;
        private Drawable icon;
        /**
         * Compared with the star rating as a float; a rating equal to it counts as high.
         */
        private int threshold;
        private String title;
        private int titleTextColor;
        private String positiveButtonText;
        private String negativeButtonText;
        private int positiveButtonTextColor;
        private int negativeButtonTextColor;
        private String formTitle;
        private String formHint;
        private String formSubmitText;
        private String formCancelText;
        private int accentColor;
        private String playStoreUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder threshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder positiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder negativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder positiveButtonTextColor(int positiveButtonTextColor) {
            this.positiveButtonTextColor = positiveButtonTextColor;
            return this;
        }

        public Builder negativeButtonTextColor(int negativeButtonTextColor) {
            this.negativeButtonTextColor = negativeButtonTextColor;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String formSubmitText) {
            this.formSubmitText = formSubmitText;
            return this;
        }

        public Builder formCancelText(String formCancelText) {
            this.formCancelText = formCancelText;
            return this;
        }

        public Builder accentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder playStoreUrl(String playStoreUrl) {
            this.playStoreUrl = playStoreUrl;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
