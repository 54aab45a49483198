// Stand-in for the YouTube player SDK's base activity (never served by a registry): a plain
// Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
