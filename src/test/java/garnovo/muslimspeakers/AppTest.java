package garnovo.muslimspeakers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.BackendServer;
import utilities.ServerURLS;
import utilities.Util;
import view.FloatLabeledEditText;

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

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Posts a form to the backend as the app does, e.g. "add_new_user", "email", "a@b.c". */
    static String post(String... fields) throws Exception {
        StringBuilder form = new StringBuilder("action=" + fields[0]);
        for (int i = 1; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ServerURLS.serverName + "service").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String newEmail() {
        return "user" + System.nanoTime() + "@app.example";
    }

    /** Registers a user with password "secret" at the backend and returns its id. */
    static String register(String name, String email) throws Exception {
        return post("add_new_user", "name", name, "email", email, "password", "secret", "user_country", "PK", "profile_image", "");
    }

    /** Starts MainActivity as the system does and waits for its first page of talks. */
    static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        android.widget.ListView list = main.findViewById(R.id.lv_main);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return main;
    }

    static void type(android.app.Activity a, int id, String text) {
        ((FloatLabeledEditText) a.findViewById(id)).getText().append(text);
    }

    /** Logs in through LoginPage and waits until it has handed over to MainActivity. */
    static LoginPage logIn(String email, String password) throws Exception {
        LoginPage login = Robolectric.setupActivity(LoginPage.class);
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Registers a user and makes it the signed-in one, as LoginPage does. */
    static void signIn(String name) throws Exception {
        Util.UserEmail = newEmail();
        Util.UserID = register(name, Util.UserEmail);
        Util.UserName = name;
        Util.UserProfileImage = "";
    }
}
