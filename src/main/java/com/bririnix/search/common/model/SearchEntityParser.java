package com.bririnix.search.common.model;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads one entity of the suggested or recent searches replies, {"position": n, "user" |
 * "hashtag" | "place": {...}}; null when it names none of the three.
 */
public final class SearchEntityParser {
    private SearchEntityParser() {
    }

    public static SearchEntryMapper parseFromJson(JsonParser parser) throws IOException {
        SearchEntry entry = SearchEntryParser.parseFromJson(parser);
        return entry != null ? new SearchEntryMapper(entry) : null;
    }
}
