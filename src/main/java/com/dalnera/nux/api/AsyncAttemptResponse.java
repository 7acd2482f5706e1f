package com.dalnera.nux.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The parser of the async_attempt_fb_confirmation reply: reads it as a {@link FacebookConfirmResponse}.
 */
public final class AsyncAttemptResponse {
    private AsyncAttemptResponse() {
    }

    public static FacebookConfirmResponse parseFromJson(JsonParser parser) throws IOException {
        return FacebookConfirmResponse.parseFromJson(parser);
    }
}
