package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import comm.vsixty.rgrschools.R;

/**
 * Shared base of the thin screens opened from the home tiles: a title bar whose back arrow acts
 * like the Back key, and one fragment in frame_container.
 */
public abstract class HostActivity extends AppCompatActivity {

    protected void openScreen(String title, Fragment fragment) {
        setContentView(R.layout.activity_host);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        ImageView ivBackWard = findViewById(R.id.ivBackWard);
        ivBackWard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}
