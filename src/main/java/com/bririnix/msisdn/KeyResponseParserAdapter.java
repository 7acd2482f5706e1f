package com.bririnix.msisdn;

import com.dalnera.common.network.api.ResponseParser;

/**
 * Exposes KeyResponseParser as a ResponseParser for KeyResponse replies.
 */
final class KeyResponseParserAdapter extends ResponseParser
{
    @Override
    public final KeyResponse parseResponse(com.fasterxml.jackson.core.JsonParser parser)
    {
        return KeyResponseParser.parseFromJson(parser);
    }
}
