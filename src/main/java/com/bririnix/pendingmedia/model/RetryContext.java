/*
 * Holds the reupload count and two per-step count lists, and toJson turns them into one JSON
 * object that RetryContextJsonCodec reads back key for key.
 */
package com.bririnix.pendingmedia.model;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/** How often an upload was redone and each of its steps retried, sent to the server on configure. */
public class RetryContext {
    public int reuploadCount;
    public List<Integer> stepAutoRetryCounts = new ArrayList<>();
    public List<Integer> stepAutoManualCounts = new ArrayList<>();

    /** The counts as JSON, with the keys RetryContextJsonCodec reads. */
    public String toJson() {
        StringWriter out = new StringWriter();
        try {
            JsonGenerator g = JsonFactories.factory.createGenerator(out);
            g.writeStartObject();
            g.writeNumberField("reupload_count", this.reuploadCount);
            writeInts(g, "step_auto_retry_count", this.stepAutoRetryCounts);
            writeInts(g, "step_auto_manual_count", this.stepAutoManualCounts);
            g.writeEndObject();
            g.close();
        } catch (IOException e) {
            // Rethrown unchecked so that toJson declares no IOException; the output goes only to
            // an in-memory StringWriter.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static void writeInts(JsonGenerator g, String name, List<Integer> values) throws IOException {
        // A null list leaves its key out, while an empty list writes []. On reading, a missing key
        // keeps the default empty list, so both come back empty.
        if (values == null) {
            return;
        }
        g.writeArrayFieldStart(name);
        for (Integer value : values) {
            g.writeNumber(value);
        }
        g.writeEndArray();
    }
}
