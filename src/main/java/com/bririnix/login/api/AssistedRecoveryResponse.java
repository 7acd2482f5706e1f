package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to "I can't access this account": the support step to show, as a SupportResponse.
 */
public class AssistedRecoveryResponse extends SupportResponse {
    public static AssistedRecoveryResponse parseFromJson(JsonParser parser) throws IOException {
        return new AssistedRecoveryResponse().read(parser);
    }
}
