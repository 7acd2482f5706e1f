package com.bririnix.login.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads the fields that every API reply shares (status, message, errors), for parsers of replies
 * of their own.
 */
public final class BaseResponseParser {
    public static boolean parseField(ActivityFeedResponse response, String fieldName, JsonParser parser) throws IOException {
        return JsonResponseParser.parseField(response, fieldName, parser);
    }
}
