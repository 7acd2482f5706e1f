package com.facebook.breakpad;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's native crash reporter (com.facebook.breakpad.BreakpadManager). Its
 * native handler is not part of this build: c(Context) makes the folder that minidumps would go to,
 * the handler itself reports not available, b() answers that none is installed, and custom
 * fields are only kept.
 */
public final class BreakpadManager {
    private static File sMinidumpDir;
    private static final Map<String, String> sCustomData = Collections.synchronizedMap(new HashMap<String, String>());

    private BreakpadManager() {
    }

    /** Prepares the minidump folder under the app's private storage. */
    public static synchronized void c(Context context) {
        sMinidumpDir = context.getDir("minidumps", Context.MODE_PRIVATE);
    }

    /** Would install the native crash handler. */
    public static void c() {
        Log.w("BreakpadManager", "native crash handler not available");
    }

    /** The minidump folder. */
    public static synchronized File a() {
        return sMinidumpDir;
    }

    /** Would turn on native core dumps. */
    public static void b(Context context) {
        Log.w("BreakpadManager", "native core dumps not available");
    }

    /** Whether the native crash handler is installed: never, here. */
    public static boolean b() {
        return false;
    }

    public static void nativeSetCustomData(String key, String value) {
        sCustomData.put(key, value);
    }
}
