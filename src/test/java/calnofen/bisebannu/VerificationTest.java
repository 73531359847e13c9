/*
 * Runs the verification screen against the board server. verify builds the screen, waits for the
 * spinners, selects a year and an exam, and clicks verify with a roll number. A match starts the
 * card activity, which the first test builds from the recorded intent and checks, photo included.
 * A miss gives a toast instead.
 */
package calnofen.bisebannu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VerificationTest extends BoardRun {
    VerificationActivity activity;

    // Opens the verification screen, waits for years and exam types, and verifies a roll number
    void verify(int year, int exam, String rollNo) throws Exception {
        activity = buildActivity(VerificationActivity.class).setup().get();
        Spinner years = activity.findViewById(R.id.spinnerYearVeri);
        Spinner exams = activity.findViewById(R.id.spinnerExamTypeVeri);
        // Both spinners fill from board responses, so the selections wait until the exam list
        // holds its two items.
        await(() -> exams.getCount() == 2);
        assertEquals("2025", years.getItemAtPosition(1));
        assertEquals("HSSC Annual", exams.getItemAtPosition(1));
        years.setSelection(year);
        exams.setSelection(exam);
        ((EditText) activity.findViewById(R.id.editTextRollNoVeri)).setText(rollNo);
        activity.findViewById(R.id.buttonVerif).performClick();
    }

    static String text(VerifiedRollNoActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiedRollNumberOpensTheCard() throws Exception {
        verify(1, 1, "200301");
        // peek leaves the intent queued, so getNextStartedActivity below can still take it to
        // build the card.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        VerifiedRollNoActivity card = buildActivity(VerifiedRollNoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ImageView photo = card.findViewById(R.id.imageViewStudent);
        // The photo arrives after the card is created, so the wait lasts until the image view
        // holds a decoded bitmap; the width check then confirms its size is 12.
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(12, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals("Bilal Shah", text(card, R.id.textStudentName));
        assertEquals("200301", text(card, R.id.textRoll_No));
        assertEquals("Akbar Shah", text(card, R.id.textFatherName));
        assertEquals("C-07", text(card, R.id.textCenterCode));
    }

    @Test
    public void rollNumberNotFoundGivesAToast() throws Exception {
        // Year position 0 with this roll number matches no entry, so the board answers not found,
        // and the expected toast shows that body after Remarks.
        verify(0, 1, "200301");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Student not found or Internet Connection problem! \nRemarks : not found", ShadowToast.getTextOfLatestToast());
    }
}
