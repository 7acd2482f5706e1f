package com.bririnix.store;

import com.a.a.a.l;
import com.a.a.a.o;

public final class PollVoteParser {
    /**
     * Returns null unless the input starts at START_OBJECT. Unrecognised fields are skipped, and
     * absent fields keep the defaults of a new PollVote.
     */
    public static PollVote parseFromJson(l jsonParser) {
        PollVote pollVote = new PollVote();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            if ("creation_time".equals(fieldName)) {
                pollVote.creationTime = jsonParser.m();
            } else if ("media_id".equals(fieldName)) {
                // An explicit JSON null sets the string field to null.
                pollVote.mediaId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("poll_id".equals(fieldName)) {
                pollVote.pollId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("viewer_vote".equals(fieldName)) {
                pollVote.viewerVote = jsonParser.l();
            } else if ("radio_type".equals(fieldName)) {
                pollVote.radioType = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            }
            jsonParser.c();
        }
        return pollVote;
    }
}
