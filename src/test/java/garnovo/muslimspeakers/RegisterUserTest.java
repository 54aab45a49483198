/*
 * Drives sign-up through the app's own screens: fill opens the login page, follows its register
 * button into RegisterUser, types a name, email, password and country, and submits. The test
 * expects the first sign-up to finish the activity, open MainActivity and keep the new user. It
 * then expects a second sign-up with the same email to be refused with a toast.
 */
package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import utilities.Util;

public class RegisterUserTest extends AppTest {
    RegisterUser fill(String email) {
        LoginPage login = Robolectric.setupActivity(LoginPage.class);
        login.findViewById(R.id.register).performClick();
        // RegisterUser is built from the intent that the register click started, so it gets
        // whatever extras the login page put in that intent.
        RegisterUser r = Robolectric.buildActivity(RegisterUser.class, nextStarted()).setup().get();
        type(r, R.id.etName, "Maryam");
        type(r, R.id.etEmail, email);
        type(r, R.id.etPassword, "secret");
        type(r, R.id.etCountry, "PK");
        r.findViewById(R.id.register).performClick();
        return r;
    }

    @Test
    public void registerSignsTheNewUserInAndARepeatedEmailIsRefused() throws Exception {
        String email = newEmail();
        RegisterUser r = fill(email);
        waitFor(r::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Maryam", Util.UserName);
        // A direct login call to the backend with the same credentials must return the id the app
        // stored, which shows that the account exists on the server.
        assertTrue(post("verify_login", "email", email, "password", "secret").contains("\"id\":\"" + Util.UserID + "\""));
        fill(email);
        waitForToast("User already exists");
    }
}
