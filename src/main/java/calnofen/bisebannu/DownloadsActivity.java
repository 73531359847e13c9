/*
 * Supplies the downloads service address to the board list screen.
 */
package calnofen.bisebannu;

public class DownloadsActivity extends BoardListActivity {
    @Override
    String getUrl() {
        return "http://board.example/services/get_downloads.php";
    }
}
