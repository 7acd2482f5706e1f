/*
 * Handles a tap on an @mention in a feed item. It logs a tag event with the mentioned username as
 * target and logs the viewport. It then opens that user's profile by name as a back-stack entry
 * named user_mention. Logging happens before navigation, so the events are recorded even if the
 * profile fails to open.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;

final class MentionTapListener implements EventReceiver<MentionClickEvent> {
    final FeedTapController controller;

    MentionTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(MentionClickEvent event) {
        MentionClickEvent event2 = event;
        FeedItem item = event2.item;
        String mentionName = event2.username;
        FeedTapController feedTapController = this.controller;
        SponsoredInfo sponsoredInfo = feedTapController.sponsoredTracker;
        // The event is named tag and carries the mentioned username as targetUsername.
        FeedEventBuilder builder = FeedAnalytics.newEvent("tag", item, sponsoredInfo).forItem(item);
        builder.targetUsername = mentionName;
        // The position argument is 0 for sponsored items and -1 otherwise.
        FeedAnalytics.logEvent(builder, item, sponsoredInfo, item.isSponsored() ? 0 : -1);
        FeedTapController.logViewport(this.controller, item);
        BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
        // The profile is opened by name alone, using the mention string from the event as given,
        // with no user id.
        backStackRequest.fragment = ProfileNavigation.getInstance().openProfileByName(this.controller.userSession, mentionName);
        backStackRequest.backStackName = "user_mention";
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
