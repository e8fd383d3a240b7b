// Stand-in for the YouTube Android Player API (needs the YouTube app; not available here).
// Only what ViewVideoActivity calls, plus getters for tests.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
