/*
 * Robolectric tests for the tabs and buttons of HomeActivity: signing in, the homework calendar
 * and list, the timetable, the personal page with logout, and the course home pager. Each test
 * opens the screen through home(), which also discards the advert popup, then clicks views by id
 * and waits on views or recorded requests. Results come from the home response folder; the
 * timetable test copies that folder and writes a course answer for the current date, then serves
 * the copy.
 */
package com.talroza.wireless.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DailySignNew;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.activities.LoginActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends HomeScreens {

    /**
     * The first start after opening is the advert popup; removing it here means later started()
     * calls see only what the test itself triggers.
     */
    private HomeActivity home() throws Exception {
        HomeActivity home = openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        started(home);
        return home;
    }

    @Test
    public void signingInCountsTheDayAndOpensTheSignScreen() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.btnSign).performClick();
        // The count view is polled until it reads 13, one above the 12 loaded at startup, because
        // the sign request completes off the main thread.
        waitFor(() -> "13".equals(((TextView) home.findViewById(R.id.signDayCountView)).getText().toString()));

        assertNotNull(server.last("/user/sign"));
        Intent sign = started(home);
        assertEquals(DailySignNew.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("sign_success", false));
        assertEquals("13", PersistentUtil.getGlobalValue("signCountDay"));
    }

    @Test
    public void homeworkLoadsTheCalendarThenTheChosenDaysWorkAndOpensIt() throws Exception {
        HomeActivity home = home();
        ListView list = home.findViewById(R.id.listview_homework);
        // Waits for the two homework items of the chosen day; the calendar request has to finish
        // first, because it decides which day is asked for.
        waitFor(() -> list.getAdapter().getCount() == 2);

        // The requested day is fixed at 2017-06-02 and not today, so it comes from the served
        // calendar and not from the clock.
        assertEquals("2017-06-02", server.last("/homework/byDay").param("date"));
        assertEquals("50%", ((TextView) home.findViewById(R.id.text_complete_percent)).getText().toString());
        assertEquals("目标：7分", ((TextView) home.findViewById(R.id.text_score_target)).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent page = started(home);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/hw11", page.getStringExtra("URL"));

        // The second item is expired: clicking it only shows a toast, and started returns null
        // because no activity was opened.
        list.performItemClick(null, 1, 1);
        assertEquals("该作业已经过期了，下次记得早点哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(home));
    }

    /**
     * Recursively copies a directory tree, creating each target directory first; from must be a
     * directory, because listFiles returns null for a plain file.
     */
    private static void copy(File from, File to) throws Exception {
        to.mkdirs();
        for (File f : from.listFiles()) {
            if (f.isDirectory()) copy(f, new File(to, f.getName()));
            else Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        }
    }

    @Test
    public void timetableAsksForTodayAndShowsItsLessons() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File dir = Files.createTempDirectory("home").toFile();
        copy(new File("src/test/resources/server/home"), dir);
        new File(dir, "course").mkdirs();
        // The timetable asks for the current day, so the answer is written with today's date into
        // a fresh copy of the folder, and serve points the server at that copy before the screen
        // opens.
        Files.write(new File(dir, "course/homework.json").toPath(), ("{\"success\":true,\"data\":[{\"dateStr\":\""
                + today + "\",\"clientCourseParts\":[{\"title\":\"听力精讲\",\"teacherCourseName\":\"王老师\"}]}]}")
                .getBytes("UTF-8"));
        serve(dir.getPath());

        HomeActivity home = home();
        home.findViewById(R.id.tab_classschedule).performClick();
        ViewPager pager = home.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && home.findViewById(R.id.section_title_tv) != null);

        assertEquals(today, server.last("/course/homework").param("date"));
        // tv_date shows only the year and month, the first seven characters of the yyyy-MM-dd
        // date.
        assertEquals(today.substring(0, 7), ((TextView) home.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("听力精讲", ((TextView) home.findViewById(R.id.section_title_tv)).getText().toString());

        home.findViewById(R.id.iv_next_month).performClick();
        // Waits until a request with a date other than today has been recorded, which is the
        // request for the next month.
        waitFor(() -> !server.last("/course/homework").param("date").equals(today));
        Calendar next = Calendar.getInstance();
        // Only the year-month part of the new request is compared, because the day it carries is
        // not fixed; moving to the first of the month and then adding one gives the expected
        // month.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(next.getTime()),
                server.last("/course/homework").param("date").substring(0, 7));
    }

    @Test
    public void meShowsTheUserAndLogsOut() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tab_mine).performClick();
        // The nickname comes from the alias "Lin" saved by signIn.
        assertEquals("Lin", ((TextView) home.findViewById(R.id.tv_nick)).getText().toString());

        home.findViewById(R.id.button_logout).performClick();
        // Logout finishes the screen after its request returns, so the test waits for isFinishing
        // before it checks the request, the LoginActivity start and the signed-out account.
        waitFor(home::isFinishing);
        assertNotNull(server.last("/user/logout"));
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertFalse(UserAccount.getInstance().isLogin());
    }

    @Test
    public void courseHomeHasAllCoursesAndMyCourses() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.img_home).performClick();
        ViewPager pager = home.findViewById(R.id.viewpager_ch);
        assertEquals(2, pager.getAdapter().getCount());
        ArrayList<View> tabs = new ArrayList<>();
        // The tab is found by its visible text "我的课程"; clicking it must move the two-page pager to
        // page index 1.
        home.findViewById(R.id.magicindicator_ch).findViewsWithText(tabs, "我的课程", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
