package com.dalnera.common.g;

import android.util.Log;

import java.util.Random;

/**
 * Reports soft errors: faults that the app survives but that should be seen. Each report is
 * written to the log under its category; a sampled report is written once in sampleRate times.
 */
public final class c {
    private static final c sInstance = new c();
    private final Random random = new Random();

    private c() {
    }

    public static c a() {
        return sInstance;
    }

    /** Reports a soft error with a message. */
    public static void a(String category, String message) {
        sInstance.a(category, message, false, 1);
    }

    /** Reports a caught exception; critical ones are written as errors, the others as warnings. */
    public void a(String category, Throwable error, boolean critical) {
        Log.println(critical ? Log.ERROR : Log.WARN, category, Log.getStackTraceString(error));
    }

    /** Reports a message with the exception that caused it. */
    public void a(String category, String message, Throwable error, boolean critical) {
        Log.println(critical ? Log.ERROR : Log.WARN, category, message + '\n' + Log.getStackTraceString(error));
    }

    /** Reports a message once in sampleRate calls (every call for 1 or less). */
    public void a(String category, String message, boolean critical, int sampleRate) {
        if (sampleRate <= 1 || random.nextInt(sampleRate) == 0) {
            Log.println(critical ? Log.ERROR : Log.WARN, category, message);
        }
    }
}
