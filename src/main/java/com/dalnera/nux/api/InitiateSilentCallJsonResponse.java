package com.dalnera.nux.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The parser of the initiate_appverify_call reply: reads it as a {@link InitiateSilentCallResponse}.
 */
public final class InitiateSilentCallJsonResponse {
    private InitiateSilentCallJsonResponse() {
    }

    public static InitiateSilentCallResponse parseFromJson(JsonParser parser) throws IOException {
        return InitiateSilentCallResponse.parseFromJson(parser);
    }
}
