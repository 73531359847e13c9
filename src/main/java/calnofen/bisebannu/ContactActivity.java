/*
 * Supplies the contacts service address to the board list screen.
 */
package calnofen.bisebannu;

public class ContactActivity extends BoardListActivity {
    @Override
    String getUrl() {
        return "http://board.example/services/get_contacts.php";
    }
}
