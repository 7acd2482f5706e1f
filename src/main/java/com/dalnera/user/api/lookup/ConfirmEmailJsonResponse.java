package com.dalnera.user.api.lookup;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The parser of the confirm_email reply: reads it as a {@link ConfirmEmailResponse}.
 */
public final class ConfirmEmailJsonResponse {
    private ConfirmEmailJsonResponse() {
    }

    public static ConfirmEmailResponse parseFromJson(JsonParser parser) throws IOException {
        return ConfirmEmailResponse.parseFromJson(parser);
    }
}
