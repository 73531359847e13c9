/*
 * Drives the result screen against the board server started by BoardRun. askResult fills the exam
 * spinner and the roll number and clicks the result button. Each test then checks either the
 * result dialog's fields or the toast text.
 */
package calnofen.bisebannu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Robolectric.buildActivity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResultTest extends BoardRun {
    ResultActivity activity;

    // Opens the result screen, waits for the exam list, picks an exam and asks for a roll number's result
    void askResult(int exam, String rollNo) throws Exception {
        activity = buildActivity(ResultActivity.class).setup().get();
        Spinner exams = activity.findViewById(R.id.spinnerExamType);
        // The exam list fills from a network response, so the selection waits until both items are
        // present.
        await(() -> exams.getCount() == 2);
        assertEquals("HSSC Annual 2026", exams.getItemAtPosition(1));
        exams.setSelection(exam);
        ((EditText) activity.findViewById(R.id.editTextRollNoResult)).setText(rollNo);
        activity.findViewById(R.id.buttonResult).performClick();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsInADialogThatItsButtonCloses() throws Exception {
        askResult(1, "200301");
        // The dialog appears only after the board answers, so the wait polls the latest dialog for
        // the marks view.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textMarks) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bilal Shah S/D of Akbar Shah", text(dialog, R.id.textNameFN));
        assertEquals("Marks :  388/1100", text(dialog, R.id.textMarks));
        assertEquals("Remarks : Fail", text(dialog, R.id.textRemarks));
        // Clicking the dialog's button with id buttonInstall must close it, as the isShowing check
        // asserts.
        dialog.findViewById(R.id.buttonInstall).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyRollNumberAsksForIt() throws Exception {
        askResult(0, "");
        // There is no wait here because this toast comes straight from the click, before any
        // request.
        assertEquals("Please fill roll number field.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rollNumberTheBoardDoesNotHoldIsNotFound() throws Exception {
        // Exam position 0 with this roll number matches no board entry, so the board answers
        // false; the expected toast shows that body appended after the message.
        askResult(0, "200301");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Student not found or Internet Connection problem false", ShadowToast.getTextOfLatestToast());
    }
}
