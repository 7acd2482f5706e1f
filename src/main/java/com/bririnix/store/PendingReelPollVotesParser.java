/*
 * Reads a JSON object from a Jackson streaming parser into a PendingReelPollVotes. Each element of
 * the pending_reel_poll_votes array goes to PollVoteParser, and every other field is skipped.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class PendingReelPollVotesParser {
    public static PendingReelPollVotes parseFromJson(JsonParser jsonParser) throws IOException {
        PendingReelPollVotes pendingReelPollVotes = new PendingReelPollVotes();
        // The parser must be positioned on the object's opening brace; any other token is skipped
        // whole and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("pending_reel_poll_votes".equals(fieldName)) {
                List<PollVote> arrayList;
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    arrayList = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        PollVote vote = PollVoteParser.parseFromJson(jsonParser);
                        // An element that PollVoteParser rejects comes back null and is dropped,
                        // so the list can be shorter than the array.
                        if (vote != null) {
                            arrayList.add(vote);
                        }
                    }
                } else {
                    // A non-array value, JSON null included, leaves votes null rather than empty.
                    arrayList = null;
                }
                pendingReelPollVotes.votes = arrayList;
            }
            jsonParser.skipChildren();
        }
        return pendingReelPollVotes;
    }
}
