package com.bririnix.realtimeclient;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One patch operation of a realtime message: what to do (op), on which resource (path, e.g.
 * "/direct_v2/threads/123/items/456") and the new value as JSON text.
 */
public final class RealtimeOperation {
    public RealtimeOperation$Type op;
    public String path;
    public String value;

    public RealtimeOperation() {
    }

    public RealtimeOperation(RealtimeOperation$Type op, String path, String value) {
        this.op = op;
        this.path = path;
        this.value = value;
    }

    /**
     * Reads {"op": ..., "path": ..., "value": ...}; an object value is kept as its JSON text.
     * Returns null when the parser is not on an object.
     */
    public static RealtimeOperation parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RealtimeOperation operation = new RealtimeOperation();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("op".equals(field)) {
                operation.op = RealtimeOperation$Type.fromName(parser.getText());
            } else if ("path".equals(field)) {
                operation.path = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("value".equals(field)) {
                operation.value = RealtimeClientManager.readValueText(parser);
            }
            parser.skipChildren();
        }
        return operation;
    }

    @Override
    public String toString() {
        return "RealtimeOperation{" + this.op + " " + this.path + "}";
    }
}
