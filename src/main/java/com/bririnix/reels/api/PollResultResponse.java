/*
 * Reads the voters answer of a story poll and keeps only its voter_info, parsed by PollResult;
 * every other field is skipped.
 */
package com.bririnix.reels.api;

import com.bririnix.reels.poll.PollResult;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer of a story poll's voters request: {"voter_info": {voters, more_available, max_id}}.
 */
public class PollResultResponse {
    public PollResult pollResult;

    public static PollResultResponse parseFromJson(JsonParser parser) throws IOException {
        // Not an object: its value is skipped and null comes back.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PollResultResponse response = new PollResultResponse();
        // Each pass reads one field name and then steps onto its value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("voter_info".equals(fieldName)) {
                response.pollResult = PollResult.parseFromJson(parser);
            }
            // Skips whatever nested value was not consumed, so the loop resumes at the next field.
            parser.skipChildren();
        }
        return response;
    }
}
