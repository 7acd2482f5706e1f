package com.bririnix.autocomplete;

/**
 * Keeps the device's autocomplete lists up to date with what the user posts: the hashtags of a
 * posted caption join the known hashtags (MediaConfigurer calls it as a media is configured).
 */
public final class AutocompleteCache {
    private AutocompleteCache() {
    }

    /** Remembers the hashtags of the posted text; null does nothing. */
    public static void update(String text) {
        AutocompleteIndex.addText(text);
    }
}
