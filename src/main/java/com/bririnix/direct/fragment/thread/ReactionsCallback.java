/*
 * Handles a successful user-list request for a ReactionsOwner by storing the returned users on the
 * owner, then asking the owner's loader to reload this thread's message reactions.
 */
package com.bririnix.direct.fragment.thread;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.api.response.UserListResponse;

final class ReactionsCallback extends ApiCallback {
    final ReactionsOwner owner;

    ReactionsCallback(ReactionsOwner reactionsOwner, UserSession userSession) {
        super(userSession);
        this.owner = reactionsOwner;
    }

    // Stores the fetched users and reloads the reactions of the message
    @Override
    protected final void onSuccess(UserSession userSession, Object result) {
        // The result is cast without a check, so any other response type throws ClassCastException
        // here.
        UserListResponse response = (UserListResponse) result;
        this.owner.users = response.users;
        // The owner's pending request is cleared before the reload starts.
        this.owner.pendingRequest = null;
        ReactionsOwner.getLoader(this.owner).load(ReactionsOwner.getThreadId(this.owner), ReactionsOwner.getMessageId(this.owner), false);
    }
}
