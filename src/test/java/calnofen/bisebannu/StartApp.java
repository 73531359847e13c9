/*
 * Walks the visitor menu under Robolectric. It clicks each tile, builds the activity named by the
 * recorded intent and prints that screen's loaded entries, then prints the verification screen's
 * years and exam types. items waits for an adapter view to fill and joins its entries one per
 * indented line.
 */
package calnofen.bisebannu;

import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;

import org.junit.Test;

// The app's start, kept out of the test run: both launchers under Robolectric with the board stand-in up,
// printing what each first screen shows, and each screen that the visitor menu opens with its entries
public class StartApp extends BoardRun {
    static String items(AdapterView<?> view) throws Exception {
        // Waits for at least one entry; a view that stays empty is printed with no entries once
        // await gives up after about five seconds.
        await(() -> view.getCount() > 0);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < view.getCount(); i++) {
            items.append("\n    ").append(view.getItemAtPosition(i));
        }
        return items.toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        VisitorActivity visitor = buildActivity(VisitorActivity.class).setup().get();
        GridView grid = visitor.findViewById(R.id.gridViewList);
        System.out.println("VisitorActivity menu:" + items(grid));
        for (int i = 0; i < grid.getCount(); i++) {
            // The position is also passed as the row id; the click makes the visitor activity
            // record an intent that getNextStartedActivity then takes.
            grid.performItemClick(null, i, i);
            Intent intent = shadowOf(visitor).getNextStartedActivity();
            Activity screen = buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            // Tile 0 opens the result screen, whose entries are in its exam spinner; every other
            // tile opens a board list screen with listViewBoard.
            AdapterView<?> list = screen.findViewById(i == 0 ? R.id.spinnerExamType : R.id.listViewBoard);
            System.out.println(grid.getItemAtPosition(i) + " opens " + screen.getLocalClassName() + ":" + items(list));
        }
        VerificationActivity verification = buildActivity(VerificationActivity.class).setup().get();
        System.out.println("VerificationActivity years:" + items(verification.findViewById(R.id.spinnerYearVeri))
                + "\n  exam types:" + items(verification.findViewById(R.id.spinnerExamTypeVeri)));
    }
}
