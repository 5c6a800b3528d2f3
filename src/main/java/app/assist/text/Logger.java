/*
 * Static helpers over android.util.Log at error, info and debug levels; String.valueOf turns a
 * null message into the text "null", which Log would otherwise reject.
 */
package app.assist.text;

import android.util.Log;

/**
 * Writes tagged messages to the Android log.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
