/*
 * Each "me" test gets the response folder src/test/resources/server/me and, before each test, a
 * signed-in user 7 with token t7, alias "Lin" and gender "m". EditUserInfoTest relies on the alias
 * and gender as the screen's starting values.
 */
package com.talroza.wireless.me;

import com.talroza.wireless.Screens;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;

/** What the "me" screen tests share: the backend stand-in, a signed-in user and waiting for answers. */
public abstract class MeScreens extends Screens {
    protected MeScreens() {
        super("src/test/resources/server/me");
    }

    @Before
    public void signIn() {
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"gender\":\"m\",\"icon\":\"\","
                + "\"currentCategoryId\":4,\"currentCategoryLabel\":\"雅思\"}");
    }
}
