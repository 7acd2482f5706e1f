/*
 * Turns a PromotionStore into one JSON string and back for the key-value storage it plugs into.
 * Writing walks the list that getStates returns and writes each state while holding that state's
 * lock. Reading builds a fresh store, skips fields it does not know, and keeps only states that
 * have both a promotion id and a surface, so a partial or extra field does not fail the whole
 * read.
 */
package com.dalnera.deeplink;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.storage.keyvalue.StoreSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes QuickPromotionManager's PromotionStore as JSON and reads it back:
 * {"states": [{"promotion_id", "surface", "timestamp", "seen", "dismissed", "actions",
 * "displays"}]}, each time list in milliseconds.
 */
final class PromotionStoreCallback implements StoreSerializer {
    final QuickPromotionManager manager;

    PromotionStoreCallback(QuickPromotionManager manager) {
        this.manager = manager;
    }

    @Override
    public String serialize(Object value) throws IOException {
        PromotionStore store = (PromotionStore) value;
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        generator.writeArrayFieldStart("states");
        for (PromotionState state : store.getStates()) {
            // Code that also synchronizes on this state cannot change its fields or lists while
            // this entry is written.
            synchronized (state) {
                generator.writeStartObject();
                generator.writeStringField("promotion_id", state.promotionId);
                generator.writeStringField("surface", state.surface);
                // A null timestamp is written as 0, which is also the default that parseState
                // starts from.
                generator.writeNumberField("timestamp", state.timestamp == null ? 0 : state.timestamp.longValue());
                writeTimes(generator, "seen", state.seenTimes);
                writeTimes(generator, "dismissed", state.dismissTimes);
                writeTimes(generator, "actions", state.actionTimes);
                writeTimes(generator, "displays", state.displayTimes);
                generator.writeEndObject();
            }
        }
        generator.writeEndArray();
        generator.writeEndObject();
        // Closing flushes the generator's buffered output into the writer, so the string is only
        // complete after this.
        generator.close();
        return writer.toString();
    }

    /**
     * Writes name: [t1, t2, ...]; an empty list gives an empty array, such as "seen": [].
     */
    private static void writeTimes(JsonGenerator generator, String name, List<Long> times) throws IOException {
        generator.writeArrayFieldStart(name);
        for (Long time : times) {
            generator.writeNumber(time.longValue());
        }
        generator.writeEndArray();
    }

    @Override
    public Object deserialize(String text) throws IOException {
        PromotionStore store = new PromotionStore();
        JsonParser parser = JsonFactories.factory.createParser(text);
        try {
            // Empty text, or a root that is not an object, gives an empty store rather than an
            // error.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return store;
            }
            // Each pass reads a field name, then the following nextToken moves onto that field's
            // value.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                JsonToken token = parser.nextToken();
                if ("states".equals(field) && token == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        PromotionState state = parseState(parser);
                        // The store keys entries by id and surface, so a state missing either is
                        // dropped.
                        if (state.promotionId != null && state.surface != null) {
                            store.put(state);
                        }
                    }
                } else {
                    // Steps past an unknown object or array value; on a scalar value it leaves the
                    // parser where it is.
                    parser.skipChildren();
                }
            }
        } finally {
            // Closed even when malformed text throws; the IOException still reaches the caller.
            parser.close();
        }
        return store;
    }

    private static PromotionState parseState(JsonParser parser) throws IOException {
        PromotionState state = new PromotionState();
        // Same default as serialize uses for a null timestamp, so a saved 0 reads back as 0.
        state.timestamp = Long.valueOf(0);
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("promotion_id".equals(field) && token != JsonToken.VALUE_NULL) {
                state.promotionId = parser.getText();
            } else if ("surface".equals(field) && token != JsonToken.VALUE_NULL) {
                state.surface = parser.getText();
            } else if ("timestamp".equals(field)) {
                state.timestamp = Long.valueOf(parser.getValueAsLong());
            } else if (token == JsonToken.START_ARRAY) {
                List<Long> times = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    times.add(Long.valueOf(parser.getValueAsLong()));
                }
                if ("seen".equals(field)) {
                    state.seenTimes = times;
                } else if ("dismissed".equals(field)) {
                    state.dismissTimes = times;
                } else if ("actions".equals(field)) {
                    state.actionTimes = times;
                } else if ("displays".equals(field)) {
                    state.displayTimes = times;
                }
            } else {
                parser.skipChildren();
            }
        }
        // The parser now sits on this state's END_OBJECT, so the caller's loop goes on to the next
        // array element.
        return state;
    }
}
