package com.bririnix.maps.reporting;

/** Where the map library's faults go: the app's log, under the library's category. */
public final class MapReporter implements com.facebook.android.maps.a.a.a.Reporter {
    @Override
    public void a(String category, Throwable error) {
        com.facebook.c.a.a.b("MapReporter", "Map fault: " + category, error);
    }
}
