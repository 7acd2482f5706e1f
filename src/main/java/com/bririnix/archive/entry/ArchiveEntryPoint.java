/*
 * Maps each entry point to its string key, with a static index built once at class load for
 * reverse lookup.
 */
package com.bririnix.archive.entry;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry points into the archive, looked up by their key.
 */
public enum ArchiveEntryPoint {
    ARCHIVE("archive"),
    CREATE_STORY_LONG_PRESS("create_story_long_press"),
    DIRECT_RECIPIENT_PICKER("direct_recipient_picker"),
    SELF_PROFILE("self_profile"),
    STORY_VIEWER("story_viewer");

    /**
     * The keys are distinct, so each constant has exactly one entry.
     */
    private static final Map<String, ArchiveEntryPoint> valuesByKey = new HashMap();
    public final String key;
    static {
        for (ArchiveEntryPoint entryPoint : ArchiveEntryPoint.values()) {
            valuesByKey.put(entryPoint.key, entryPoint);
        }
    }

    ArchiveEntryPoint(String key) {
        this.key = key;
    }

    public static ArchiveEntryPoint fromKey(String key) {
        // Returns null for any key that no constant has, including null.
        return valuesByKey.get(key);
    }
}
