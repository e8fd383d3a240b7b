/*
 * Runs the base onCreate, then hands the title "Homework" and a new DashboardFragment to
 * HostActivity.openScreen.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.Fragment.DashboardFragment;

public class HomeworkActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Homework", new DashboardFragment());
    }
}
