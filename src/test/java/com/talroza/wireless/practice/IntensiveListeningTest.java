/*
 * Tests the intensive listening screen, whose passage holds blanks marked by ReplaceSpan spans
 * that are filled through one shared input box. openPractice loads practice 31 and stores the
 * activity in the screen field that each test then reads. The tests check three things: an
 * incomplete page is refused without a request, filled blanks are checked and the paper handed in,
 * and play on a question without audio raises no toast.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.IntensiveListeningActivity;
import com.talroza.wireless.fragments.IntensiveListeningFragment;
import com.talroza.wireless.views.ReplaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntensiveListeningTest extends PracticeScreens {

    /**
     * Set by openPractice; every test must call that before touching this field.
     */
    private IntensiveListeningActivity screen;

    private IntensiveListeningActivity openPractice() throws Exception {
        screen = open(IntensiveListeningActivity.class,
                intent(IntensiveListeningActivity.class).putExtra("id", "31"));
        // The content view only appears once the loaded practice has been laid out.
        waitFor(() -> screen.findViewById(R.id.content) != null);
        return screen;
    }

    @Test
    public void blanksLeftEmptyAreNotSent() throws Exception {
        openPractice();
        assertEquals("31", server.last("/course/practice").query.get("id"));
        assertEquals("精听作业", text(screen, R.id.page_indicator));

        screen.findViewById(R.id.submit_answers_button).performClick();
        assertEquals("请完成全部作答", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/course/checkPractice"));
    }

    @Test
    public void filledBlanksAreCheckedAndTheLastPageIsHandedIn() throws Exception {
        openPractice();
        IntensiveListeningFragment page = null;
        // Keeps the last IntensiveListeningFragment found. If there is none, page stays null and
        // the OnClick calls below throw.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntensiveListeningFragment) page = (IntensiveListeningFragment) f;
        }
        TextView content = screen.findViewById(R.id.content);
        EditText input = screen.findViewById(R.id.tv_submit_answers);
        Spanned text = (Spanned) content.getText();
        ReplaceSpan[] blanks = text.getSpans(0, text.length(), ReplaceSpan.class);
        assertEquals(2, blanks.length);
        // OnClick selects blank 0, so the following setText fills that blank; each blank must be
        // selected before its word is typed.
        page.OnClick(content, 0, blanks[0]);
        input.setText("tea");
        page.OnClick(content, 1, blanks[1]);
        input.setText("coffee");

        screen.findViewById(R.id.submit_answers_button).performClick();
        // handIn is awaited because it comes after the checks in the submit flow.
        waitFor(() -> server.last("/exercise/handIn") != null);
        assertEquals("31", server.last("/course/checkPractice").param("hwid"));
        assertEquals("301", server.last("/course/checkPractice").param("id"));
        // The last checkPractice request carries coffee, the word typed for the second blank.
        assertEquals("coffee", server.last("/course/checkPractice").param("words"));
        assertEquals("31", server.last("/exercise/handIn").param("data_id"));
        assertTrue(shown(screen.findViewById(R.id.result_layout)));
        // The success toast can come after handIn is recorded, so it gets its own wait.
        waitFor(() -> "交卷成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playDoesNothingOnAQuestionWithoutAudio() throws Exception {
        openPractice();
        // ib is the play control; with no audio on the fixture question, clicking it shows no
        // toast at all.
        screen.findViewById(R.id.ib).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
