package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.os.Bundle;

import comm.vsixty.rgrschools.BottomNavigation.Fragment.NoticeFragment;

/**
 * No tracking API exists, so the tile shows the static notice screen.
 */
public class LiveTrackingActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Live Tracking", new NoticeFragment());
    }
}
