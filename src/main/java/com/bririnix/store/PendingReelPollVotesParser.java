package com.bririnix.store;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;
import java.util.List;

public final class PendingReelPollVotesParser {
    /**
     * Returns null unless the input starts at START_OBJECT. Fields other than
     * pending_reel_poll_votes are skipped.
     */
    public static PendingReelPollVotes parseFromJson(l jsonParser) {
        PendingReelPollVotes pendingReelPollVotes = new PendingReelPollVotes();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            if ("pending_reel_poll_votes".equals(fieldName)) {
                List<PollVote> arrayList;
                // A non-array value leaves votes null rather than empty. Votes that parse to null
                // are dropped, so the list can be shorter than the array.
                if (jsonParser.d() == o.START_ARRAY) {
                    arrayList = new ArrayList<>();
                    while (jsonParser.a() != o.END_ARRAY) {
                        PollVote vote = PollVoteParser.parseFromJson(jsonParser);
                        if (vote != null) {
                            arrayList.add(vote);
                        }
                    }
                } else {
                    arrayList = null;
                }
                pendingReelPollVotes.votes = arrayList;
            }
            jsonParser.c();
        }
        return pendingReelPollVotes;
    }
}
