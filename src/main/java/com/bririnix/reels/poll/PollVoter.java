package com.bririnix.reels.poll;

import com.dalnera.user.account.User;

/**
 * A user who voted on a story's poll, and the index of the option picked.
 */
public class PollVoter {
    public final User user;
    public final int optionId;

    public PollVoter(User user, int optionId) {
        this.user = user;
        this.optionId = optionId;
    }
}
