/*
 * Writes debug messages, or errors with their stack trace, to Logcat under one app tag.
 */
package utilities;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "MuslimSpeakers";

    public static void console(String message) {
        Log.d(TAG, message);
    }

    public static void console(Exception e, String message) {
        Log.e(TAG, message, e);
    }
}
