package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.video.common.ServerDataParser;

public final class SdpResponseParser {
    public static SdpResponse parseFromJson(JsonParser jsonParser) {
        SdpResponse sdpResponse = new SdpResponse();
        // Anything but START_OBJECT here yields null, not an empty SdpResponse.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.c();
            sdpResponse = null;
        } else {
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                if ("sdp_response".equals(fieldName)) {
                    sdpResponse.sdpResponse = jsonParser.d() == JsonToken.VALUE_NULL ? null : jsonParser.g();
                } else {
                    // Other fields go to ServerDataParser, unlike the ActivityFeedResponse
                    // parsers, which use JsonResponseParser.
                    ServerDataParser.parseField(sdpResponse, fieldName, jsonParser);
                }
                jsonParser.c();
            }
        }
        return sdpResponse;
    }
}
