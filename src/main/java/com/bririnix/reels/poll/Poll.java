package com.bririnix.reels.poll;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The poll of a polling sticker: its options (two are drawn), whether it still takes votes, and
 * the viewer's own vote once there is one (result, the index of the chosen option).
 */
public class Poll {
    public String id;
    public String question;
    public List<PollOption> options = new ArrayList<PollOption>();
    public int style;
    public boolean isActive = true;
    public boolean hasResult;
    public int result;

    /** Builds a Poll from a JSON object; null when the current token is not START_OBJECT. */
    public static Poll parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Poll poll = new Poll();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("poll_id".equals(fieldName) || "id".equals(fieldName)) {
                poll.id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("question".equals(fieldName)) {
                poll.question = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("tallies".equals(fieldName) || "options".equals(fieldName)) {
                List<PollOption> options = new ArrayList<PollOption>();
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        PollOption option = PollOption.parseFromJson(parser);
                        if (option != null) {
                            options.add(option);
                        }
                    }
                }
                poll.options = options;
            } else if ("style".equals(fieldName)) {
                poll.style = parser.getValueAsInt();
            } else if ("finished".equals(fieldName)) {
                poll.isActive = !parser.getValueAsBoolean();
            } else if ("viewer_vote".equals(fieldName)) {
                poll.hasResult = parser.getCurrentToken() != JsonToken.VALUE_NULL;
                poll.result = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return poll;
    }
}
