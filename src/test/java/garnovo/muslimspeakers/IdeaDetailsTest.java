/*
 * Checks the talk details screen, opened the way a user does it: by tapping a row of the main list
 * and then starting the Intent that tap produced. The tests cover the title and text, recreating
 * the player, share, like, bookmark and the comment dialog, signed in and as a guest. signIn
 * registers a fresh user each time, so a like or bookmark never already exists from an earlier
 * test. Server state is checked by posting straight to the backend stub.
 */
package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utilities.Util;

public class IdeaDetailsTest extends AppTest {
    IdeaDetails d;

    /** Taps a view of the first talk row of the main screen and opens the screen it asks for. */
    Intent tapFirstTalk(int view) throws Exception {
        ListView list = startMain().findViewById(R.id.lv_main);
        list.getAdapter().getView(0, null, list).findViewById(view).performClick();
        return nextStarted();
    }

    void open() throws Exception {
        // Opens the details through the row's text view. The first test also taps the thumbnail
        // and compares the two Intents.
        d = Robolectric.buildActivity(IdeaDetails.class, tapFirstTalk(R.id.list_item_sticky_header_social_text)).setup().get();
    }

    String text(int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    void tap(int id) {
        d.findViewById(id).performClick();
    }

    @Test
    public void aTalksTextOrThumbnailOpensItsDetails() throws Exception {
        open();
        assertEquals("Patience in hard times", text(R.id.tvIdeaTitle));
        assertEquals("A sample talk: patience in hard times.", text(R.id.ideadeatilstext));
        Intent byThumbnail = tapFirstTalk(R.id.item_image);
        assertEquals(IdeaDetails.class.getName(), byThumbnail.getComponent().getClassName());
        // Comparing the bundles' string forms checks that both taps pass the same extras with the
        // same values.
        assertEquals(d.getIntent().getExtras().toString(), byThumbnail.getExtras().toString());
    }

    @Test
    public void returningToTheTalkGivesItANewPlayer() throws Exception {
        // Keeps the ActivityController so the test can drive the lifecycle by hand.
        ActivityController<IdeaDetails> c = Robolectric.buildActivity(IdeaDetails.class, tapFirstTalk(R.id.item_image)).setup();
        SimpleExoPlayerView view = c.get().findViewById(R.id.player_view);
        SimpleExoPlayer first = view.getPlayer();
        // Stopping and restarting the screen must build a new player. The old one is expected to
        // be replaced, not reused.
        c.pause().stop().restart().start().resume();
        assertNotNull(view.getPlayer());
        assertNotSame(first, view.getPlayer());
    }

    @Test
    public void shareSendsTheTalksTitleAndLink() throws Exception {
        open();
        tap(R.id.list_item_parallax_travel_icon_share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is "Idea Title:" plus the title, a newline, then a media URL that ends
        // in the talk's link extra followed by ".mp4".
        assertEquals("Idea Title:Patience in hard times\nhttps://media.example/talks/sample01.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeMarksTheTalkAndReachesTheServer() throws Exception {
        signIn("Yusra");
        open();
        tap(R.id.list_item_sticky_header_social_icon_like);
        // The label changes at once, before any reply from the server.
        assertEquals("Liked", text(R.id.list_item_sticky_header_social_icon_like));
        // No screen state signals that the request finished, so the test waits a fixed second.
        Thread.sleep(1000);
        // The backend answers "Already Exists" to a duplicate like. This reply proves that the
        // app's tap stored the like for this user and talk 1.
        assertEquals("Already Exists", post("add_new_like", "user_id", Util.UserID, "idea_id", "1"));
    }

    @Test
    public void bookmarkSavesTheTalkOnce() throws Exception {
        signIn("Omar");
        open();
        tap(R.id.list_item_parallax_travel_icon_bookmark);
        waitForToast("Saved in your bookmark list");
        tap(R.id.list_item_parallax_travel_icon_bookmark);
        // The second tap must give the duplicate message, so the first bookmark has to be stored
        // before the second request.
        waitForToast("Video is already bookmarked");
    }

    Dialog openComments() throws Exception {
        tap(R.id.list_item_parallax_travel_icon_comment);
        Dialog comments = ShadowDialog.getLatestDialog();
        // The input field is awaited as the sign that the dialog has finished loading.
        waitFor(() -> comments.findViewById(R.id.et_comment).getVisibility() == View.VISIBLE);
        return comments;
    }

    String firstComment(Dialog comments) {
        ListView list = comments.findViewById(R.id.lv_comments);
        View row = list.getAdapter().getView(0, null, list);
        // Formats a row as "name: text", for example "Zainab: Very helpful".
        return ((TextView) row.findViewById(R.id.swipe_to_dissmiss_lv_social_name)).getText() + ": "
                + ((TextView) row.findViewById(R.id.swipe_to_dissmiss_lv_social_text)).getText();
    }

    @Test
    public void commentsListAndPost() throws Exception {
        signIn("Zainab");
        open();
        Dialog comments = openComments();
        ((EditText) comments.findViewById(R.id.et_comment)).setText("  Very helpful ");
        comments.findViewById(R.id.button5).performClick();
        // The new comment is expected at the top of the list straight after button5, without a
        // reload.
        assertEquals("Zainab: Very helpful", firstComment(comments));
        comments.findViewById(R.id.button4).performClick();
        // Polls the backend's own comment list for talk 1 until it holds the text.
        waitFor(() -> post("get_comments", "idea_id", "1").contains("Very helpful"));
        Dialog again = openComments();
        waitFor(() -> ((ListView) again.findViewById(R.id.lv_comments)).getAdapter() != null);
        // A reopened dialog loads its comments from the server, so this shows the comment was
        // stored.
        assertEquals("Zainab: Very helpful", firstComment(again));
    }

    @Test
    public void refusals() throws Exception {
        // No signIn happens first, so Util still holds the guest marker set in AppTest.
        open();
        tap(R.id.list_item_sticky_header_social_icon_like);
        assertEquals("Please login to like this video", ShadowToast.getTextOfLatestToast());
        tap(R.id.list_item_parallax_travel_icon_bookmark);
        assertEquals("Please login to Bookmark this video", ShadowToast.getTextOfLatestToast());
        tap(R.id.list_item_parallax_travel_icon_comment);
        assertEquals("Please login to Comment this video", ShadowToast.getTextOfLatestToast());
        // A guest's comment tap must not open the dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        signIn("Musa");
        tap(R.id.list_item_sticky_header_social_icon_like);
        // Two quick taps as the same user. The second is refused with the duplicate message.
        tap(R.id.list_item_sticky_header_social_icon_like);
        assertEquals("Video is already liked by you.", ShadowToast.getTextOfLatestToast());
        Dialog comments = openComments();
        ((EditText) comments.findViewById(R.id.et_comment)).setText("   ");
        comments.findViewById(R.id.button5).performClick();
        assertEquals("Please write your comment", ShadowToast.getTextOfLatestToast());
    }
}
