package com.bririnix.leaks;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a weak reference to native-backed objects (peer connections and their factories) that
 * must be disposed of, under the label they were tracked with, so a heap dump or a debugger can
 * tell which of them are still alive.
 */
public final class LeakTracker {
    private static final Map<WeakReference<Object>, String> tracked = new LinkedHashMap<WeakReference<Object>, String>();

    private LeakTracker() {
    }

    public static synchronized void track(Object object, String label) {
        tracked.put(new WeakReference<Object>(object), label);
    }
}
