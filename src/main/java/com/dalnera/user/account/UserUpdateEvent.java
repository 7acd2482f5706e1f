/*
 * Event that carries a changed User, whether the change came from the server, an optional
 * UserCallback and a silent flag.
 */
package com.dalnera.user.account;

import com.dalnera.common.events.Event;

public class UserUpdateEvent implements Event {
    public final boolean isFromServer;
    public final boolean isSilent;
    public final User user;
    public final UserCallback callback;

    /**
     * The only public constructor that sets isSilent; it also marks the update as from the server.
     */
    public UserUpdateEvent(User u) {
        this(u, true, null, true);
    }

    public UserUpdateEvent(User u, boolean fromServer) {
        this(u, fromServer, null, false);
    }

    public UserUpdateEvent(User u, boolean fromServer, UserCallback cb) {
        this(u, fromServer, cb, false);
    }

    private UserUpdateEvent(User u, boolean fromServer, UserCallback cb, boolean silent) {
        this.user = u;
        this.isFromServer = fromServer;
        this.callback = cb;
        this.isSilent = silent;
    }
}
