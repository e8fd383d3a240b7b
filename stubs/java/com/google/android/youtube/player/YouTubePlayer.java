// Stand-in for the YouTube Android Player API (needs the YouTube app; not available here).
// Only what ViewVideoActivity calls, plus getters for tests.
package com.google.android.youtube.player;

/** Records what the app asks the player to do. */
public class YouTubePlayer {

    public enum PlayerStyle { DEFAULT }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    private PlayerStyle playerStyle;
    private String videoId;

    public void setPlayerStyle(PlayerStyle playerStyle) {
        this.playerStyle = playerStyle;
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public PlayerStyle getPlayerStyle() {
        return playerStyle;
    }

    public String getVideoId() {
        return videoId;
    }
}
