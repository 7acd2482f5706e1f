package com.bririnix.store;

/**
 * The viewer's vote on a story poll: the post and poll it answers, the option picked (0 the first,
 * 1 the second), the connection it was cast on, and when.
 */
public class PollVote {
    public long creationTime;
    public String mediaId;
    public String pollId;
    public int viewerVote;
    public String radioType;
}
