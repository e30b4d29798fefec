/*
 * Tests the word lookup screen against the inherited local server and word database helpers.
 * Before each test the network is reported as absent, the dictionary address property points at
 * the local server, and the word database file is deleted, so only a test that installs it finds
 * words locally. Each test opens the activity with the word extra and reads the entry from the
 * latest dialog. The cases are a word from the installed database, a word fetched online, and an
 * unknown word that ends the screen with a toast. The property is cleared after each test.
 */
package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.QueryWordActivity;
import com.talroza.wireless.application.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QueryWordActivityTest extends WordScreens {

    @Before
    public void offlineWithTheDictionaryHere() {
        // no network: the app then reads no word aloud (that would ask an outside address)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The dictionary address is taken from this system property, and the app adds the query
        // parameters after the trailing question mark.
        System.setProperty("talroza.dictionary", server.url() + "/dict/openapi.do?");
        new File(AppConfig.WORD_DB_PATH).delete();
    }

    @After
    public void defaultDictionary() {
        // Cleared so later tests in the same JVM don't reach a server that is no longer running.
        System.clearProperty("talroza.dictionary");
    }

    private static QueryWordActivity query(String word) {
        // as AisenTextView sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryWordActivity.class).putExtra("word", word);
        return Robolectric.buildActivity(QueryWordActivity.class, intent).setup().get();
    }

    private static String shown(int id) {
        // The entry is shown in a dialog, so the text is read from the most recent one, not from
        // the activity's own views.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aWordOfTheLocalDatabaseIsShownFromIt() throws Exception {
        installWordDb(AppConfig.WORD_DB_PATH);
        query("Ability");
        assertEquals("[əˈbɪləti]", shown(R.id.word_phonetic));
        assertEquals("n. 能力", shown(R.id.word_base));
        // A null here shows the lookup made no request to the online dictionary path.
        assertNull(server.last("/dict/openapi.do"));
    }

    @Test
    public void otherWordsAreLookedUpOnline() throws Exception {
        query("serendipity");
        // The online lookup finishes asynchronously, so the test waits until the base text is
        // filled before reading anything.
        waitFor(() -> !shown(R.id.word_base).isEmpty());
        // The word goes to the dictionary as the q parameter, unchanged.
        assertEquals("serendipity", server.last("/dict/openapi.do").query.get("q"));
        assertEquals("[ˌserənˈdɪpəti]", shown(R.id.word_phonetic));
        assertEquals("n. 意外发现珍奇事物的本领\nn. 机缘凑巧", shown(R.id.word_base));
    }

    @Test
    public void aWordTheDictionaryDoesNotKnowClosesWithANotice() throws Exception {
        // Replaces the address set in the @Before method for this test only, pointing at an
        // endpoint that knows no words.
        System.setProperty("talroza.dictionary", server.url() + "/dict/unknown.do?");
        QueryWordActivity screen = query("qwzx");
        // The screen finishes after the failed lookup, and the notice is read only once it has.
        waitFor(screen::isFinishing);
        assertEquals("没有查询到此单词", ShadowToast.getTextOfLatestToast());
    }
}
