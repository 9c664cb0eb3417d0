/*
 * Writes verbose log lines under the single tag apptrace.
 */
package com.ellaren.alphahdwall.utils;

import android.util.Log;

public class Debug {
    private static final String DEBUG_PREFIX = "apptrace";

    public static void v(String text) {
        Log.v(DEBUG_PREFIX, text);
    }
}
