/*
 * Keeps one realtime typing subscription for the media item a thread screen shows.
 * updateSubscription, given a different non-null item and a non-null session, unsubscribes the
 * previous list, subscribes to the new item's typing topic and registers the listener on EventBus.
 * registerListener registers or unregisters that listener depending on whether a subscription
 * exists, and the listener reads owner to reach the fragment.
 */
package com.bririnix.feed.comments.typing;

import com.bririnix.feed.comments.thread.ThreadFragmentRef;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;

import java.util.Arrays;
import java.util.List;

public final class TypingIndicatorController
{
    final ThreadFragmentRef owner;
    private final EventReceiver<TypingEvent> listener;
    public FeedItem commentSource;
    public UserSession session;
    public List<RealtimeSubscription> subscriptions;
    
    public TypingIndicatorController(final ThreadFragmentRef thread) {
        // The listener keeps this controller and reads owner on each event.
        this.listener = new TypingToastListener(this);
        this.owner = thread;
        if (thread == null) {
            throw new NullPointerException();
        }
    }
    
    // Listens for typing events only while a realtime subscription is active
    public final void registerListener() {
        if (this.subscriptions == null) {
            EventBus.instance.unregister(TypingEvent.class, this.listener);
        }
        else {
            EventBus.instance.register(TypingEvent.class, this.listener);
        }
    }
    
    public final void updateSubscription(final FeedItem commentSource, final UserSession session) {
        if (commentSource != null) {
            if (session != null) {
                // Calling again with an equal item does nothing, even if the session differs.
                if (!commentSource.equals(this.commentSource)) {
                    if (this.subscriptions != null) {
                        // The unsubscribe goes through the previous session's client, since the
                        // fields are replaced only after this.
                        RealtimeClientManager.getInstance(this.session).graphqlUnsubscribeCommand(this.subscriptions);
                    }
                    this.commentSource = commentSource;
                    this.session = session;
                    this.subscriptions = Arrays.asList(RealtimeSubscription.getCommentTypingSubcription(this.commentSource.id));
                    RealtimeClientManager.getInstance(this.session).graphqlSubscribeCommand(this.subscriptions);
                    this.registerListener();
                }
            }
        }
    }
    
}
