package com.bririnix.challenge;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Parser for {@link ChallengeResponse}, for requests whose handler is given the parser class.
 */
public final class ChallengeResponseParser {
    public static ChallengeResponse parseFromJson(JsonParser parser) throws IOException {
        return ChallengeResponse.parseFromJson(parser);
    }
}
