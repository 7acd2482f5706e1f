/*
 * Builds a UserLookupResponse from JSON by having a fresh instance read its own fields from the
 * parser.
 */
package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Parser for {@link UserLookupResponse}.
 */
public final class UserLookupResponseParser {
    public static UserLookupResponse parseFromJson(JsonParser parser) throws IOException {
        return new UserLookupResponse().read(parser);
    }
}
