/*
 * Supplies the model papers service address to the board list screen.
 */
package calnofen.bisebannu;

public class ModelPaperActivity extends BoardListActivity {
    @Override
    String getUrl() {
        return "http://board.example/services/get_model_papers.php";
    }
}
