/*
 * Adapts KeyResponseParser to the ResponseParser type so that a request can turn its JSON into a
 * KeyResponse.
 */
package com.bririnix.msisdn;

import com.dalnera.common.network.api.ResponseParser;
import java.io.IOException;

final class KeyResponseParserAdapter extends ResponseParser
{
    @Override
    public final KeyResponse parseResponse(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        return KeyResponseParser.parseFromJson(parser);
    }
}
