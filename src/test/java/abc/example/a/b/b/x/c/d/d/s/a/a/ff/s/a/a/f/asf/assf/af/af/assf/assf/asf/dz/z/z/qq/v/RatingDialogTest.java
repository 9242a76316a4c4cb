package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.vilovideo.funnyclip";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Built as MainActivity builds it. */
    private RatingDialog show() {
        RatingDialog dialog = new RatingDialog.Builder(activity)
                .icon(ResourceCompat.getDrawable(activity, R.drawable.app_ico))
                .threshold(3)
                .title("How was your experience with us?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.grey_500)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .accentColor(R.color.colorPrimary)
                .playStoreUrl(STORE)
                .build();
        dialog.show();
        return dialog;
    }

    @Test
    public void aRatingAtTheThresholdOpensTheStoreAndTheDialogDoesNotComeBack() {
        RatingDialog dialog = show();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(3);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(show().isShowing());
    }

    @Test
    public void aRatingBelowTheThresholdTurnsTheDialogIntoTheFeedbackForm() {
        RatingDialog dialog = show();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(2);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        assertEquals("Submit Feedback", ((TextView) dialog.findViewById(R.id.rating_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rating_form_text).getVisibility());
        assertEquals("Submit", ((Button) dialog.findViewById(R.id.rating_positive)).getText().toString());
    }
}
