package com.bririnix.msisdn;

import com.a.a.a.o;

public final class KeyResponseParser
{
    /**
     * Returns null when the reply is not a JSON object. Only "key" and "success" are read, and
     * other fields leave the result unchanged. A JSON null key stays null.
     */
    public static KeyResponse parseFromJson(com.a.a.a.l parser)
    {
        KeyResponse localKeyResponse = new KeyResponse();
        if (parser.d() != o.START_OBJECT)
        {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT)
        {
            String str = parser.e();
            parser.a();
            if ("key".equals(str)) {
                if (parser.d() == o.VALUE_NULL) {
                    localKeyResponse.key = null;
                } else {
                    localKeyResponse.key = parser.g();
                }
            } else if ("success".equals(str)) {
                localKeyResponse.success = parser.o();
            }
            parser.c();
        }
        return localKeyResponse;
    }
}
