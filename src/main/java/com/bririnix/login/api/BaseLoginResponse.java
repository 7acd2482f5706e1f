package com.bririnix.login.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The base of the login, lookup and recovery replies: reads a reply object field by field, giving
 * each field to the reply's own readField first and the shared fields (status, message, errors)
 * to JsonResponseParser.
 */
public class BaseLoginResponse extends ActivityFeedResponse {

    /** Reads the reply object the parser stands on into this response; null for a non-object. */
    @SuppressWarnings("unchecked")
    protected final <R extends BaseLoginResponse> R read(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if (!readField(fieldName, parser)) {
                JsonResponseParser.parseField(this, fieldName, parser);
            }
            parser.skipChildren();
        }
        return (R) this;
    }

    /** Reads one field of the reply's own; false for a field it does not know. */
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        return false;
    }

    static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
    }

    static User user(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.START_OBJECT ? UserJsonParser.parseUser(parser) : null;
    }

    static ArrayList<String> strings(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            String value = text(parser);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    public static BaseLoginResponse parseFromJson(JsonParser parser) throws IOException {
        return new BaseLoginResponse().read(parser);
    }
}
