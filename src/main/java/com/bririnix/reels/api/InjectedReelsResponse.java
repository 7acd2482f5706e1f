package com.bririnix.reels.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer of feed/injected_reels_media/: the ad reels to put into the viewer, keyed by id,
 * and with pagination the index at which the next request is due ("next_request_index").
 */
public class InjectedReelsResponse extends ReelsResponse {
    public Integer nextRequestIndex;

    @Override
    protected boolean parseExtraField(String fieldName, JsonParser parser) throws IOException {
        if ("next_request_index".equals(fieldName)) {
            nextRequestIndex = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(parser.getValueAsInt());
            return true;
        }
        return false;
    }
}
