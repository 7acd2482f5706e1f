package com.bririnix.autocomplete;

import com.bririnix.autocomplete.hashtag.HashtagExtractor;

/**
 * The local hashtag suggestions: an index over the hashtags known on this device.
 */
public final class HashtagAutocomplete {
    public static final AutocompleteIndex<String> extractor = new AutocompleteIndex<>(HashtagExtractor.entries);

    private HashtagAutocomplete() {
    }
}
