/*
 * Signs a new user in, bookmarks two talks through the backend directly, then opens the bookmarks
 * screen and checks that it lists both and shows the expected title in the second row.
 */
package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import utilities.Util;

public class BookmarksTest extends AppTest {
    @Test
    public void bookmarksScreenListsTheUsersBookmarkedTalks() throws Exception {
        signIn("Ali");
        // Posts the bookmarks with the user id that signIn stored, so the screen's request for
        // that id returns exactly these two.
        post("add_new_bookmark", "user_id", Util.UserID, "idea_id", "5");
        post("add_new_bookmark", "user_id", Util.UserID, "idea_id", "2");
        Bookmarks b = Robolectric.setupActivity(Bookmarks.class);
        ListView list = b.findViewById(R.id.lv_bookmarks);
        // The adapter is set only once the response arrives, so the count is read after that wait.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.byyantitle);
        assertEquals("Reading the Quran with understanding", title.getText());
    }
}
