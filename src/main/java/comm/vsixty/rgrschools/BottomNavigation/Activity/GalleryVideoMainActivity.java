/*
 * Runs the base onCreate, then hands the title "Gallery" and a new GalleryFragment to
 * HostActivity.openScreen.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.Fragment.GalleryFragment;

public class GalleryVideoMainActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Gallery", new GalleryFragment());
    }
}
