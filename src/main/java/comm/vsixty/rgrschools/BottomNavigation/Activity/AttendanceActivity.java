/*
 * Runs the base onCreate, then hands the title "Attendance" and a new AttendanceFragment to
 * HostActivity.openScreen.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.Fragment.AttendanceFragment;

public class AttendanceActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Attendance", new AttendanceFragment());
    }
}
