/*
 * Robolectric tests that drive the gallery, upload and leave screens against the test server from
 * ServerTestCase, checking what lands in views and toasts. Each test logs in as the same parent
 * account and opens screens from the main activity. Replies arrive asynchronously, so the checks
 * wait on child counts or toasts. PickedImages answers the image picker's content query with a
 * file path, so an upload can read a real picture. Later steps stop the server to cover failure
 * paths.
 */
package comm.vsixty.rgrschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.BottomNavigation.Activity.GalleryVideoMainActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.HomeworkActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ViewVideoActivity;
import comm.vsixty.rgrschools.BottomNavigation.BottomNavigationActivity;
import comm.vsixty.rgrschools.Fragment.Activity.ApplyLeaveListActivity;
import comm.vsixty.rgrschools.Fragment.ApplyLeaveFragment;
import comm.vsixty.rgrschools.Fragment.UploadImageFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class GalleryAndLeaveTest extends ServerTestCase {

    /** The picker's content rows: the path of the picked file is the Uri's path. */
    public static class PickedImages extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has one column per projection entry but only a single value per row, so
            // it serves queries that ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {uri.getPath()});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Waits until the container has exactly count children, then returns it; any other final count
     * never satisfies the wait.
     */
    private static LinearLayout list(Activity activity, int id, int count) throws Exception {
        LinearLayout list = activity.findViewById(id);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void galleryListsImagesAndPlaysAVideo() throws Exception {
        GalleryVideoMainActivity gallery = open(login("parent", "parent123"), R.id.llGallery, GalleryVideoMainActivity.class);
        // Two images are expected, the second named "Sports Day"; GalleryFragment sets content
        // descriptions from gallery names.
        assertEquals("Sports Day", list(gallery, R.id.llImages, 2).getChildAt(1).getContentDescription());
        TextView video = (TextView) list(gallery, R.id.llVideos, 2).getChildAt(1);
        assertEquals("Sports Day Relay", video.getText().toString());

        video.performClick();
        // The tapped title starts ViewVideoActivity with the video id in the "VIDEO" extra, and
        // the player then loads that same id.
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals("aqz-KE-bpKQ", play.getStringExtra("VIDEO"));
        ViewVideoActivity player = start(ViewVideoActivity.class, play);
        assertEquals("aqz-KE-bpKQ", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).getPlayer().getVideoId());
        assertEquals("Video", text(player, R.id.tvTitle));
        assertNotNull(((TextView) player.findViewById(R.id.tvTitle)).getTypeface());
        // The back arrow finishes the player screen.
        click(player, R.id.ivBackWard);
        assertTrue(player.isFinishing());
    }

    @Test
    public void anUploadedPictureIsListedInItsGallery() throws Exception {
        // Registers PickedImages under the authority "picked", matching the content Uri built in
        // pickForUpload.
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BottomNavigationActivity main = login("parent", "parent123");
        GalleryVideoMainActivity gallery = pickForUpload(main);
        Spinner names = gallery.findViewById(R.id.spGalleryName);
        // Waits for two gallery names before choosing the second one; idling the main looper lets
        // the selection settle before the upload tap.
        waitFor(() -> names.getCount() == 2);
        names.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(gallery, R.id.btUploadPhoto);
        waitForToast("Successfully inserted");
        // A recreated view lists each gallery once.
        recreateView(gallery);
        Spinner recreated = gallery.findViewById(R.id.spGalleryName);
        waitForReload(recreated);
        assertEquals(2, recreated.getCount());

        GalleryVideoMainActivity again = open(main, R.id.llGallery, GalleryVideoMainActivity.class);
        // The gallery now shows three pictures, and the new third one carries the name "Sports
        // Day".
        assertEquals("Sports Day", list(again, R.id.llImages, 3).getChildAt(2).getContentDescription());

        // An error status is not reported as success.
        APIClient.BASE_URL += "missing/";
        click(gallery, R.id.btUploadPhoto);
        waitForToast("Upload failed");

        // Without the gallery list no gallery is chosen, and nothing is sent.
        server.stop(0);
        // With the server stopped, the form's gallery-name request fails, which the "Something
        // went wrong" toast shows.
        GalleryVideoMainActivity unlisted = pickForUpload(main);
        waitForToast("Something went wrong");
        click(unlisted, R.id.btUploadPhoto);
        assertEquals("Please select a gallery", ShadowToast.getTextOfLatestToast());
        // The progress bar stays hidden, since no upload starts.
        assertEquals(View.GONE, unlisted.findViewById(R.id.progressbar).getVisibility());
    }

    /** Opens the upload form from the gallery screen and picks a picture there. */
    private static GalleryVideoMainActivity pickForUpload(BottomNavigationActivity main) throws Exception {
        GalleryVideoMainActivity gallery = open(main, R.id.llGallery, GalleryVideoMainActivity.class);
        click(gallery, R.id.btUpload);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UploadImageFragment.class, shown(gallery).getClass());
        // Tapping the image view must start an ACTION_PICK for a result; the test answers it with
        // RESULT_OK and a content Uri under "picked".
        click(gallery, R.id.ivProfileImage);
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A drawable from the app's own resources serves as the picked picture, resolved to an
        // absolute path.
        File picture = new File("src/main/res/drawable/ic_photo.png").getAbsoluteFile();
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked" + picture.getPath())));
        return gallery;
    }

    @Test
    public void aLeaveIsAppliedListedAndDeleted() throws Exception {
        HomeworkActivity dashboard = open(login("parent", "parent123"), R.id.llHomework, HomeworkActivity.class);
        click(dashboard, R.id.tvapply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApplyLeaveFragment.class, shown(dashboard).getClass());
        click(dashboard, R.id.btApply);
        // No date or reason is set yet, so the fragment's emptiness check answers locally and no
        // request is sent.
        assertEquals("Please Fill All Fields", ShadowToast.getTextOfLatestToast());

        // Month 2 is March, as the listed "22/03/2024" shows. The till date of the 21st lies
        // before the from date, and the server's rejection yields the error toast.
        pickDate(dashboard, R.id.tvDateFrom, 2024, 2, 22);
        pickDate(dashboard, R.id.tvDateTill, 2024, 2, 21);
        type(dashboard, R.id.etReason, "Fever");
        click(dashboard, R.id.btApply);
        waitForToast("Something Went Wrong");

        pickDate(dashboard, R.id.tvDateTill, 2024, 2, 23);
        ((Spinner) dashboard.findViewById(R.id.spSession)).setSelection(1);
        // This time session position 1 is sent as the int 1, together with the corrected till date
        // of the 23rd.
        click(dashboard, R.id.btApply);
        waitForToast("Leave Applied Successfully");

        ApplyLeaveListActivity leaves = open(dashboard, R.id.tvViewLeave, ApplyLeaveListActivity.class);
        // Two rows are expected: row 1 is the leave just applied, still Pending.
        RecyclerView rows = rows(leaves, R.id.rvApplyLeaveList, 2);
        assertEquals("22/03/2024", rowText(rows, 1, R.id.tvDateFromValue));
        assertEquals("Pending", rowText(rows, 1, R.id.tvStatusValue));

        // Tapped twice before the reply: the row goes once the server has deleted the leave.
        View delete = row(rows, 1).findViewById(R.id.ivDelete);
        int toasts = ShadowToast.shownToastCount();
        delete.performClick();
        delete.performClick();
        // Both taps happen before any reply, so the row is still listed right after them.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Each tap gets its own toast, and only after both replies is one row left.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals(1, rows.getAdapter().getItemCount());
        ApplyLeaveListActivity again = open(dashboard, R.id.tvViewLeave, ApplyLeaveListActivity.class);
        // A fresh list screen agrees with the server: only the leave with id 1 remains.
        assertEquals("1", rowText(rows(again, R.id.rvApplyLeaveList, 1), 0, R.id.tvLeaveID));

        // A delete that fails keeps the row.
        server.stop(0);
        row(rows, 0).findViewById(R.id.ivDelete).performClick();
        waitForToast("Delete Failed");
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
