/*
 * Ties a tab view and badge manager to three event bus subscriptions: follow changes refresh the
 * avatar, newsfeed visibility updates the badges, and news tab pushes refresh the feed. The
 * listeners are built once per controller and read its session, tab view, badge manager and
 * long-click policy. register turns badge listening on before subscribing, and unregister
 * unsubscribes first and turns it off last. The same listener instances are passed both times, so
 * unsubscribing matches exactly what was added.
 */
package com.bririnix.mainactivity;

import android.app.Activity;
import android.view.View;

import com.bririnix.mainactivity.navbadge.BadgeLifecycle;
import com.bririnix.mainactivity.navbadge.NavBadgeManager;
import com.bririnix.newsfeed.events.NewsfeedVisibilityEvent;
import com.bririnix.notifications.push.PushNotification;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowChangedEvent;

public final class TabAvatarController {
    /**
     * Final fields created with the controller, so register and unregister always see identical
     * listener objects.
     */
    private final EventReceiver<FollowChangedEvent> avatarListener = new AvatarUpdateListener(this);
    private final EventReceiver<NewsfeedVisibilityEvent> newsfeedListener = new NewsfeedEventListener(this);
    private final EventReceiver<PushNotification> pushListener = new NewsTabPushListener(this);
    LongClickPolicy longClickPolicy;
    UserSession session;
    View tabView;
    NavBadgeManager tabState;

    /**
     * session may be null, which makes the follow listener reject events and the push listener do
     * nothing.
     */
    public TabAvatarController(UserSession userSession, View tabView, NavBadgeManager tabState2, LongClickPolicy longClickPolicy2) {
        session = userSession;
        this.tabView = tabView;
        tabState = tabState2;
        longClickPolicy = longClickPolicy2;
    }

    public final void register(BadgeLifecycle badgeLifecycle, Activity activity) {
        badgeLifecycle.setListening(true, activity);
        EventBus eventBus = EventBus.instance;
        // Each register returns the bus that the next call is made on, chaining the three
        // subscriptions.
        EventBus eventBus2 = eventBus.register(PushNotification.class, pushListener);
        EventBus eventBus3 = eventBus2.register(FollowChangedEvent.class, avatarListener);
        EventBus eventBus4 = eventBus3.register(NewsfeedVisibilityEvent.class, newsfeedListener);
    }

    public final void unregister(BadgeLifecycle badgeLifecycle, Activity activity) {
        EventBus eventBus = EventBus.instance;
        EventBus eventBus2 = eventBus.unregister(PushNotification.class, pushListener);
        EventBus eventBus3 = eventBus2.unregister(FollowChangedEvent.class, avatarListener);
        EventBus eventBus4 = eventBus3.unregister(NewsfeedVisibilityEvent.class, newsfeedListener);
        // Listening is turned off only after all subscriptions are gone, reversing the order used
        // in register.
        badgeLifecycle.setListening(false, activity);
    }
}
