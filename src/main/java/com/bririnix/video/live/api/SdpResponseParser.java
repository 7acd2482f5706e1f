/*
 * Reads an SdpResponse from a Jackson parser that sits on an object start. It takes sdp_response
 * as text and passes other fields to ServerDataParser.parseField, which matches the
 * ServerDataResponse base class. Input that is not an object is skipped and yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.video.common.ServerDataParser;
import java.io.IOException;

public final class SdpResponseParser {
    public static SdpResponse parseFromJson(JsonParser jsonParser) throws IOException {
        SdpResponse sdpResponse = new SdpResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            sdpResponse = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("sdp_response".equals(fieldName)) {
                    // A JSON null gives a null string; any scalar is kept as its text.
                    sdpResponse.sdpResponse = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else {
                    ServerDataParser.parseField(sdpResponse, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
        }
        return sdpResponse;
    }
}
