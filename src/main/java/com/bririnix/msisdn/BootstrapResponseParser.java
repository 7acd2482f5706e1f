/*
 * Builds a BootstrapResponse from a Jackson token stream positioned on the reply's first token. It
 * reads url, phone_number, is_testing_carrier and ttl itself and passes every other field to
 * JsonResponseParser.parseField.
 */
package com.bririnix.msisdn;

import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class BootstrapResponseParser
{
    public static BootstrapResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        BootstrapResponse bootstrapResponse = new BootstrapResponse();
        // Anything other than an object is skipped whole and yields null rather than an empty
        // response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, then nextToken moves to its value, so the value token
        // is current in every branch below.
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(fieldName))
            {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bootstrapResponse.hsiteUrl = null;
                } else {
                    bootstrapResponse.hsiteUrl = parser.getText();
                }
            }
            else if ("phone_number".equals(fieldName))
            {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bootstrapResponse.phoneNumber = null;
                } else {
                    bootstrapResponse.phoneNumber = parser.getText();
                }
            }
            else if ("is_testing_carrier".equals(fieldName)) {
                // Jackson converts the value; one that cannot be read as a boolean gives false,
                // and a missing field leaves the default false.
                bootstrapResponse.isTestingCarrier = parser.getValueAsBoolean();
            } else if ("ttl".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bootstrapResponse.ttl = null;
                } else {
                    // A non-numeric value gives 0 here rather than null, which the callbacks turn
                    // into a zero lifetime.
                    bootstrapResponse.ttl = parser.getValueAsLong();
                }
            } else {
                JsonResponseParser.parseField(bootstrapResponse, fieldName, parser);
            }
            // Skips any nested object or array the value opened, so the next nextToken lands on
            // the following field name; for a plain value it does nothing.
            parser.skipChildren();
        }
        return bootstrapResponse;
    }
}
