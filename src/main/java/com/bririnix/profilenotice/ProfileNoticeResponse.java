package com.bririnix.profilenotice;

import com.bririnix.api.MegaphoneResponse;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The parser of the users/profile_notice/ reply that the main feed hands to its response
 * handler: the reply is a MegaphoneResponse (its "megaphone").
 */
public final class ProfileNoticeResponse {
    private ProfileNoticeResponse() {
    }

    public static MegaphoneResponse parseFromJson(JsonParser parser) throws IOException {
        return MegaphoneResponse.parseFromJson(parser);
    }
}
