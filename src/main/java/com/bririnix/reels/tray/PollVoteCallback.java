/*
 * Clears a pending poll vote from the session's PollVoteStore once its API request ends. This
 * happens on every success, and on failure only when the error carries a response; a failure
 * without a response leaves the vote pending.
 */
package com.bririnix.reels.tray;

import com.bririnix.store.PollVote;
import com.bririnix.store.PollVoteStore;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

public final class PollVoteCallback extends ApiCallback {
    final UserSession userSession;
    final PollVote pollVote;

    public PollVoteCallback(UserSession userSession, PollVote pollVote) {
        this.userSession = userSession;
        this.pollVote = pollVote;
    }

    @Override
    public final void onFail(ApiError apiError) {
        if (apiError.response != null) {
            PollVoteStore.getInstance(this.userSession).removePendingVote(this.pollVote);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        PollVoteStore.getInstance(this.userSession).removePendingVote(this.pollVote);
    }
}
