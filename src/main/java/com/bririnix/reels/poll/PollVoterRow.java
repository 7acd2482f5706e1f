package com.bririnix.reels.poll;

import com.dalnera.user.account.User;

/**
 * A row of the poll voters list: the voter and the option (index) counted for them.
 */
public class PollVoterRow {
    public final User user;
    public final int count;

    public PollVoterRow(User user, int count) {
        this.user = user;
        this.count = count;
    }
}
