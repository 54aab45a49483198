package garnovo.muslimspeakers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.BackendServer;
import utilities.ServerURLS;
import utilities.Util;

/** Starts the backend replacement once, points the app at it and begins each test as a guest. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static BackendServer backend;

    @Before
    public void pointAtBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer(0, "stubs/backend/talks.json");
        }
        ServerURLS.serverName = "http://localhost:" + backend.getPort() + "/";
        Util.UserName = Util.UserID = Util.UserEmail = Util.UserProfileImage = "motta";
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
