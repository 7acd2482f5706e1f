/*
 * Groups what a live session's comment handling shares: the user session, the comment cache and
 * the presenter holder, all fixed at construction. It also keeps mutable fields for the last
 * viewer, a retry count and the last wave time.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.comments.LiveCommentCache;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class LiveSessionState {
    public final UserSession userSession;
    public final LiveCommentCache liveClient;
    public final PresenterHolder commentHolder;
    public User lastViewer;
    public int retryCount;
    public long lastWaveTime;

    public LiveSessionState(UserSession userSession, LiveCommentCache liveCommentCache, PresenterHolder presenterHolder) {
        this.userSession = userSession;
        this.liveClient = liveCommentCache;
        this.commentHolder = presenterHolder;
    }
}
