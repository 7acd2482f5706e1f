package com.bririnix.video.live.events;

import com.dalnera.common.events.Event;
import com.dalnera.user.account.User;

import java.util.List;

/** Who is typing a comment on the broadcast now. */
public final class TypingIndicatorEvent implements Event {
    /** The typing state: the users typing, and how many there are. */
    public static final class State {
        public final List<User> typingUsers;
        public final int typingCount;

        public State(List<User> typingUsers, int typingCount) {
            this.typingUsers = typingUsers;
            this.typingCount = typingCount;
        }
    }

    public final State state;

    public TypingIndicatorEvent(State state) {
        this.state = state;
    }
}
