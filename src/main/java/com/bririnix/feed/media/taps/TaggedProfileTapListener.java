/*
 * Handles a tap on a person tagged in a feed item. It logs the viewport, then opens either the
 * signed-in user's own profile or the tagged user's profile by name. Last, it logs a
 * tagged_profile_tapped event naming the tagged user, with position 0 for sponsored items and -1
 * otherwise.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.people.widget.TaggedProfileEvent;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;

final class TaggedProfileTapListener implements EventReceiver<TaggedProfileEvent> {
    final FeedTapController controller;

    TaggedProfileTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(TaggedProfileEvent event) {
        TaggedProfileEvent event2 = event;
        FeedItem item = event2.item;
        String taggedUserName = event2.username;
        FeedTapController.logViewport(this.controller, item);
        // An exact, case-sensitive username match picks the branch. A match opens the signed-in
        // user's own profile through the dedicated route, using the fragment's context and loader
        // manager.
        if (taggedUserName.equals(this.controller.userSession.user.username)) {
            ProfileNavigation.openOwnProfile(this.controller.fragment.getContext(), this.controller.userSession, this.controller.fragment.getLoaderManager(), item.getFeedItem());
        } else {
            // Any other user is opened by name on the back stack, with no back-stack name.
            BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
            backStackRequest.fragment = ProfileNavigation.getInstance().openProfileByName(this.controller.userSession, taggedUserName);
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
        // Analytics run after navigation in this listener, while the mention and hashtag listeners
        // log first.
        FeedTapController feedTapController = this.controller;
        FeedEventBuilder builder = FeedAnalytics.newEvent("tagged_profile_tapped", item, feedTapController.sponsoredTracker).forItem(item);
        builder.targetUsername = taggedUserName;
        FeedAnalytics.logEvent(builder, item, feedTapController.sponsoredTracker, item.isSponsored() ? 0 : -1);
    }
}
