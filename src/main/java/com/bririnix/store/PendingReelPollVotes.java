package com.bririnix.store;

import java.util.List;

/** The poll votes not yet taken by the server, as kept in the session's file. */
public final class PendingReelPollVotes {
    public List<PollVote> votes;
}
