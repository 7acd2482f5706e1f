/*
 * Builds a HeaderResponse from a Jackson token stream. It reads phone_number, is_testing_carrier
 * and ttl and hands other fields to JsonResponseParser.parseField, using the same token walk as
 * BootstrapResponseParser.
 */
package com.bririnix.msisdn;

import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class HeaderResponseParser
{
    public static HeaderResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        HeaderResponse headerResponse = new HeaderResponse();
        // A reply that is not an object is skipped and gives null instead of a response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("phone_number".equals(fieldName))
            {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    headerResponse.phoneNumber = null;
                } else {
                    headerResponse.phoneNumber = parser.getText();
                }
            }
            else if ("is_testing_carrier".equals(fieldName)) {
                headerResponse.isTestingCarrier = parser.getValueAsBoolean();
            } else if ("ttl".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    headerResponse.ttl = null;
                } else {
                    // A value Jackson cannot read as a number becomes 0, not null, so the callback
                    // stores a zero lifetime.
                    headerResponse.ttl = parser.getValueAsLong();
                }
            } else {
                JsonResponseParser.parseField(headerResponse, fieldName, parser);
            }
            // Moves past any nested object or array so that the loop's nextToken reaches the next
            // field name.
            parser.skipChildren();
        }
        return headerResponse;
    }
}
