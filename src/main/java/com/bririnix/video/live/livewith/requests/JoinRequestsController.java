package com.bririnix.video.live.livewith.requests;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.bririnix.video.live.ui.streaming.LiveBroadcasterController;
import com.dalnera.service.session.UserSession;

/**
 * Counts the viewers' requests to join the broadcaster's live while requests are open, and how
 * many of them the broadcaster has seen; the badge shows the difference.
 */
public class JoinRequestsController {
    public final Context context;
    public final UserSession userSession;
    public final LoaderManager loaderManager;
    public final LiveBroadcasterController controller;
    public String broadcastId;
    public boolean active;
    public int pendingCount;
    public int seenCount;

    public JoinRequestsController(Context context, UserSession userSession, LoaderManager loaderManager, LiveBroadcasterController controller) {
        this.context = context;
        this.userSession = userSession;
        this.loaderManager = loaderManager;
        this.controller = controller;
    }

    /** Opens requests for the broadcast; counts start from zero. */
    public void start(String broadcastId) {
        this.broadcastId = broadcastId;
        this.active = true;
        this.pendingCount = 0;
        this.seenCount = 0;
    }

    public void stop() {
        this.active = false;
    }

    /** Adds newly arrived requests and shows how many are unseen on the badge. */
    public void addRequests(int count) {
        if (!active) {
            return;
        }
        pendingCount += count;
        updateBadge();
    }

    /** The broadcaster opened the request list: everything pending is seen. */
    public void markSeen() {
        seenCount = pendingCount;
        updateBadge();
    }

    /** Forgets the requests counted so far: the badge goes. */
    public void reset() {
        pendingCount = 0;
        seenCount = 0;
        updateBadge();
    }

    private void updateBadge() {
        if (controller.newRequestsBadge != null) {
            int unseen = pendingCount - seenCount;
            controller.newRequestsBadge.setText(String.valueOf(unseen));
            controller.newRequestsBadge.setVisibility(unseen > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
