/*
 * Shows one YouTube video whose id arrives in the "VIDEO" intent extra. onCreate stores that extra
 * before calling initUI, so strVideo is already set when the player's success callback loads it.
 * initUI sets up the title, starts player initialization and wires the back arrow to the normal
 * back behaviour.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import comm.vsixty.rgrschools.R;

public class ViewVideoActivity extends YouTubeBaseActivity {
    ImageView ivBackWard;
    String strVideo;
    TextView tvTitle;
    private YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        // Must run before initUI: the initialization listener started there reads strVideo when it
        // fires.
        strVideo = getIntent().getStringExtra("VIDEO");
        initUI();
    }

    private void initUI() {
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        tvTitle = findViewById(R.id.tvTitle);
        // The font is read from the app's assets on every creation of this screen and applied only
        // to the title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/muli_light.ttf");
        tvTitle.setTypeface(typeface);
        tvTitle.setText("Video");
        ivBackWard = findViewById(R.id.ivBackWard);

        initializeYoutubePlayer();

        ivBackWard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initializeYoutubePlayer() {
        // The player is not usable until the listener below hands it over, so loading the video
        // happens inside the success callback rather than here.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer youTubePlayer, boolean wasRestored) {
                        // Loading only on a fresh start lets a player restored from saved state
                        // keep its place instead of restarting.
                        if (!wasRestored) {
                            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                            youTubePlayer.loadVideo(strVideo);

                        }

                    }

                    // On failure nothing is loaded, logged or shown, so the screen keeps its title
                    // and back arrow with an empty player area.
                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                        YouTubeInitializationResult youTubeInitializationResult) {
                    }
                });
    }


}
