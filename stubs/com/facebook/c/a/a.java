package com.facebook.c.a;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the maker's logging front (com.facebook.c.a.a), outside code that no registry
 * serves. a(...) logs a warning and b(...) an error, each with a tag (a string, or a class whose
 * simple name is used) and a message that is formatted with its arguments when any are given;
 * the messages go to android.util.Log at or above the level set with a(int).
 */
public final class a {
    private static volatile int sMinLevel = Log.VERBOSE;

    private a() {
    }

    /** Sets the lowest android.util.Log level that is written. */
    public static void a(int minLevel) {
        sMinLevel = minLevel;
    }

    public static void a(Object tag, String message) {
        write(Log.WARN, tag, null, message, null);
    }

    public static void a(Object tag, String message, Throwable error) {
        write(Log.WARN, tag, error, message, null);
    }

    public static void a(Object tag, String format, Object... args) {
        write(Log.WARN, tag, null, format, args);
    }

    public static void a(Object tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, error, format, args);
    }

    public static void b(Object tag, String message) {
        write(Log.ERROR, tag, null, message, null);
    }

    public static void b(Object tag, String message, Throwable error) {
        write(Log.ERROR, tag, error, message, null);
    }

    public static void b(Object tag, String format, Object... args) {
        write(Log.ERROR, tag, null, format, args);
    }

    public static void b(Object tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, error, format, args);
    }

    private static void write(int level, Object tag, Throwable error, String format, Object[] args) {
        if (level < sMinLevel) {
            return;
        }
        String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
        String message = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        if (error != null) {
            message = message + '\n' + Log.getStackTraceString(error);
        }
        Log.println(level, name, message);
    }
}
