/*
 * Supplies the date sheets service address to the board list screen.
 */
package calnofen.bisebannu;

public class DateSheetActivity extends BoardListActivity {
    @Override
    String getUrl() {
        return "http://board.example/services/get_date_sheets.php";
    }
}
