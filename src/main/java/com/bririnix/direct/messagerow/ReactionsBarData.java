package com.bririnix.direct.messagerow;

import com.dalnera.user.account.User;
import com.bririnix.direct.model.DirectMessage;

/**
 * Bar, user, message and the showReactions flag, handed together to the reveal and update
 * runnables.
 */
public final class ReactionsBarData {
    public final ReactionsBar reactionsBar;
    public final boolean showReactions;
    public final User user;
    public final DirectMessage message;

    ReactionsBarData(
            ReactionsBar bar,
            boolean showReactions,
            User user,
            DirectMessage message
    ) {
        this.reactionsBar = bar;
        this.showReactions = showReactions;
        this.user = user;
        this.message = message;
    }
}
