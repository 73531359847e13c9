/*
 * Supplies the history service address to the board list screen.
 */
package calnofen.bisebannu;

public class HistoryActivity extends BoardListActivity {
    @Override
    String getUrl() {
        return "http://board.example/services/get_history.php";
    }
}
