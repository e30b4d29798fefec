/*
 * Gives every community test the same server data folder and, before each test, a saved signed-in
 * account.
 */
package com.talroza.wireless.community;

import com.talroza.wireless.Screens;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;

/** What the community tests share: the backend stand-in, a signed-in user and waiting for answers. */
public abstract class CommunityScreens extends Screens {
    protected CommunityScreens() {
        super("src/test/resources/server/community");
    }

    @Before
    public void signIn() {
        // Runs before every test, so each one starts signed in as user 7 with token t7, whatever
        // an earlier test left.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"huanxinId\":\"lin\",\"kefu\":{\"id\":2,\"alias\":\"Helper\",\"huanxinId\":\"kefu\"}}");
    }
}
