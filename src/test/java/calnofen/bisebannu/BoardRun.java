package calnofen.bisebannu;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import board.BoardServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Runs the app under Robolectric with the board stand-in up
@RunWith(RobolectricTestRunner.class)
public abstract class BoardRun {
    @Before
    public void startBoard() throws Exception {
        // Runs before each test. A second start finds the port taken and keeps the running server.
        BoardServer.start();
    }

    // Volley answers on the main looper after its own threads: idle it until done, five seconds at most
    static void await(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms. A condition never met just ends the wait, and the assert that
        // follows reports it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
