package com.talroza.wireless.courses;

import com.talroza.wireless.Screens;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;

/** What the course and payment tests share: the backend stand-in, a signed-in user, waiting for answers. */
public abstract class CoursesScreens extends Screens {
    protected CoursesScreens() {
        super("src/test/resources/server/courses");
    }

    @Before
    public void signIn() {
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\",\"mobile\":\"13800000000\",\"kefu\":{\"id\":2,\"alias\":\"Kefu\",\"weixin\":\"kf_ielts\"}}");
    }
}
