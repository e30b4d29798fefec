/*
 * Robolectric tests for picking pictures from albums, the limit on how many may be picked, and
 * saving a large picture. A small ContentProvider registered under the MediaStore authority
 * supplies three image rows, so AlbumActivity groups them into albums and ImageGridActivity lists
 * one album's pictures. The limit is AppConfig.IMAGE_NUM_LEFT, a static value that one test
 * changes and then restores.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AlbumActivity;
import com.talroza.wireless.activities.ImageGridActivity;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest extends MeScreens {

    /** The phone's pictures: two taken by the camera, one downloaded. */
    public static class Pictures extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] cols, String where, String[] args, String order) {
            // Values are added by position, so each row must line up with the columns the album
            // screen asks for, in the same order.
            MatrixCursor cursor = new MatrixCursor(cols);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // Two rows share bucket b1, "Camera", and one is in b2, "Download", which makes
                // two albums with Camera listed first.
                cursor.addRow(new Object[] {"1", "b1", "", "/sdcard/DCIM/a.jpg", "a.jpg", "a", "10", "Camera"});
                cursor.addRow(new Object[] {"2", "b2", "", "/sdcard/Download/d.jpg", "d.jpg", "d", "10", "Download"});
                cursor.addRow(new Object[] {"3", "b1", "", "/sdcard/DCIM/b.jpg", "b.jpg", "b", "10", "Camera"});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * GridView creates no child views until it is measured and laid out; without this, getChildAt
     * returns null.
     */
    private static GridView grid(Activity screen, int id) {
        GridView grid = (GridView) screen.findViewById(id);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void picturesChosenFromAnAlbumGoBackToTheCaller() {
        // Registering the provider under MediaStore's authority routes the screens' image queries
        // to it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView buckets = grid(album, R.id.grid);
        assertEquals(2, buckets.getAdapter().getCount());
        assertEquals("Camera", ((TextView) buckets.getChildAt(0).findViewById(R.id.name)).getText().toString());

        buckets.performItemClick(buckets.getChildAt(0), 0, 0);
        // Choosing an album starts ImageGridActivity for a result with the album name; the grid
        // screen is then built from that same intent.
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals("Camera", open.getStringExtra("album_name"));
        ImageGridActivity pictures = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
        GridView grid = grid(pictures, R.id.grid_pic);
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        Button ok = (Button) pictures.findViewById(R.id.ok_button);
        // The button shows the picked count against the limit, "完成(1/N)" where N is
        // IMAGE_NUM_LEFT.
        assertEquals("完成(1/" + AppConfig.IMAGE_NUM_LEFT + ")", ok.getText().toString());
        ok.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        List<ImageItem> chosen = (List<ImageItem>) shadowOf(pictures).getResultIntent().getSerializableExtra("img_list");
        // the camera's pictures come newest first
        assertEquals("/sdcard/DCIM/b.jpg", chosen.get(0).getSourcePath());
        // Handing the grid's result back to the album screen makes it finish with RESULT_OK as
        // well.
        shadowOf(album).receiveResult(open, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
    }

    @Test
    public void noMorePicturesThanAllowed() {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.setSourcePath("/sdcard/DCIM/" + i + ".jpg");
            items.add(item);
        }
        int left = AppConfig.IMAGE_NUM_LEFT;
        // The limit is static and shared by every test, so it is lowered to 1 here and restored in
        // finally even if an assertion fails.
        AppConfig.IMAGE_NUM_LEFT = 1;
        try {
            // The two items passed under "img_list" are the grid's content; clicking both tries to
            // pick two pictures against a limit of 1.
            Intent open = new Intent().putExtra("img_list", items).putExtra("album_name", "Camera");
            ImageGridActivity pictures = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
            GridView grid = grid(pictures, R.id.grid_pic);
            grid.getChildAt(0).findViewById(R.id.image).performClick();
            grid.getChildAt(1).findViewById(R.id.image).performClick();
            // Runs posted work so the refusal toast exists before it is read.
            shadowOf(pictures.getMainLooper()).idle();

            assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
            // The second pick is refused, and the count stays at one of one.
            assertEquals("完成(1/1)", ((Button) pictures.findViewById(R.id.ok_button)).getText().toString());
        } finally {
            AppConfig.IMAGE_NUM_LEFT = left;
        }
    }

    @Test
    public void bigPictureIsShownAndSaved() throws Exception {
        ArrayList<String> pics = new ArrayList<String>();
        // The picture URL points at the server, so the download goes through the served file.
        pics.add(server.url() + "/pics/a.jpg");
        Intent open = new Intent().putExtra("PICS", pics).putExtra("INDEX", 0);
        ShowBigImageList screen = Robolectric.buildActivity(ShowBigImageList.class, open).setup().get();

        screen.findViewById(R.id.download_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到" + AppConfig.IMAGE_DOWNLOAD_DIR + "/文件夹", ShadowToast.getTextOfLatestToast());
        // Reads the first file in the download directory, so the directory is expected to hold
        // only this download; its length must match the 82 bytes asserted.
        File[] saved = new File(AppConfig.IMAGE_DOWNLOAD_DIR).listFiles();
        assertEquals(82, saved[0].length());
    }
}
