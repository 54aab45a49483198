/*
 * Starts seven screens of the app under Robolectric. Each gets one Intent carrying every extra the
 * detail screens read. The first test checks that each screen is declared in the manifest and
 * inflates its own layout, then compares the action bar of three screens. The second test checks
 * the menu of three detail screens: the settings item keeps each one open, and the home item
 * closes it. AppTest points the app at the backend stub before each test.
 */
package garnovo.muslimspeakers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivitiesTest extends AppTest {
    /**
     * setup() runs create, start and resume, so a screen that fails in any of these fails the
     * test.
     */
    static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("idea_id", "1").putExtra("idea_title", "T").putExtra("idea_text", "D")
                .putExtra("byyan_link", "sample01").putExtra("idea_liked", "3").putExtra("user_name", "N");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void eachActivityOpensFromTheManifestWithItsLayout() throws Exception {
        // Each pair is a screen and a view id found only in that screen's layout.
        Object[][] screens = {{MainActivity.class, R.id.lv_main}, {LoginPage.class, R.id.login},
                {RegisterUser.class, R.id.etCountry}, {IdeaDetails.class, R.id.player_view},
                {Bookmarks.class, R.id.lv_bookmarks}, {SubmitIdea.class, R.id.btnIdeaSubmit},
                {User_Profile.class, R.id.profile_name}};
        for (Object[] screen : screens) {
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // PackageManager throws NameNotFoundException for an activity missing from the
            // manifest, which fails the test before the screen is opened.
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            Activity a = open(type);
            assertNotNull(type.getName(), a.findViewById((Integer) screen[1]));
        }
        // MainActivity is expected to have no action_bar view in its window, while Bookmarks has a
        // support action bar and IdeaDetails a framework one.
        assertNull(((AppCompatActivity) open(MainActivity.class)).getWindow().getDecorView().findViewById(R.id.action_bar));
        assertNotNull(((AppCompatActivity) open(Bookmarks.class)).getSupportActionBar());
        assertNotNull(open(IdeaDetails.class).getActionBar());
    }

    @Test
    public void detailScreensMenuClosesThemButSettingsDoesNot() {
        for (Class<? extends Activity> type : new Class[]{IdeaDetails.class, Bookmarks.class, SubmitIdea.class}) {
            Activity a = open(type);
            shadowOf(a).clickMenuItem(R.id.action_settings);
            // The settings item is clicked first and must leave the screen open. Otherwise the
            // later finishing check could not tell which item closed it.
            assertFalse(a.isFinishing());
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(type.getName(), a.isFinishing());
        }
    }
}
