package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void talksListAtStartHasAnAdRowBeforeEveryFourthTalk() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ListView list = a.findViewById(R.id.lv_main);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(13, list.getAdapter().getCount());
    }
}
