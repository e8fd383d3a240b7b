/*
 * Checks the bottom-navigation main screen, the screens its tiles open, its events and contact
 * tabs, and the drawer screen MainActivity with its home card, all against the seeded local
 * server. Most values arrive through network replies posted to the main looper, so assertions poll
 * with waitFor or the rows helper before reading views. List rows are read through row, which lays
 * a RecyclerView out so that view holders exist. One test restarts the server from an edited copy
 * of the seed to cover a home card with a single event.
 */
package comm.vsixty.rgrschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.gms.maps.SupportMapFragment;

import comm.vsixty.rgrschools.BottomNavigation.Activity.AboutUsActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.AttendanceActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ExamResultActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.GalleryVideoMainActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.HomeworkActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.LiveTrackingActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ProfileActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.TimeTableActivity;
import comm.vsixty.rgrschools.BottomNavigation.BottomNavigationActivity;
import comm.vsixty.rgrschools.BottomNavigation.Fragment.HomeFragment;
import comm.vsixty.rgrschools.BottomNavigation.Fragment.NoticeFragment;
import comm.vsixty.rgrschools.Connection.LoginActivity;
import comm.vsixty.rgrschools.Fragment.AboutUsFragment;
import comm.vsixty.rgrschools.Fragment.AttendanceFragment;
import comm.vsixty.rgrschools.Fragment.ContactFragment;
import comm.vsixty.rgrschools.Fragment.DashboardFragment;
import comm.vsixty.rgrschools.Fragment.ExamModuleFragment;
import comm.vsixty.rgrschools.Fragment.FeedbackFragment;
import comm.vsixty.rgrschools.Fragment.GalleryFragment;
import comm.vsixty.rgrschools.Fragment.HomeworkFragment;
import comm.vsixty.rgrschools.Fragment.NewsFragment;
import comm.vsixty.rgrschools.Fragment.ProfileFragment;
import comm.vsixty.rgrschools.Fragment.TimeTableFragment;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends ServerTestCase {

    @Test
    public void mainScreenShowsThePhotoAndAsksBeforeQuitting() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        // The 8x8 photo replaces the 48x48 placeholder icon.
        waitFor(() -> iconWidth(main) == 8);

        // Back on the main screen opens a framework android.app.AlertDialog, which is why it is
        // fetched through ShadowAlertDialog rather than latestDialog.
        main.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to Quit App?", shadowOf(quit).getMessage());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the quit dialog finishes the main screen.
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the pixel width of the bitmap in the switch-student icon, which tells the
     * placeholder apart from a downloaded photo. It throws ClassCastException if the ImageView
     * holds a drawable that is not a BitmapDrawable.
     */
    private static int iconWidth(BottomNavigationActivity main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.ivUserChange)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void aStudentWithoutPhotoKeepsTheIcon() throws Exception {
        // This account's student has no photo in the seed. Waiting for the title to show the
        // student's name ensures the reply has been handled before the width is read.
        BottomNavigationActivity main = login("guardian", "guardian123");
        waitFor(() -> text(main, R.id.tvTitle).startsWith("Rahul Singh"));
        assertEquals(48, iconWidth(main));
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        // Each row holds the tile's view id, the activity class the click must start, the expected
        // title text and the fragment class expected in frame_container.
        Object[][] tiles = {
                {R.id.llHomework, HomeworkActivity.class, "Homework", DashboardFragment.class},
                {R.id.llTimeTable, TimeTableActivity.class, "Time Table", TimeTableFragment.class},
                {R.id.llAttendance, AttendanceActivity.class, "Attendance", AttendanceFragment.class},
                {R.id.llExamModule, ExamResultActivity.class, "Exam Result", ExamModuleFragment.class},
                {R.id.llGallery, GalleryVideoMainActivity.class, "Gallery", GalleryFragment.class},
                {R.id.llProfile, ProfileActivity.class, "Profile", ProfileFragment.class},
                {R.id.llAboutus, AboutUsActivity.class, "About Us", AboutUsFragment.class},
                {R.id.llLiveTracking, LiveTrackingActivity.class, "Live Tracking", NoticeFragment.class}};
        for (Object[] tile : tiles) {
            // The cast is unchecked because the class is read from an Object array. open checks
            // the started intent's class name against it.
            @SuppressWarnings("unchecked")
            android.support.v7.app.AppCompatActivity screen =
                    open(main, (Integer) tile[0], (Class<android.support.v7.app.AppCompatActivity>) tile[1]);
            assertEquals(tile[2], text(screen, R.id.tvTitle));
            assertEquals(tile[3], shown(screen).getClass());
            // The back arrow in each screen finishes that screen, and the loop then reuses the
            // same main screen for the next tile.
            click(screen, R.id.ivBackWard);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void tabsShowTheEventsAndTheSchoolOnTheMap() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        click(main, R.id.navigation_events);
        // Idling commits the fragment transaction the tab click posted, so shown() returns the new
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewsFragment.class, shown(main).getClass());
        // rows waits until the events list holds the three seeded events before the first row is
        // read.
        assertEquals("Annual Day", rowText(rows(main, R.id.rvNews, 3), 0, R.id.tvSubject));
        // The date tag puts the day and the abbreviated month on separate lines.
        assertEquals("20\nJan", rowText(rows(main, R.id.rvNews, 3), 0, R.id.tvDateTag));

        click(main, R.id.navigation_contactus);
        shadowOf(Looper.getMainLooper()).idle();
        // The contact details come from a server reply, so the address is awaited.
        waitFor(() -> text(main, R.id.tvAddress).equals("RGR Matriculation School 12 Gandhi Road Anna Nagar Chennai"));
        assertEquals("office@rgrschool.example", text(main, R.id.tvEmail));

        // The map is ready after it has loaded; the marker is titled with the school's name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SupportMapFragment.LOAD_MILLIS));
        Fragment contact = shown(main);
        GoogleMap map = ((SupportMapFragment) contact.getChildFragmentManager().findFragmentById(R.id.map)).getGoogleMap();
        // Markers are added only after the contact reply has been handled, so their count is
        // awaited rather than read at once.
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals("RGR Matriculation School", map.getMarkers().get(0).getTitle());
        assertEquals(13.085, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(80.2101, map.getCameraTarget().longitude, 1e-9);
        // A zero delta makes the zoom comparison exact.
        assertEquals(14f, map.getCameraZoom(), 0f);

        click(main, R.id.btContactCall);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call button starts ACTION_DIAL with a tel: URI built from the phone number in the
        // contact reply.
        assertEquals("tel:9840012345", call.getData().toString());
    }

    @Test
    public void contactButtonsWaitForTheContactDetails() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        // The server stops before the contact tab opens, so the contact details never arrive.
        server.stop(0);
        click(main, R.id.navigation_contactus);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.btContactSms);
        click(main, R.id.btContactCall);
        // Both buttons still accept the click, since click asserts performClick returned true, but
        // neither starts an activity while the details are missing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void drawerShowsEachDestinationWithItsTitle() throws Exception {
        // The drawer screen reads the stored login, so the test logs in first.
        login("parent", "parent123");
        MainActivity drawer = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown(drawer).getClass());
        Object[][] items = {
                {R.id.nav_homework, "Homework", HomeworkFragment.class},
                {R.id.nav_attendance, "Attendance", AttendanceFragment.class},
                {R.id.nav_exammodule, "Exam Result", ExamModuleFragment.class},
                {R.id.nav_dashboard, "Dashboard", HomeFragment.class},
                {R.id.nav_news, "Events", NewsFragment.class},
                {R.id.nav_gallery, "Gallery", GalleryFragment.class},
                {R.id.nav_contact, "Contact Us", ContactFragment.class},
                {R.id.nav_feedback, "Feedback", FeedbackFragment.class},
                {R.id.nav_aboutus, "About Us", AboutUsFragment.class},
                {R.id.nav_timetable, "Time Table", TimeTableFragment.class},
                {R.id.nav_profile, "Profile", ProfileFragment.class}};
        NavigationView navigation = drawer.findViewById(R.id.navigationView);
        for (Object[] item : items) {
            // performIdentifierAction must report that the item was handled. The idle then commits
            // the fragment transaction before title and fragment are checked.
            assertTrue(navigation.getMenu().performIdentifierAction((Integer) item[0], 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[1], drawer.getSupportActionBar().getTitle().toString());
            assertEquals(item[2], shown(drawer).getClass());
        }

        // The logout item starts the login screen and empties the stored account list.
        navigation.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.loadData(drawer).isEmpty());
    }

    @Test
    public void homeCardShowsTheProfileAndTheTwoNewestEvents() throws Exception {
        login("parent", "parent123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The events reply fills the two event cards, tvSubject1 and tvSubject, and the test waits
        // for the former before reading the rest.
        waitFor(() -> text(home, R.id.tvSubject1).equals("Sports Day"));
        assertEquals("Science Fair", text(home, R.id.tvSubject));
        assertEquals("10\nMar", text(home, R.id.tvDateTag));
        assertEquals("2024", text(home, R.id.tvDateYear1));
        waitFor(() -> text(home, R.id.tvProName).equals("Name: Arun Kumar"));
        // The profile reply fills name and class on the card and is awaited separately from the
        // events.
        assertEquals("Class: V- Section:A", text(home, R.id.tvClassSection));

        // The homework area and the see-more link each start another MainActivity that opens on a
        // specific fragment.
        MainActivity homework = open(home, R.id.rlHomework, MainActivity.class);
        assertEquals("Homework", homework.getSupportActionBar().getTitle().toString());
        assertEquals(HomeworkFragment.class, shown(homework).getClass());
        MainActivity events = open(home, R.id.tvSeeMore, MainActivity.class);
        assertEquals(NewsFragment.class, shown(events).getClass());

        // The drawer's switch-student menu item selects another account.
        shadowOf(home).clickMenuItem(R.id.action_changestudent);
        // Row 1 of the account list is the second account. Choosing it stores its student id and
        // restarts MainActivity.
        row(latestDialog().findViewById(R.id.rvUserList), 1).findViewById(R.id.tvUsername).performClick();
        assertEquals("102", PreferenceManager.getStudentValue(home));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCardWithASingleEventFillsTheFirstCard() throws Exception {
        // Loads the default seed with Gson so that its news array can be trimmed in memory.
        JsonObject seed = new JsonParser().parse(new FileReader("stubs/data/school.json")).getAsJsonObject();
        JsonArray news = seed.getAsJsonArray("news");
        // Removes index 1 until one entry is left. With three entries it removes twice and keeps
        // the first. An array that is already empty or has one entry is left as it is.
        while (news.size() > 1) {
            news.remove(1);
        }
        File file = File.createTempFile("school", ".json");
        // The temporary seed is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // Stops the server started by @Before. startServer then replaces the server field, which
        // @After stops, and points APIClient.BASE_URL at the new port.
        server.stop(0);
        startServer(file.getPath());

        login("parent", "parent123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(home, R.id.tvSubject).equals("Sports Day"));
        assertEquals("15\nFeb", text(home, R.id.tvDateTag));
        // With one event, only the tvSubject card is filled and tvSubject1 stays empty.
        assertEquals("", text(home, R.id.tvSubject1));
    }

    @Test
    public void profileShowsTheSelectedStudent() throws Exception {
        ProfileActivity profile = open(login("parent", "parent123"), R.id.llProfile, ProfileActivity.class);
        waitFor(() -> text(profile, R.id.tvUserName).equals("Arun Kumar"));
        assertEquals("RGR1001", text(profile, R.id.tvRegisterNoValue));
        assertEquals("V", text(profile, R.id.tvClassValue));
        // assertNotSame against null only checks that the profile image view holds some drawable.
        assertNotSame(null, ((ImageView) profile.findViewById(R.id.ivProfileImage)).getDrawable());
    }
}
