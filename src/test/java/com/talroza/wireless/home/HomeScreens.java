/*
 * Each home test gets the response folder src/test/resources/server/home, a user signed in before
 * the test runs, and openHome. openHome builds HomeActivity through its full setup and returns
 * only once the /app/categorys request has been seen.
 */
package com.talroza.wireless.home;

import android.content.Intent;

import com.talroza.wireless.Screens;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;
import org.robolectric.Robolectric;

/** What the home tests share: the backend stand-in, a signed-in user and waiting for answers. */
public abstract class HomeScreens extends Screens {
    protected HomeScreens() {
        super("src/test/resources/server/home");
    }

    @Before
    public void signIn() {
        // Runs before every test, so a test that needs a different account must save its user
        // after this, as the category test does.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"currentCategoryId\":9,\"currentCategoryLabel\":\"雅思\"}");
    }

    protected HomeActivity openHome(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waiting for this request means the startup calls are already under way when assertions
        // begin; without the wait, early checks could run before any answer arrives.
        waitForRequest("/app/categorys");
        return home;
    }
}
