/*
 * Logs a message and a throwable at Android's warning level.
 */
package support;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message, Throwable thrown) {
        Log.w(tag, message, thrown);
    }
}
