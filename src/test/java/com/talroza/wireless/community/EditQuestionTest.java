/*
 * Drives the ask-a-question screen from start to finish. An empty submit is refused. Typing sends
 * a search whose suggestions open posts. An expression and a picture are then added, and the final
 * submit carries both. Each step waits on the inherited server record or on a view count before
 * asserting, because requests and list fills do not land at once. The steps must stay in this
 * order, since the title checked at the end includes the expression token added halfway through.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AlbumActivity;
import com.talroza.wireless.activities.EditQuestionActivity;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.beans.OnlineQuestionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditQuestionTest extends CommunityScreens {

    @Test
    public void suggestsPostsWhileTypingAndAsksTheQuestionWithAnExpressionAndAPicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditQuestionActivity.class);
        EditQuestionActivity screen = Robolectric.buildActivity(EditQuestionActivity.class, intent).setup().get();

        // The submit control is clicked before any text exists. It may only show a toast, and the
        // null from server.last proves that no submit request went out.
        screen.findViewById(R.id.tv_space).performClick();
        assertEquals("您还没有填写内容哦", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/square/questionSubmit"));

        EditText edit = (EditText) screen.findViewById(R.id.keywords);
        edit.setText("How to");
        // Setting the text alone fires the suggestion search; no button is pressed, and the typed
        // text is sent as key.
        waitFor(() -> server.last("/square/intelligentSearch") != null);
        assertEquals("How to", server.last("/square/intelligentSearch").param("key"));
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // More than two rows are needed before position 2 is clicked, which must lead to the post
        // with id 41 in the served answers.
        waitFor(() -> list.getAdapter().getCount() > 2);
        list.performItemClick(null, 2, 0);
        Intent opened = started(screen);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(41, ((OnlineQuestionInfo) opened.getSerializableExtra("onlineQuestionInfo")).getId());

        screen.findViewById(R.id.iv_toggle_expression).performClick();
        ViewPager faces = (ViewPager) screen.findViewById(R.id.expression_pager);
        waitFor(() -> faces.getChildCount() > 0);
        GridView firstPage = (GridView) faces.getChildAt(0).findViewById(R.id.gridview);
        // The first face on the first page appends its token to the text already typed rather than
        // replacing it, so the box reads "How to[ee_1]".
        firstPage.performItemClick(null, 0, 0);
        assertEquals("How to[ee_1]", edit.getText().toString());

        GridView pictures = (GridView) screen.findViewById(R.id.pic_grid);
        // Position 0 of the picture grid opens a chooser dialog, and its picture button starts the
        // album screen for a result.
        pictures.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_pic).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        ImageItem picture = new ImageItem();
        picture.setSourcePath(new File("src/test/resources/community/photo.png").getAbsolutePath());
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        chosen.add(picture);
        // Hands the album result back as if one picture had been picked: a list of ImageItem under
        // img_list that points at a test resource file.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("img_list", chosen));

        screen.findViewById(R.id.tv_space).performClick();
        waitFor(() -> server.last("/square/questionSubmit") != null);
        assertNotNull(server.last("/square/questionSubmit").files.get("pics"));
        // The title holds the typed text plus the expression token, so both earlier steps must
        // have reached the request.
        assertEquals("How to[ee_1]", server.last("/square/questionSubmit").param("title"));
        // Waiting for the screen to finish comes before reading the toast, so the success toast
        // has been shown by then.
        waitFor(screen::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
