/*
 * Checks three things: the visitor menu's seven tiles and the screen each opens, the date sheet
 * list's entries and link taps, and the toast shown when the board answers false.
 */
package calnofen.bisebannu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VisitorTest extends BoardRun {
    @Test
    public void menuShowsSevenTitlesAndOpensTheScreenEachNames() {
        VisitorActivity activity = buildActivity(VisitorActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridViewList);
        // Both arrays follow the menu order, so index i pairs a tile's title with the activity its
        // click must start.
        String[] titles = {"Result", "Date Sheet", "Notifications", "Model Papers", "Downloads", "History", "Contact"};
        Class<?>[] screens = {ResultActivity.class, DateSheetActivity.class, NotificationActivity.class,
                ModelPaperActivity.class, DownloadsActivity.class, HistoryActivity.class, ContactActivity.class};
        assertEquals(7, grid.getCount());
        for (int i = 0; i < 7; i++) {
            // getView renders the tile, so the check covers the text the grid shows and not only
            // the adapter's data.
            assertEquals(titles[i], ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
            grid.performItemClick(null, i, i);
            // getNextStartedActivity also removes the intent it returns, so each iteration sees
            // only the intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void listScreenShowsTheBoardEntriesAndOpensALink() throws Exception {
        DateSheetActivity activity = buildActivity(DateSheetActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listViewBoard);
        // The date sheet service yields three entries; the one at position 1 has a link and the
        // one at position 2 has none.
        await(() -> list.getCount() == 3);
        assertEquals("HSSC Annual 2026 date sheet", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://board.example/files/hssc_2026.pdf", intent.getDataString());
        shadowOf(list).performItemClick(2);
        // Position 2 has an empty link, so the tap starts nothing and no intent is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void falseFromTheBoardGivesAToast() throws Exception {
        // Points the board server at a data folder without the contacts list, so it answers false.
        // The finally block clears the property so later tests read the default data.
        System.setProperty("board.data", "target");
        try {
            buildActivity(ContactActivity.class).setup();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Nothing found or Internet Connection problem", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("board.data");
        }
    }
}
