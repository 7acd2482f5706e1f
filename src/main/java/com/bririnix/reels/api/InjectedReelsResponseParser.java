package com.bririnix.reels.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads feed/injected_reels_media/'s JSON (or an ad debug event's payload) into an
 * {@link InjectedReelsResponse}; null when it is no object.
 */
public final class InjectedReelsResponseParser {
    private InjectedReelsResponseParser() {
    }

    public static InjectedReelsResponse parseFromJson(JsonParser parser) throws IOException {
        InjectedReelsResponse response = new InjectedReelsResponse();
        return ReelsResponse.parseInto(response, parser) ? response : null;
    }
}
