package com.bririnix.reels.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads feed/reels_media/'s JSON into a {@link ReelsMediaResponse}; null when it is no object.
 */
public final class ReelsMediaResponseParser {
    private ReelsMediaResponseParser() {
    }

    public static ReelsMediaResponse parseFromJson(JsonParser parser) throws IOException {
        ReelsMediaResponse response = new ReelsMediaResponse();
        return ReelsResponse.parseInto(response, parser) ? response : null;
    }
}
