/*
 * Supplies the notifications service address to the board list screen.
 */
package calnofen.bisebannu;

public class NotificationActivity extends BoardListActivity {
    @Override
    String getUrl() {
        return "http://board.example/services/get_notifications.php";
    }
}
