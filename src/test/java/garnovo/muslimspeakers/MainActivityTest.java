package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nightonke.boommenu.BoomMenuButton;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utilities.Util;

public class MainActivityTest extends AppTest {
    MainActivity a;
    ListView list;

    /**
     * Every test starts the main screen through here, so rows are read only after the first page
     * has arrived.
     */
    void start() throws Exception {
        a = startMain();
        list = a.findViewById(R.id.lv_main);
    }

    /** The speaker and title of each row, "ad" for an ad row. */
    String[] rows() {
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.social_name);
            rows[i] = name == null ? "ad" : name.getText() + ":" + ((TextView) row.findViewById(R.id.byyantitle)).getText();
        }
        return rows;
    }

    String account() {
        return ((TextView) a.findViewById(R.id.tvAccount)).getText().toString();
    }

    /**
     * Runs a drawer menu item as a tap would, by its id.
     */
    void navigate(int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void talksListAtStartHasAnAdRowAfterEveryFourthTalk() throws Exception {
        start();
        String[] rows = rows();
        // The first page gives 10 talks and 3 ads. The ads sit at positions 1, 6 and 11, so one
        // follows the first talk and then every fourth after it.
        assertEquals(13, rows.length);
        assertEquals("Maulana Tariq Jameel:Patience in hard times", rows[0]);
        assertEquals("ad", rows[1]);
        assertEquals("ad", rows[6]);
        assertEquals("ad", rows[11]);
        assertEquals("Mufti Menk:Hope after loss", rows[12]);
    }

    @Test
    public void aRowsSpeakerImageOpensTheSpeakersProfile() throws Exception {
        start();
        // Position 2 is the first talk after the ad at 1.
        list.getAdapter().getView(2, null, list).findViewById(R.id.social_image).performClick();
        // The Intent that the tap started is used to open the profile screen, which shows the
        // speaker's name.
        User_Profile profile = Robolectric.buildActivity(User_Profile.class, nextStarted()).setup().get();
        assertEquals("Nouman Ali Khan", ((TextView) profile.findViewById(R.id.profile_name)).getText());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheDataEnds() throws Exception {
        start();
        // Selecting the last row, 12, asks for the next page.
        list.setSelection(12);
        // The next page adds four rows, giving 17.
        waitFor(() -> list.getAdapter().getCount() == 17);
        assertEquals("Maulana Tariq Jameel:The rights of neighbours", rows()[16]);
        // Reaching the new end asks again. The data has run out, so the count stays at 17 and no
        // toast appears.
        list.setSelection(16);
        // The looper is run twice, with a pause between, so a late reply would be seen before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, list.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void talksBySpeakerThenRefreshShowsAllTalksAgain() throws Exception {
        start();
        ListView speakers = a.findViewById(R.id.listSpeakers);
        // Speaker position 1 leaves three rows, made of ads and that speaker's talks only.
        speakers.performItemClick(null, 1, 1);
        waitFor(() -> list.getAdapter().getCount() == 3);
        for (String row : rows()) {
            assertTrue(row, row.equals("ad") || row.startsWith("Nouman Ali Khan:"));
        }
        // Refresh shows "Reloading..." and restores the full first page of 13 rows.
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertEquals("Reloading...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void aSpeakerWithNoTalksEmptiesTheListThatStillScrolls() throws Exception {
        start();
        ((ListView) a.findViewById(R.id.listSpeakers)).performItemClick(null, 5, 5);
        waitForToast("There is no Data.Try next time");
        // Scrolling the empty list must not fail, and the list stays empty.
        list.scrollListBy(list.getHeight());
        assertEquals(0, list.getCount());
    }

    /**
     * Opens the language context menu, taps the child at the given position, and checks that the
     * menu fragment has closed.
     */
    void chooseLanguage(int position) {
        shadowOf(a).clickMenuItem(R.id.context_menu);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a dialog fragment, found by its library tag once the looper has run.
        ContextMenuDialogFragment menu = (ContextMenuDialogFragment) a.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
        ((ViewGroup) menu.getView()).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
    }

    @Test
    public void languageMenuShowsThatLanguagesTalks() throws Exception {
        start();
        // Position 1 is a language whose talks fill seven rows, ads included.
        chooseLanguage(1);
        waitFor(() -> list.getAdapter().getCount() == 7);
        for (String row : rows()) {
            assertTrue(row, row.matches("ad|(Maulana Tariq Jameel|Dr Tahir-ul-Qadri):.*"));
        }
    }

    @Test
    public void languageMenuCloseItemLoadsNothing() throws Exception {
        start();
        // Position 2 only closes the menu. The loading spinner stays hidden and the first page
        // remains.
        chooseLanguage(2);
        assertEquals(View.GONE, a.findViewById(R.id.rotateloading).getVisibility());
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void drawerListsTopicsAndSpeakers() throws Exception {
        start();
        ListView topics = a.findViewById(R.id.listtopics);
        ListView speakers = a.findViewById(R.id.listSpeakers);
        // Both drawer lists come from the stub data: 7 topics and 17 speakers, each checked by its
        // last entry.
        assertEquals(7, topics.getAdapter().getCount());
        assertEquals(17, speakers.getAdapter().getCount());
        View topic = topics.getAdapter().getView(6, null, topics);
        assertEquals("Crime", ((TextView) topic.findViewById(R.id.texttopicName)).getText());
        View speaker = speakers.getAdapter().getView(16, null, speakers);
        assertEquals("Hamza Yusuf", ((TextView) speaker.findViewById(R.id.texttopicName)).getText());
    }

    @Test
    public void drawerShareRowSharesTheApp() throws Exception {
        start();
        // The share row starts a send Intent whose text names the app.
        a.findViewById(R.id.linearShare).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Muslim Speakers"));
    }

    @Test
    public void mailMenuSubButtonsOpenAMailChooserWithTheirSubject() throws Exception {
        start();
        BoomMenuButton boom = a.findViewById(R.id.boom);
        String[] subjects = {"Upload Video", "Report Video", "Suggestions"};
        // Each pass opens the mail menu again and taps the i-th sub-button. The button must close
        // the menu and start a chooser.
        for (int i = 0; i < 3; i++) {
            boom.performClick();
            assertFalse(boom.isClosed());
            boom.getTextViews()[i].performClick();
            assertTrue(boom.isClosed());
            // The chooser carries the real mail Intent as EXTRA_INTENT.
            Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            Uri uri = mail.getData();
            // The subject is the app name, a colon, then the button's subject.
            assertEquals("Muslim Speakers:" + subjects[i], uri.getQueryParameter("subject"));
            assertTrue(uri.getQueryParameter("body").startsWith("*"));
        }
    }

    @Test
    public void backClosesDrawerThenMailMenuThenAsksForASecondPress() throws Exception {
        start();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so the first back press has it fully open.
        drawer.openDrawer(GravityCompat.START, false);
        int[] drawerState = {-1};
        // The listener records the drawer's latest state. A back press that starts closing it
        // shows STATE_SETTLING.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // Back with the drawer open only starts closing it, and shows no toast.
        a.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        drawer.closeDrawer(GravityCompat.START, false);
        BoomMenuButton boom = a.findViewById(R.id.boom);
        boom.performClick();
        // Back with the mail menu open closes the menu, with no toast.
        a.onBackPressed();
        assertTrue(boom.isClosed());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The next back only warns. The one after it finishes the screen.
        a.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aUserWhoLoggedInIsGreetedAtTheNextStart() throws Exception {
        String email = newEmail();
        register("Amina", email);
        LoginPage login = logIn(email, "secret");
        waitFor(login::isFinishing);
        // The Util fields are reset to the guest marker after login. The "Logout" label then shows
        // that the start restores the login from somewhere other than these fields.
        Util.UserName = Util.UserID = Util.UserEmail = Util.UserProfileImage = "motta";
        start();
        assertEquals("Logout", account());
        shadowOf(Looper.getMainLooper()).idle();
        // The welcome snackbar shows "Welcome " as its text and the user's name as its action.
        assertEquals("Welcome ", ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("Amina", ((TextView) a.findViewById(R.id.snackbar_action)).getText().toString());
    }

    @Test
    public void afterLogoutTheNextStartIsAGuests() throws Exception {
        String email = newEmail();
        register("Bilal", email);
        waitFor(logIn(email, "secret")::isFinishing);
        start();
        // The account row logs a signed-in user out and relabels itself "Account".
        a.findViewById(R.id.linearAccount).performClick();
        assertEquals("Account", account());
        // A second start must still be a guest's, and Util must hold the guest marker.
        start();
        assertEquals("Account", account());
        assertEquals("motta", Util.UserName);
    }

    @Test
    public void guestsMenuAndDrawerRowsAskForALogin() throws Exception {
        start();
        // Removes any activity recorded as started during start(), so later null checks see only
        // what the menu started.
        nextStarted();
        navigate(R.id.nav_home);
        // The home item starts nothing.
        assertNull(nextStarted());
        navigate(R.id.nav_personal);
        assertEquals("Please login to submit an idea", ShadowToast.getTextOfLatestToast());
        navigate(R.id.nav_utilities);
        assertEquals("Please login first to see your bookmarks", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.findViewById(R.id.linearSaved).performClick();
        assertEquals("Please login first to see your bookmarks", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // For a guest, the register item and the account row both open LoginPage.
        navigate(R.id.nav_register);
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.linearAccount).performClick();
        assertEquals(LoginPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInUsersMenuOpensSubmitIdeaAndBookmarksAndLogsOut() throws Exception {
        // signIn fills Util, so the menu items act for a signed-in user.
        signIn("Hamza");
        start();
        nextStarted();
        navigate(R.id.nav_personal);
        assertEquals(SubmitIdea.class.getName(), nextStarted().getComponent().getClassName());
        navigate(R.id.nav_utilities);
        assertEquals(Bookmarks.class.getName(), nextStarted().getComponent().getClassName());
        // For a signed-in user, the same register item logs out instead of opening a screen, and
        // Util returns to the guest marker.
        navigate(R.id.nav_register);
        assertNull(nextStarted());
        assertEquals("motta", Util.UserName);
    }
}
