package com.bririnix.reels.poll;

import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The voters of a story's poll, one page of them: each voter with the option picked (as voters,
 * and as the rows of the voters list), whether more can be loaded and the cursor of the next page.
 * Read from {"voters": [{"user": {...}, "vote": n}], "more_available", "max_id"}.
 */
public class PollResult {
    public final List<PollVoter> voters = new ArrayList<PollVoter>();
    public final List<PollVoterRow> options = new ArrayList<PollVoterRow>();
    public boolean hasMore;
    public String nextUrl;

    public static PollResult parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PollResult result = new PollResult();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("voters".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    readVoter(result, parser);
                }
            } else if ("more_available".equals(fieldName)) {
                result.hasMore = parser.getValueAsBoolean();
            } else if ("max_id".equals(fieldName) || "next_max_id".equals(fieldName)) {
                result.nextUrl = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return result;
    }

    /** Reads a list of results (a media's poll_results); null when the value is no array. */
    public static List<PollResult> parseList(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            parser.skipChildren();
            return null;
        }
        List<PollResult> list = new ArrayList<PollResult>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            PollResult result = parseFromJson(parser);
            if (result != null) {
                list.add(result);
            }
        }
        return list;
    }

    private static void readVoter(PollResult result, JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return;
        }
        User user = null;
        int vote = -1;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("user".equals(fieldName)) {
                user = User.parseUser(parser);
            } else if ("vote".equals(fieldName)) {
                vote = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        if (user != null) {
            result.voters.add(new PollVoter(user, vote));
            result.options.add(new PollVoterRow(user, vote));
        }
    }
}
