/*
 * Runs the base onCreate, then hands the title "Exam Result" and a new ExamModuleFragment to
 * HostActivity.openScreen.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.Fragment.ExamModuleFragment;

public class ExamResultActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Exam Result", new ExamModuleFragment());
    }
}
