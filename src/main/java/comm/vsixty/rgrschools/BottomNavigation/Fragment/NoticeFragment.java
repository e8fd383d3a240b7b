/*
 * Shows the notice screen as a fixed layout. onCreateView only inflates fragment_notice without
 * attaching it, leaving that to the fragment manager, and nothing is loaded or clicked.
 */
package comm.vsixty.rgrschools.BottomNavigation.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import comm.vsixty.rgrschools.R;

public class NoticeFragment extends Fragment {



    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }
}
