package com.dalnera.api.request;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.util.checkpoint.data.CheckpointInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the fields that every API reply shares into an {@link ActivityFeedResponse}: each
 * endpoint's parser hands it the keys that it does not know, and a reply with no fields of its own
 * is parsed whole by {@link #parseFromJson}.
 */
public final class JsonResponseParser {

    private JsonResponseParser() {
    }

    /**
     * Parses a reply that has only the shared fields. A reply that is not an object (an empty
     * body, as a front answers for a server that is down) can't be read: IOException.
     */
    public static ActivityFeedResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new IOException("Reply is not a JSON object: " + parser.getCurrentToken());
        }
        ActivityFeedResponse response = new ActivityFeedResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }

    /**
     * Reads one shared field, the parser standing on its value. Returns false, and reads nothing,
     * for a key that is not one of them.
     */
    public static boolean parseField(ActivityFeedResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("status".equals(fieldName)) {
            response.status = text(parser);
        } else if ("message".equals(fieldName)) {
            response.message = text(parser);
        } else if ("error_title".equals(fieldName)) {
            response.errorTitle = text(parser);
        } else if ("error_type".equals(fieldName)) {
            response.errorType = text(parser);
        } else if ("error_code".equals(fieldName)) {
            response.errorCode = text(parser);
        } else if ("feedback_message".equals(fieldName)) {
            response.feedbackMessage = text(parser);
        } else if ("retry_after_seconds".equals(fieldName)) {
            response.retryAfterSeconds = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(parser.getValueAsInt());
        } else if ("require_login".equals(fieldName)) {
            response.requireLogin = parser.getValueAsBoolean();
        } else if ("challenge".equals(fieldName)) {
            response.challenge = parseChallenge(parser);
        } else if ("errors".equals(fieldName)) {
            response.errors = new ArrayList<>();
            collectErrors(response, parser);
        } else {
            return false;
        }
        return true;
    }

    /** Reads a reply's "challenge" object; the parser stands on its start. */
    private static CheckpointInfo parseChallenge(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CheckpointInfo info = new CheckpointInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("url".equals(field)) {
                info.url = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("api_path".equals(field)) {
                info.apiPath = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("native_flow".equals(field)) {
                info.useNativeFlow = parser.getValueAsBoolean();
            } else if ("lock".equals(field)) {
                info.lock = parser.getValueAsBoolean();
            } else if ("extras".equals(field) && token == JsonToken.START_OBJECT) {
                info.extras = new java.util.HashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String key = parser.getCurrentName();
                    parser.nextToken();
                    info.extras.put(key, parser.getValueAsString());
                }
            } else {
                parser.skipChildren();
            }
        }
        return info;
    }

    /** The error lines, given either as a list or as lists under each field's name. */
    private static void collectErrors(ActivityFeedResponse response, JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.START_ARRAY || token == JsonToken.START_OBJECT) {
            JsonToken end = token == JsonToken.START_ARRAY ? JsonToken.END_ARRAY : JsonToken.END_OBJECT;
            while ((token = parser.nextToken()) != end) {
                if (token == JsonToken.FIELD_NAME) {
                    continue;
                }
                collectErrors(response, parser);
            }
        } else if (token != JsonToken.VALUE_NULL) {
            response.errors.add(parser.getText());
        }
    }

    private static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
    }
}
