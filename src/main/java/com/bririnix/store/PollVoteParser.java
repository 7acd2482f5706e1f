/*
 * Reads one JSON object from a Jackson streaming parser into a PollVote. It maps creation_time,
 * media_id, poll_id, viewer_vote and radio_type and skips any other field; a non-object input is
 * skipped and yields null.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class PollVoteParser {
    public static PollVote parseFromJson(JsonParser jsonParser) throws IOException {
        PollVote pollVote = new PollVote();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the field name to its value, so each branch below reads the value token.
            jsonParser.nextToken();
            if ("creation_time".equals(fieldName)) {
                // getValueAsLong converts numbers and numeric text and otherwise falls back to 0,
                // so a JSON null or an object here gives 0.
                pollVote.creationTime = jsonParser.getValueAsLong();
            } else if ("media_id".equals(fieldName)) {
                pollVote.mediaId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("poll_id".equals(fieldName)) {
                pollVote.pollId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("viewer_vote".equals(fieldName)) {
                pollVote.viewerVote = jsonParser.getValueAsInt();
            } else if ("radio_type".equals(fieldName)) {
                pollVote.radioType = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            }
            jsonParser.skipChildren();
        }
        return pollVote;
    }
}
