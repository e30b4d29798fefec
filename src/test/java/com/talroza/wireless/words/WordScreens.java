package com.talroza.wireless.words;

import com.talroza.wireless.Screens;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** What the word tests share: the backend stand-in, a signed-in user, the word database and waiting. */
public abstract class WordScreens extends Screens {
    protected WordScreens() {
        super("src/test/resources/server");
    }

    @Before
    public void signIn() {
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"currentCategoryId\":8,\"currentCategoryLabel\":\"雅思\"}");
        PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
        PersistentUtil.setGlobalValue("wordsLibUrl9", server.url() + "/words/lib.db");
        PersistentUtil.setGlobalValue("isAutoRead", false);
        new File(wordDbPath()).delete();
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
}
