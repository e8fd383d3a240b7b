/*
 * Tests the study screens reached from the main screen: homework by date, attendance counts, the
 * timetable by day, exam marks by exam, the about texts and the dashboard, each fed by the seeded
 * server. Each test logs in through the base class and opens a screen, then waits for the replies
 * before reading views. Several tests also recreate a fragment's view to check that lists are not
 * filled twice. Some break the request on purpose, through an unreadable date, a wrong base path
 * or a stopped server, and expect the generic Toast.
 */
package comm.vsixty.rgrschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.BottomNavigation.Activity.AboutUsActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.AttendanceActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ExamResultActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.HomeworkActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.TimeTableActivity;
import comm.vsixty.rgrschools.BottomNavigation.BottomNavigationActivity;
import comm.vsixty.rgrschools.Common.Utilies;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StudyScreensTest extends ServerTestCase {

    @Test
    public void homeworkForTodayAndForAPickedDate() throws Exception {
        login("parent", "parent123");
        // The home card's homework link opens the drawer screen with this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("HOMEFRAGMENT", "HOMEFRAGMENT");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The date field starts at the current date as formatted by Utilies.getCurrentDate().
        // Today has no homework in the seed, so the no-results view becomes visible.
        assertEquals(Utilies.getCurrentDate(), text(main, R.id.tvSelectDate));
        waitFor(() -> main.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);

        // Months count from 0, so 2 selects March, and the field shows "4/3/2024": day, then
        // month, then year, without zero padding.
        pickDate(main, R.id.tvSelectDate, 2024, 2, 4);
        assertEquals("4/3/2024", text(main, R.id.tvSelectDate));
        click(main, R.id.ivSend);
        // Sending the picked date loads two homework rows and hides the no-results view.
        RecyclerView homework = rows(main, R.id.rvHomeWork, 2);
        assertEquals("English", rowText(homework, 0, R.id.tvSubject));
        assertEquals("V-A", rowText(homework, 1, R.id.tvClassSection));
        assertEquals(View.GONE, main.findViewById(R.id.tvNoResults).getVisibility());

        // A date the server can't read gives status false: a Toast, and the list stays.
        type(main, R.id.tvSelectDate, "31/02/2024");
        click(main, R.id.ivSend);
        waitForToast("Something Went Wrong");
        // The failed reply leaves the two rows from the earlier date in the adapter.
        assertEquals(2, homework.getAdapter().getItemCount());

        // An error status, which has no body, and a request that fails each give a Toast too.
        APIClient.BASE_URL += "missing/";
        // Resetting Toasts stops waitForToast from matching the identical Toast left by the
        // previous step.
        ShadowToast.reset();
        click(main, R.id.ivSend);
        waitForToast("Something Went Wrong");
        server.stop(0);
        ShadowToast.reset();
        click(main, R.id.ivSend);
        waitForToast("Something Went Wrong");
    }

    @Test
    public void attendanceCountsTheDayRecords() throws Exception {
        AttendanceActivity attendance = open(login("parent", "parent123"), R.id.llAttendance, AttendanceActivity.class);
        // The heading joins a fixed label with the current date.
        assertEquals("Today's Attendance - " + Utilies.getCurrentDate(), text(attendance, R.id.tvTodayTag));
        // The counts come from the attendance reply, so the first one is awaited before all four
        // are read.
        waitFor(() -> text(attendance, R.id.tvWorkingday).equals("8"));
        assertEquals("2", text(attendance, R.id.tvHoliday));
        assertEquals("2", text(attendance, R.id.tvAbsentday));
        assertEquals("6", text(attendance, R.id.tvPresentTill));
        // No record today: shown as dashes.
        assertEquals("-", text(attendance, R.id.tvDate));
        assertEquals("-", text(attendance, R.id.tvForenoon));
    }

    /**
     * Waits for the day list to hold one row, then for that row's nested period list to reach
     * count. It fetches the nested list again after the wait and returns it.
     */
    private static RecyclerView periods(TimeTableActivity timetable, int count) throws Exception {
        RecyclerView day = rows(timetable, R.id.rvTimetable, 1);
        waitFor(() -> ((RecyclerView) row(day, 0).findViewById(R.id.rvTimetableMain)).getAdapter().getItemCount() == count);
        return row(day, 0).findViewById(R.id.rvTimetableMain);
    }

    @Test
    public void timetableOfTheTappedDay() throws Exception {
        TimeTableActivity timetable = open(login("parent", "parent123"), R.id.llTimeTable, TimeTableActivity.class);
        // The day shown first has five periods, numbered from 1 to 5 in the serial column.
        RecyclerView monday = periods(timetable, 5);
        assertEquals("1", rowText(monday, 0, R.id.tvSerialNo));
        assertEquals("English", rowText(monday, 0, R.id.tvSubject));
        assertEquals("5", rowText(monday, 4, R.id.tvSerialNo));

        RecyclerView days = timetable.findViewById(R.id.rvDayList);
        assertEquals("Tuesday", rowText(days, 1, R.id.tvName));
        // Tapping the day at position 1 reloads the nested list with that day's four periods.
        row(days, 1).findViewById(R.id.tvName).performClick();
        assertEquals("Computer", rowText(periods(timetable, 4), 2, R.id.tvSubject));

        row(days, 5).findViewById(R.id.tvName).performClick();
        // The day at position 5 has no periods, so the outer list empties and the no-results view
        // shows.
        rows(timetable, R.id.rvTimetable, 0);
        assertEquals(View.VISIBLE, timetable.findViewById(R.id.tvNoResults).getVisibility());

        // A recreated view lists each day once.
        recreateView(timetable);
        days = timetable.findViewById(R.id.rvDayList);
        // After reattaching, the day list has six entries, and the first day's five periods load
        // again.
        assertEquals(6, days.getAdapter().getItemCount());
        periods(timetable, 5);

        // A tap whose request fails gives a Toast.
        server.stop(0);
        // With the server stopped, a day tap ends in the generic failure Toast.
        row(days, 1).findViewById(R.id.tvName).performClick();
        waitForToast("Something Went Wrong");
    }

    @Test
    public void examResultsOfTheChosenExam() throws Exception {
        ExamResultActivity exams = open(login("parent", "parent123"), R.id.llExamModule, ExamResultActivity.class);
        // The marks list fills with five rows before the first exam's marks are read.
        RecyclerView marks = rows(exams, R.id.rvExamMark, 5);
        waitFor(() -> rowText(marks, 0, R.id.tvMark).equals("85"));
        assertEquals("English", rowText(marks, 0, R.id.tvSubject));

        Spinner spinner = exams.findViewById(R.id.spExam);
        assertEquals("Half Yearly Exam", spinner.getItemAtPosition(1));
        // Selecting the second exam reloads the same list, so the first row's mark changes.
        spinner.setSelection(1);
        waitFor(() -> rowText(marks, 0, R.id.tvMark).equals("89"));

        // A recreated view lists each exam once.
        recreateView(exams);
        Spinner again = exams.findViewById(R.id.spExam);
        // waitForReload registers its observer before waiting, so it catches the reload that the
        // recreated view triggers. The spinner then holds two exams.
        waitForReload(again);
        assertEquals(2, again.getCount());
    }

    @Test
    public void aboutUsShowsTheSchoolsTexts() throws Exception {
        AboutUsActivity about = open(login("parent", "parent123"), R.id.llAboutus, AboutUsActivity.class);
        // The about text is loaded from the server. One section is awaited, a second must be
        // present and a third must not appear.
        waitFor(() -> text(about, R.id.tvAboutUs).contains("Rules and Regulations"));
        assertTrue(text(about, R.id.tvAboutUs).contains("Our Vision"));
        assertFalse(text(about, R.id.tvAboutUs).contains("Fee Policy"));
    }

    @Test
    public void dashboardShowsTodaysHomeworkAndTheEvents() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        HomeworkActivity dashboard = open(main, R.id.llHomework, HomeworkActivity.class);
        // The dashboard list fills with three rows, and the third row's subject is checked.
        assertEquals("Science Fair", rowText(rows(dashboard, R.id.rvDashboardInfo, 3), 2, R.id.tvSubject));
        waitFor(() -> dashboard.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        // Today has no homework, so the no-results view shows and the homework block is hidden.
        assertEquals(View.GONE, dashboard.findViewById(R.id.rlDashHomework).getVisibility());
    }
}
