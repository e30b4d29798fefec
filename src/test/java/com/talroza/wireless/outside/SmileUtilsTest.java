/*
 * Checks that getSmiledText turns a known expression code into a single ImageSpan over exactly
 * that code's characters, while an unknown code and other bracketed text stay plain, and that
 * containsKey matches known codes only. The test runs with a plain Application in place of the
 * app's own.
 */
package com.talroza.wireless.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.talroza.huanxin.SmileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmileUtilsTest {

    @Test
    public void expressionCodesBecomeImagesAndOtherBracketsStayText() {
        Spannable span = SmileUtils.getSmiledText(RuntimeEnvironment.getApplication(), "hi" + SmileUtils.ee_2 + " [ee_36] [x]");

        ImageSpan[] images = span.getSpans(0, span.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The span runs from 2 to 8, right after "hi", so the ee_2 code is six characters long;
        // "[ee_36]" and "[x]" get no span.
        assertEquals(2, span.getSpanStart(images[0]));
        assertEquals(8, span.getSpanEnd(images[0]));
        assertTrue(SmileUtils.containsKey(SmileUtils.ee_35));
        assertFalse(SmileUtils.containsKey("[ee_36]"));
    }
}
