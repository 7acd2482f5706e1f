package com.facebook.android.maps.a.a;

/**
 * Stand-in for the map library's error reporting hook (com.facebook.android.maps.a.a.a), outside
 * code that no registry serves: the app hands in the reporter that the map library's faults go to.
 */
public final class a {
    /** Where the map library reports its faults. */
    public interface Reporter {
        void a(String category, Throwable error);
    }

    private static volatile Reporter sReporter;

    private a() {
    }

    public static void a(Reporter reporter) {
        sReporter = reporter;
    }

    /** Reports a fault to the app's reporter, if one is set. */
    public static void a(String category, Throwable error) {
        Reporter reporter = sReporter;
        if (reporter != null) {
            reporter.a(category, error);
        }
    }
}
