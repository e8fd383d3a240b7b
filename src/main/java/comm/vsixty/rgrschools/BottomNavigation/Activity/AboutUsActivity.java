/*
 * Runs the base onCreate, then hands the title "About Us" and a new AboutUsFragment to
 * HostActivity.openScreen.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.Fragment.AboutUsFragment;

public class AboutUsActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("About Us", new AboutUsFragment());
    }
}
