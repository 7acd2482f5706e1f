package com.bririnix.video.live.ui.viewer;

import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.bririnix.video.live.events.ViewersChangedEvent;
import com.bririnix.video.live.ui.comments.CommentPanelListener;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;

/**
 * Keeps a watcher's controls told of the broadcast's viewers: subscribes to them on the session's
 * realtime client and hands each update that LiveBroadcastEventHandler posts to the panel listener
 * (the viewer controls, which show the count and the avatars), until released.
 */
final class ViewersSubscription implements EventReceiver<ViewersChangedEvent> {
    private final UserSession session;
    private final CommentPanelListener listener;
    private final List<RealtimeSubscription> subscriptions;

    ViewersSubscription(UserSession session, String broadcastId, CommentPanelListener listener) {
        this.session = session;
        this.listener = listener;
        this.subscriptions = Collections.singletonList(RealtimeSubscription.getLiveViewersSubscription(broadcastId));
        RealtimeClientManager.getInstance(session).graphqlSubscribeCommand(this.subscriptions);
        EventBus.instance.register(ViewersChangedEvent.class, this);
    }

    @Override
    public void onEvent(ViewersChangedEvent event) {
        // No wait: the avatars and the count are refreshed at once.
        this.listener.onViewersChanged(event.viewers, 0);
    }

    void release() {
        EventBus.instance.unregister(ViewersChangedEvent.class, this);
        RealtimeClientManager.getInstance(this.session).graphqlUnsubscribeCommand(this.subscriptions);
    }
}
