/*
 * Points Screens at the account answer folder and gives the tests a saved logged-in user.
 */
package com.talroza.wireless.account;

import com.talroza.wireless.Screens;
import com.talroza.wireless.utils.UserAccount;

/** What the account screen tests share: the backend stand-in and waiting for its answers. */
public abstract class AccountScreens extends Screens {
    protected AccountScreens() {
        super("src/test/resources/server");
    }

    protected static void loggedIn() {
        // The token t7 and current category 1 are what ChooseCategoryTest expects as the sig
        // parameter and the initial choice.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"gender\":\"m\","
                + "\"mobile\":\"13800000000\",\"currentCategoryId\":1}");
    }
}
