/*
 * Helpers that start a StringBuilder, or log a message joined with a string or int value under a
 * given tag.
 */
package app.util;

import android.util.Log;

public final class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void logConcat(String message, String value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}
