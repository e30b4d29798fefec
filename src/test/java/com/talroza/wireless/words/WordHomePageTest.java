/*
 * Opens the word home page, which loads the plan from the backend and shows an alert dialog on its
 * own once loading has happened. The first test reads the plan figures the page shows and clicks
 * start. It accepts the dialog to download the missing word database and waits for both the file
 * and the backend request. It then checks the memorize intent, and finally that the word-list
 * button opens the plan screen. The second test declines the dialog and expects the page to finish
 * with no database file written.
 */
package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.WordHomePage;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.activities.WordPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WordHomePageTest extends WordScreens {

    @Test
    public void showsThePlanThenDownloadsTheMissingWordDatabaseBeforeMemorizing() throws Exception {
        WordHomePage home = Robolectric.buildActivity(WordHomePage.class).setup().get();
        // The page shows an alert dialog without any click, so the test waits for it before
        // checking the loaded plan.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // The home request carries degree 8.
        assertEquals("8", server.last("/words/home").query.get("degree"));
        assertEquals("雅思核心词汇", ((TextView) home.findViewById(R.id.tv_degree)).getText().toString());
        assertEquals("6", ((TextView) home.findViewById(R.id.tv_wordtotal)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_wordGroupComplete)).getText().toString());

        home.findViewById(R.id.tv_startMemory).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the word database download.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the written file and the backend's record of the download request, so
        // neither one alone ends the wait.
        waitFor(() -> new File(wordDbPath()).exists() && server.last("/words/lib.db") != null);
        Intent memorize = started(home);
        assertEquals(WordMemoryList.class.getName(), memorize.getComponent().getClassName());
        // The index equals the 1 completed group shown above: with groups counted from 0, the next
        // group is index 1.
        assertEquals(1, memorize.getIntExtra("index", -1));
        assertEquals(8, memorize.getIntExtra("wordDegree", -1));

        home.findViewById(R.id.tv_wordList).performClick();
        assertEquals(WordPlanActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void decliningTheDownloadLeavesThePage() throws Exception {
        WordHomePage home = Robolectric.buildActivity(WordHomePage.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button declines the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(home::isFinishing);
        assertTrue(home.isFinishing());
        // Declining leaves no word database file at the expected path.
        assertTrue(!new File(wordDbPath()).exists());
    }
}
