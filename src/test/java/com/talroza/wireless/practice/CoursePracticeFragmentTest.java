/*
 * Hosts CoursePracticeFragment in a bare FragmentActivity, using a course parsed from inline JSON.
 * The test taps the only homework row, sends the practice-state broadcast, and waits for that
 * homework to be marked done. The check reads the object that was put into the argument Bundle, so
 * it relies on the fragment changing that same instance.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CoursePracticeDetail;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.fragments.CoursePracticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoursePracticeFragmentTest extends PracticeScreens {

    @Test
    public void aHandedInHomeworkIsMarkedDoneInTheCourseList() throws Exception {
        // A bought course with one open time that has buyChoiced set, and a single homework with
        // id 44, type 4, doValid true and didStatus 0.
        CourseInfo course = JSON.parseObject("{\"ibuyed\":true,\"theOpenTimesV2\":[{\"buyChoiced\":true,"
                + "\"homeworks\":[{\"id\":44,\"type\":4,\"doValid\":true,\"didStatus\":0}]}]}", CourseInfo.class);
        CourseHomework homework = course.getTheOpenTimesV2().get(0).getHomeworks().get(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoursePracticeFragment list = new CoursePracticeFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_COURSE", course);
        list.setArguments(args);
        // commitNow attaches the fragment synchronously, so its list can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        ListView rows = host.findViewById(R.id.listview);
        rows.performItemClick(null, 0, 0);
        Intent next = started(host);
        assertEquals(CoursePracticeDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("44", next.getStringExtra("id"));

        // The broadcast carries no extras, yet the homework goes from 0 to 1, so the update
        // targets the homework opened before.
        host.sendBroadcast(new Intent("com.talroza.ielts.update_practice_state"));
        waitFor(() -> homework.getDidStatus() == 1);
        assertEquals(1, homework.getDidStatus());
    }
}
