package com.bririnix.direct.fragment.thread;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * The likers of one message while they are fetched from the server (ReactionsCallback): the
 * fetched users, the request still under way, and the loader that lists the message's likers
 * again once they have come.
 */
final class ReactionsOwner {
    /** Lists the likers of a message; fetchUsers asks the server for users it does not know. */
    interface Loader {
        void load(String threadId, String messageId, boolean fetchUsers);
    }

    public List<User> users;
    public ApiRequest pendingRequest;
    private final Loader loader;
    private final String threadId;
    private final String messageId;

    ReactionsOwner(Loader loader, String threadId, String messageId) {
        this.loader = loader;
        this.threadId = threadId;
        this.messageId = messageId;
    }

    static Loader getLoader(ReactionsOwner owner) {
        return owner.loader;
    }

    static String getThreadId(ReactionsOwner owner) {
        return owner.threadId;
    }

    static String getMessageId(ReactionsOwner owner) {
        return owner.messageId;
    }
}
