/*
 * Boots the app the way a launcher would, against a local backend. The launch activity is taken
 * from the manifest rather than named in code, and it is taken through setup and window focus.
 * Once the talks list has an adapter, each of the three lists is written row by row to standard
 * output. Nothing is asserted, so the test fails only if an exception is thrown or the wait never
 * ends.
 */
package garnovo.muslimspeakers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The start command's host (mvn -q test -Dtest=Start): starts the backend replacement with the
 * sample talks, launches the app from its manifest, lets the first page load and prints what the
 * main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The port and data file can be overridden with the system properties muslimspeakers.port
        // and muslimspeakers.data. The instance is not kept, but the server it started goes on
        // answering.
        new BackendServer(Integer.getInteger("muslimspeakers.port", 8080), System.getProperty("muslimspeakers.data", "stubs/backend/talks.json"));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved by reflection so that whichever activity the manifest marks as
        // launcher is the one built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().windowFocusChanged(true).get();
        ListView talks = main.findViewById(R.id.lv_main);
        // Only the talks list is waited on; the speakers and topics lists below are read straight
        // away.
        AppTest.waitFor(() -> talks.getAdapter() != null);
        print("Talks", talks, R.id.social_name, R.id.byyantitle);
        print("Speakers", main.findViewById(R.id.listSpeakers), R.id.texttopicName, 0);
        print("Topics", main.findViewById(R.id.listtopics), R.id.texttopicName, 0);
    }

    /**
     * Builds every row fresh through the adapter, passing no recycled view. It prints the text of
     * view id first, and, when second is non-zero and the row has it, ": " plus that view's text.
     * For example, a row whose two views read A and B prints "  A: B". A row without the first id
     * prints "  [ad]".
     */
    static void print(String title, ListView list, int first, int second) {
        System.out.println("== " + title);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView a = row.findViewById(first);
            TextView b = second == 0 ? null : row.findViewById(second);
            System.out.println(a == null ? "  [ad]" : "  " + a.getText() + (b == null ? "" : ": " + b.getText()));
        }
    }
}
