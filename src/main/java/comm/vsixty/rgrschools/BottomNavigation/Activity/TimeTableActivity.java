/*
 * Runs the base onCreate, then hands the title "Time Table" and a new TimeTableFragment to
 * HostActivity.openScreen.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.Fragment.TimeTableFragment;

public class TimeTableActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Time Table", new TimeTableFragment());
    }
}
