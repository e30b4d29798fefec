/*
 * Robolectric test that the text view strips its <fr> and <udl> markers from the shown text. The
 * test covers simple content first, then two long texts set in quick succession. The view updates
 * its text outside the test thread. waitForText therefore pumps the main looper until the shown
 * text matches, and the assertions that follow report any mismatch.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AisenTextViewTest {

    private static String repeat(String part, int times) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < times; i++) {
            text.append(part);
        }
        return text.toString();
    }

    private static void waitForText(AisenTextView view, String expected) throws InterruptedException {
        // Gives up silently after 1000 rounds of 20 ms, about 20 seconds; a timeout then shows up
        // as a failure in the following assertion.
        for (int i = 0; i < 1000 && !expected.equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void markedWordsLoseTheirTagsAlsoWhenNewContentComesWhileTheLastIsLinked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AisenTextView view = new AisenTextView(activity);
        activity.setContentView(view);
        view.setContent("a <fr>red</fr> word and an <udl>underlined</udl> one");
        waitForText(view, "a red word and an underlined one");
        assertEquals("a red word and an underlined one", view.getText().toString());

        // long texts, so that the first is still being linked when the second comes
        view.setContent(repeat("a <fr>word</fr> and <udl>line</udl> ", 1500) + "end");
        // 200 ms lets work on the first long text start before it is replaced.
        Thread.sleep(200);
        view.setContent(repeat("b <fr>term</fr> or <udl>rule</udl> ", 1500) + "stop");
        String expected = repeat("b term or rule ", 1500) + "stop";
        waitForText(view, expected);
        // Length is compared first, so leftover text from the first content shows up as a size
        // difference.
        assertEquals(expected.length(), view.getText().length());
        assertEquals(expected, view.getText().toString());
    }
}
