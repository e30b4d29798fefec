/*
 * Fills a MarqueeView through a StudyPlanNotice factory with two notices and checks that it shows
 * one item per notice, in list order. Each item's text is prefixed according to the notice status.
 * A tap on the shown item hands its notice back through the factory's listener. The factory is
 * attached to the view before its data is set.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.NoticeInfo;
import com.talroza.wireless.utils.StudyPlanNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    /**
     * The course id of the notice whose item was tapped.
     */
    String tapped;

    @Test
    public void showsOneItemPerNoticeInOrderAndATapGivesItsNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marqueeView = new MarqueeView(activity, null);
        activity.setContentView(marqueeView);
        MarqueeFactory<View, NoticeInfo> factory = new StudyPlanNotice(activity);
        marqueeView.setMarqueeFactory(factory);
        NoticeInfo live = new NoticeInfo();
        live.setCourseName("Listening");
        live.setCourseId("12");
        // The status decides the prefix the item shows, as the assertions below expect for
        // statuses 1 and 2.
        live.setStatus(1);
        NoticeInfo today = new NoticeInfo();
        today.setCourseName("Writing");
        today.setCourseId("13");
        today.setStatus(2);
        // Setting the data is expected to build one child view per notice, in list order, as the
        // count check below shows.
        factory.setData(Arrays.asList(live, today));
        factory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<View, NoticeInfo>() {
            public void onItemClickListener(MarqueeFactory.ViewHolder<View, NoticeInfo> holder) {
                tapped = holder.data.getCourseId();
            }
        });
        marqueeView.startFlipping();

        assertEquals(2, marqueeView.getChildCount());
        assertEquals("正在直播：Listening", text(marqueeView.getCurrentView()));
        marqueeView.showNext();
        assertEquals("今日课程：Writing", text(marqueeView.getCurrentView()));
        // The click on the current item reaches the listener with a holder whose data is that
        // item's notice.
        marqueeView.getCurrentView().performClick();
        assertEquals("13", tapped);
    }

    /**
     * Reads the text the factory placed in the item's broadcast_content view.
     */
    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.broadcast_content)).getText().toString();
    }
}
