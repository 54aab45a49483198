/*
 * Tests LoginPage against the backend stub. Skip closes the page. A valid login fills Util's user
 * fields and replaces the task with MainActivity. A malformed email or blank password is stopped
 * on the device. An unknown user and a wrong password get the same refusal. Users are registered
 * with fresh emails so that each test starts from an unknown address.
 */
package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import utilities.AppController;
import utilities.Util;

public class LoginPageTest extends AppTest {
    @Test
    public void skipClosesTheLoginPage() {
        LoginPage login = Robolectric.setupActivity(LoginPage.class);
        login.findViewById(R.id.skip).performClick();
        // Skip only finishes the page; no other screen is checked here.
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInSignsTheUserInAndOpensTheMainScreen() throws Exception {
        String email = newEmail();
        String id = register("Khadija", email);
        // A copy-on-write list is used because Volley reports request events from its own threads
        // while the test reads the list.
        List<String> urls = new CopyOnWriteArrayList<>();
        // Records the URL of every request queued from here on, so the test can see what the login
        // sent.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> urls.add(request.getUrl()));
        LoginPage login = logIn(email, "secret");
        waitFor(login::isFinishing);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes MainActivity the only screen left in the task after
        // login.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(id, Util.UserID);
        assertEquals("Khadija", Util.UserName);
        assertEquals(email, Util.UserEmail);
        // At least one request must have been made, and the password "secret" must appear in no
        // URL.
        assertFalse(urls.toString(), urls.isEmpty() || urls.toString().contains("secret"));
    }

    @Test
    public void aBadEmailOrEmptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginPage login = logIn("not-an-email", "secret");
        // The refused field takes the focus, and the request is never sent.
        assertTrue(login.findViewById(R.id.etEmail).hasFocus());
        login = logIn(newEmail(), "  ");
        assertTrue(login.findViewById(R.id.etPassword).hasFocus());
        // Gives any stray request time to finish. The page must still be open and no toast may
        // have been shown.
        Thread.sleep(300);
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownUserOrWrongPasswordIsRefused() throws Exception {
        logIn(newEmail(), "secret");
        waitForToast("User does not exist..");
        // Clears the first toast so the second wait cannot pass on the old one.
        ShadowToast.reset();
        String email = newEmail();
        register("Fatima", email);
        LoginPage login = logIn(email, "wrong");
        waitForToast("User does not exist..");
        assertFalse(login.isFinishing());
        // The refused login leaves the guest marker in place.
        assertEquals("motta", Util.UserID);
    }
}
