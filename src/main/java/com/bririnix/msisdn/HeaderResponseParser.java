package com.bririnix.msisdn;

import com.a.a.a.o;
import com.dalnera.api.core.JsonResponseParser;

public final class HeaderResponseParser
{
    /**
     * Returns null unless the reply is a JSON object. Same fields as BootstrapResponseParser
     * without "url". Unmatched fields go to JsonResponseParser.parseField.
     */
    public static HeaderResponse parseFromJson(com.a.a.a.l parser)
    {
        HeaderResponse localHeaderResponse = new HeaderResponse();
        if (parser.d() != o.START_OBJECT)
        {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT)
        {
            String str = parser.e();
            parser.a();
            if ("phone_number".equals(str))
            {
                // A missing or JSON null phone_number leaves phoneNumber null, and
                // HeaderResponseCallback still stores that.
                if (parser.d() == o.VALUE_NULL) {
                    localHeaderResponse.phoneNumber = null;
                } else {
                    localHeaderResponse.phoneNumber = parser.g();
                }
            }
            else if ("is_testing_carrier".equals(str)) {
                localHeaderResponse.isTestingCarrier = parser.o();
            } else if ("ttl".equals(str)) {
                localHeaderResponse.ttl = parser.m();
            } else {
                JsonResponseParser.parseField(localHeaderResponse, str, parser);
            }
            parser.c();
        }
        return localHeaderResponse;
    }
}
