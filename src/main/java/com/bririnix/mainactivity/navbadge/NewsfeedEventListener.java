/*
 * Turns a newsfeed count event into news tab toasts, then updates the news tab indicator.
 */
package com.bririnix.mainactivity.navbadge;

import com.bririnix.newsfeed.events.NewsfeedCountEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class NewsfeedEventListener implements EventReceiver {

    final NavBadgeManager owner;

    NewsfeedEventListener(NavBadgeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event input) {
        NewsfeedCountEvent event = (NewsfeedCountEvent) input;
        // With comments first and at least one other positive count, a comments-only toast is
        // queued with delay 2000, then the full set with 5000; otherwise one full toast is queued
        // with 7000. For example, comments 3 and likes 2 give two toasts, while comments 0 and
        // likes 2 give one.
        if (event.showCommentsFirst && event.commentCount > 0
                && (event.likeCount > 0 || event.tagCount > 0 || event.peopleCount > 0)) {
            NavBadgeManager.queueBadge(owner, owner.newsTab,
                    NavBadgeManager.createCountBadges(event.commentCount, 0, 0, 0),
                    2000);
            NavBadgeManager.queueBadge(owner, owner.newsTab,
                    NavBadgeManager.createCountBadges(event.commentCount, event.likeCount, event.tagCount, event.peopleCount),
                    5000);
        } else {
            NavBadgeManager.queueBadge(owner, owner.newsTab,
                    NavBadgeManager.createCountBadges(event.commentCount, event.likeCount, event.tagCount, event.peopleCount),
                    7000);
        }
        // This runs even when every count is zero, a case in which queueBadge shows nothing.
        NavBadgeManager.showNewsTabBadge(owner);
    }
}
