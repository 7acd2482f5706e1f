package com.bririnix.msisdn;

import com.a.a.a.o;
import com.dalnera.api.core.JsonResponseParser;

public final class BootstrapResponseParser
{
    /**
     * Returns null when the reply is not a JSON object. "url" fills hsiteUrl. Unmatched fields are
     * passed with the response to JsonResponseParser.parseField.
     */
    public static BootstrapResponse parseFromJson(com.a.a.a.l parser)
    {
        BootstrapResponse localBootstrapResponse = new BootstrapResponse();
        if (parser.d() != o.START_OBJECT)
        {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT)
        {
            String str = parser.e();
            parser.a();
            if ("url".equals(str))
            {
                // A JSON null leaves hsiteUrl null, which BootstrapCallback treats like a missing
                // URL.
                if (parser.d() == o.VALUE_NULL) {
                    localBootstrapResponse.hsiteUrl = null;
                } else {
                    localBootstrapResponse.hsiteUrl = parser.g();
                }
            }
            else if ("phone_number".equals(str))
            {
                if (parser.d() == o.VALUE_NULL) {
                    localBootstrapResponse.phoneNumber = null;
                } else {
                    localBootstrapResponse.phoneNumber = parser.g();
                }
            }
            else if ("is_testing_carrier".equals(str)) {
                localBootstrapResponse.isTestingCarrier = parser.o();
            } else if ("ttl".equals(str)) {
                // When the field is absent, ttl stays null, which callers turn into the 24-hour
                // default.
                localBootstrapResponse.ttl = parser.m();
            } else {
                JsonResponseParser.parseField(localBootstrapResponse, str, parser);
            }
            parser.c();
        }
        return localBootstrapResponse;
    }
}
