/*
 * Pins the text StringUtils produces for countdowns, relative times and player positions, using
 * plain JUnit because none of these calls need Android.
 */
package com.talroza.wireless.core.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.talroza.wireless.common.utils.StringUtils;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void countDownDropsOnlyLeadingZeroUnits() {
        // 90061 s = 86400 + 3600 + 60 + 1, so one of each unit. 3601 keeps its zero minutes
        // because only leading zero units are dropped.
        assertEquals("1天1小时1分钟1秒", StringUtils.countDownTime(90061));
        assertEquals("1小时0分钟1秒", StringUtils.countDownTime(3601));
        assertEquals("59秒", StringUtils.countDownTime(59));
    }

    @Test
    public void friendlyTimeCountsMinutesThenDaysThenShowsTheDate() {
        long now = System.currentTimeMillis();
        // The extra second keeps the elapsed time just past five minutes, so rounding down still
        // gives 5.
        assertEquals("5分钟前", StringUtils.friendly_time(now - 5 * 60000L - 1000));
        assertEquals("前天", StringUtils.friendly_time(now - 2 * 86400000L));
        long monthAgo = now - 30 * 86400000L;
        // Thirty days back is outside the relative range and is shown as a yyyy-MM-dd date in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(monthAgo)),
                StringUtils.friendly_time(monthAgo));
    }

    @Test
    public void playerTimesDoNotWrap() {
        // 90061 s shows 25 hours rather than wrapping to 01. 3661 s shows as 61 minutes and 1
        // second, with no hour field.
        assertEquals("25:01:01", StringUtils.formatTime1(90061));
        assertEquals("61:01", StringUtils.postionToTime(3661));
    }
}
