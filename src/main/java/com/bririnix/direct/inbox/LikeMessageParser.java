/*
 * Passes no field reader, so only the common mutation fields are read.
 */
package com.bririnix.direct.inbox;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads a stored like mutation.
 */
final class LikeMessageParser {
    static LikeMessage parseFromJson(JsonParser parser) throws IOException {
        return MessageBaseJson.parse(new LikeMessage(), parser, null);
    }
}
