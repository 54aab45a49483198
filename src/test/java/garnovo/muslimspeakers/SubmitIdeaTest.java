/*
 * Checks the idea form for a signed-in user. Submitting it empty must set the required-field error
 * on the title's layout and show no toast. Typing a title and erasing it, with no click, must
 * bring the error back. A filled form with a spinner choice must end in the "Uploaded.." toast.
 */
package garnovo.muslimspeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubmitIdeaTest extends AppTest {
    @Test
    public void submitIdeaUploadsIt() throws Exception {
        signIn("Sana");
        SubmitIdea s = Robolectric.setupActivity(SubmitIdea.class);
        s.findViewById(R.id.btnIdeaSubmit).performClick();
        assertEquals("This field is required", ((TextInputLayout) s.findViewById(R.id.input_layout_Idea)).getError());
        assertNull(ShadowToast.getTextOfLatestToast());
        EditText title = s.findViewById(R.id.etTitle);
        // Setting text and then clearing it checks that the error follows text changes, not only
        // the submit button.
        title.setText("x");
        title.setText("");
        assertEquals("This field is required", ((TextInputLayout) s.findViewById(R.id.input_layout_Idea)).getError());
        title.setText("Talks on patience");
        ((EditText) s.findViewById(R.id.etDescription)).setText("More talks on patience");
        ((Spinner) s.findViewById(R.id.idea_spinner)).setSelection(2);
        // Runs the main looper's pending tasks. The spinner reports a new selection through a
        // posted message, so without this the click could read the old choice.
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.btnIdeaSubmit).performClick();
        waitForToast("Uploaded..");
    }
}
