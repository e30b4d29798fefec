/*
 * Background thread that, once per current user, rebuilds the User table first in that user's
 * message database and then in the shared UserInfo database. For each database it reads all rows,
 * drops and recreates the table, and saves the rows back. A global flag named from the user id
 * plus _1.0 is set only after both databases finish. A failure therefore leaves the flag unset,
 * and the work runs again on a later start.
 */
package com.talroza.wireless.application;

import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class UserDbMigrationThread extends Thread {
    final TKOnlineApplication application;

    UserDbMigrationThread(TKOnlineApplication app) {
        application = app;
    }

    @Override
    public void run() {
        // Nothing happens when getUser returns null or the flag is already true.
        if (UserAccount.getInstance().getUser() != null && !PersistentUtil.getGlobalValue(UserAccount.getInstance().getUser().getId() + "_1.0", false)) {
            //说明库需要升级
            DbUtils msgDbutils = DbUtils.create(application, UserAccount.getInstance().getUser().getId() + "_message.db");
            List<User> user = null;
            try {
                user = msgDbutils.findAll(User.class);
                if (user != null && user.size() > 0) {
                    msgDbutils.dropTable(User.class);
                    msgDbutils.createTableIfNotExist(User.class);
                    msgDbutils.saveAll(user);
                }
            } catch (DbException e1) {
                e1.printStackTrace();
                // If the failure came after the rows were read, they are written back into a
                // recreated table. If the read itself failed, user is still null and nothing is
                // restored.
                restoreUsers(msgDbutils, user);
                return;
            }
            DbUtils userDbutils = DbUtils.create(application, "UserInfo.db");
            user = null;
            try {
                user = userDbutils.findAll(User.class);
                if (user != null && user.size() > 0) {
                    userDbutils.dropTable(User.class);
                    userDbutils.createTableIfNotExist(User.class);
                    userDbutils.saveAll(user);
                }
            } catch (DbException e1) {
                e1.printStackTrace();
                restoreUsers(userDbutils, user);
                // Returning here skips the second database and the flag.
                return;
            }
            PersistentUtil.setGlobalValue(UserAccount.getInstance().getUser().getId() + "_1.0", true);
        }
    }

    private static void restoreUsers(DbUtils db, List<User> user) {
        if (user == null) {
            return;
        }
        try {
            db.createTableIfNotExist(User.class);
            db.replaceAll(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
