/*
 * Parses the reply linking a Facebook user to an account: an anonymous FacebookUserResponse
 * supplies readField for its two fields, then read runs on it.
 */
package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Parser for {@link FacebookUserResponse}: {"fbid": ..., "ig_account": {user}}.
 */
public final class FacebookUserResponseParser {
    public static FacebookUserResponse parseFromJson(JsonParser parser) throws IOException {
        return new FacebookUserResponse() {
            @Override
            protected boolean readField(String fieldName, JsonParser p) throws IOException {
                if ("fbid".equals(fieldName)) {
                    this.facebookUserId = text(p);
                } else if ("ig_account".equals(fieldName) || "user".equals(fieldName)) {
                    this.user = user(p);
                } else {
                    return false;
                }
                return true;
            }
        }.read(parser);
    }
}
