package com.bririnix.msisdn;

import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class BootstrapResponseParser
{
    /**
     * Returns null when the reply is not a JSON object. "url" fills hsiteUrl. Unmatched fields are
     * passed with the response to JsonResponseParser.parseField.
     */
    public static BootstrapResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        BootstrapResponse localBootstrapResponse = new BootstrapResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String str = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(str))
            {
                // A JSON null leaves hsiteUrl null, which BootstrapCallback treats like a missing
                // URL.
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    localBootstrapResponse.hsiteUrl = null;
                } else {
                    localBootstrapResponse.hsiteUrl = parser.getText();
                }
            }
            else if ("phone_number".equals(str))
            {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    localBootstrapResponse.phoneNumber = null;
                } else {
                    localBootstrapResponse.phoneNumber = parser.getText();
                }
            }
            else if ("is_testing_carrier".equals(str)) {
                localBootstrapResponse.isTestingCarrier = parser.getValueAsBoolean();
            } else if ("ttl".equals(str)) {
                // When the field is absent, ttl stays null, which callers turn into the 24-hour
                // default.
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    localBootstrapResponse.ttl = null;
                } else {
                    localBootstrapResponse.ttl = parser.getValueAsLong();
                }
            } else {
                JsonResponseParser.parseField(localBootstrapResponse, str, parser);
            }
            parser.skipChildren();
        }
        return localBootstrapResponse;
    }
}
