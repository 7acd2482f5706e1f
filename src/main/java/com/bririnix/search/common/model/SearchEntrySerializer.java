package com.bririnix.search.common.model;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Writes the fields every stored search entry has beside its model: "timestamp" and "position"
 * (its rank), as SearchEntryParser.parseField reads them back.
 */
public final class SearchEntrySerializer {
    private SearchEntrySerializer() {
    }

    public static void writeFields(JsonGenerator generator, RankedEntry entry) throws IOException {
        generator.writeNumberField("timestamp", entry.timestamp);
        generator.writeNumberField("position", entry.rank);
    }
}
