/*
 * Robolectric tests for the sign-in result and sharing screens: DailySignNew, DailySignShare and
 * ShareDailySentenceActivity. Each screen is built from the extras or stored values it reads: a
 * JSON answer under "responseInfo", a "shareType", or the sentence stored under "daylyWords".
 * Sharing is checked through the parameters of the last share, and award or report calls through
 * the requests the server recorded.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DailySignNew;
import com.talroza.wireless.activities.DailySignShare;
import com.talroza.wireless.activities.ShareDailySentenceActivity;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class DailySignTest extends MeScreens {

    @Test
    public void signedDayShowsTheCountsAndSharesThem() {
        // as StudyPlanSignListener opens it
        Intent intent = new Intent().putExtra("sign_success", true).putExtra("responseInfo",
                "{\"success\":true,\"signsCount\":5,\"mWordsCount\":30,\"mDidTotal\":12,"
                        + "\"signRecords\":[" + System.currentTimeMillis() + "]}");
        // signRecords holds the current time, so today counts as signed; that produces the
        // "already signed today" hint and the visible explode button.
        DailySignNew screen = Robolectric.buildActivity(DailySignNew.class, intent).setup().get();

        assertEquals("5", ((TextView) screen.findViewById(R.id.signsCountView)).getText().toString());
        assertEquals("30", ((TextView) screen.findViewById(R.id.wordsCountView)).getText().toString());
        assertEquals("您今天已经签过到了", ((TextView) screen.findViewById(R.id.todaySignedHint)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.explodeButton).getVisibility());
        String text = ((EditText) screen.findViewById(R.id.shareContent)).getText().toString();
        // The editable share text includes the sign count, so signsCount 5 appears as "第5天".
        assertTrue(text.contains("第5天"));

        screen.findViewById(R.id.btn_share_weixin).performClick();
        // The WeChat share sends the text exactly as it stands in the edit field, as the title.
        assertEquals(text, Platform.lastShared().getSharedParams().getTitle());
    }

    @Test
    public void withoutAnAnswerTheScreenCloses() {
        DailySignNew screen = Robolectric.buildActivity(DailySignNew.class).setup().get();
        // With no "responseInfo" extra, the screen finishes during setup.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sharedSignCardEarnsTheAward() throws Exception {
        Intent intent = new Intent().putExtra("shareType", 2).putExtra("responseInfo",
                "{\"studyDays\":\"9\",\"shareWords\":\"加油\",\"studyPath\":{\"cals\":[{\"date\":\"2026-12-14\",\"w\":20,\"q\":3}]}}");
        DailySignShare screen = Robolectric.buildActivity(DailySignShare.class, intent).setup().get();
        // The card text joins studyDays and shareWords: 9 and "加油" give "…第9天，加油".
        assertEquals("#签到#这是我在留学学友圈学习的第9天，加油",
                ((TextView) screen.findViewById(R.id.share_text_view)).getText().toString());
        assertEquals("单词量", ((TextView) screen.findViewById(R.id.chart_title)).getText().toString());

        screen.findViewById(R.id.btn_share_friends).performClick();
        waitFor(() -> server.last("/user/toAward") != null);
        // The friends share drops the shareWords ending and keeps the text up to "第9天，". Only
        // after the share does the award request go out, with type "signshare".
        assertEquals("#签到#这是我在留学学友圈学习的第9天，", Platform.lastShared().getSharedParams().getTitle());
        assertEquals("signshare", server.last("/user/toAward").param("type"));
    }

    @Test
    public void dailySentenceIsShownAndItsShareReported() throws Exception {
        PersistentUtil.setGlobalValue("daylyWords", "{\"en\":\"Keep going.\",\"cn\":\"继续前进。\",\"week\":\"周二\",\"day\":\"15\"}");
        // The screen reads the stored sentence during setup, so the value has to be stored before
        // the activity is built.
        ShareDailySentenceActivity screen = Robolectric.buildActivity(ShareDailySentenceActivity.class).setup().get();
        assertEquals("Keep going.", ((TextView) screen.findViewById(R.id.txt_en)).getText().toString());
        assertEquals("周二", ((TextView) screen.findViewById(R.id.txt_week)).getText().toString());

        screen.findViewById(R.id.btn_share_weibo).performClick();
        waitFor(() -> server.last("/user/shareDailySentence") != null);
        // The Weibo text holds the English and Chinese sentences back to back with no separator,
        // and the share is reported with a POST.
        assertTrue(Platform.lastShared().getSharedParams().getText().contains("Keep going.继续前进。"));
        assertEquals("POST", server.last("/user/shareDailySentence").method);
    }
}
