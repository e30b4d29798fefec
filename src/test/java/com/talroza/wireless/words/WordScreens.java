package com.talroza.wireless.words;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the word tests share: the backend stand-in, a signed-in user, the word database and waiting. */
public abstract class WordScreens {
    protected BackendServer server;

    @Before
    public void serve() throws Exception {
        server = BackendServer.start(new File("src/test/resources/server"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"currentCategoryId\":8,\"currentCategoryLabel\":\"雅思\"}");
        PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
        PersistentUtil.setGlobalValue("wordsLibUrl9", server.url() + "/words/lib.db");
        PersistentUtil.setGlobalValue("isAutoRead", false);
        new File(wordDbPath()).delete();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Where the app keeps the downloaded word database. */
    protected String wordDbPath() {
        return AppConfig.WORD_DB_DIR + PersistentUtil.getGlobalValue("wordsLibUrl9").hashCode();
    }

    /** Puts the stand-in's word database where the app would have downloaded it. */
    protected static void installWordDb(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/server/words/lib.db").toPath(), new File(path).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last screen the activity started, or null. */
    protected static Intent started(Activity activity) {
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
