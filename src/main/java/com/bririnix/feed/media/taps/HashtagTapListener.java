/*
 * Handles a tap on a hashtag in a feed item's text. It logs a hashtag event naming the tag and
 * logs the viewport position. It then pushes the explore page for that hashtag onto the back stack
 * under the name media_hashtag.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.HashtagClickEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.model.hashtag.Hashtag;

final class HashtagTapListener implements EventReceiver<HashtagClickEvent> {
    final FeedTapController controller;

    HashtagTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(HashtagClickEvent event) {
        HashtagClickEvent event2 = event;
        FeedItem item = event2.item;
        String hashtagName = event2.hashtag;
        FeedTapController feedTapController = this.controller;
        SponsoredInfo sponsoredInfo = feedTapController.sponsoredTracker;
        // The event is built for this item with the controller's sponsored tracker, and the tapped
        // tag name is attached before logging.
        FeedEventBuilder builder = FeedAnalytics.newEvent("hashtag", item, sponsoredInfo).forItem(item);
        builder.hashtag = hashtagName;
        // The position argument is 0 for sponsored items and -1 otherwise.
        FeedAnalytics.logEvent(builder, item, sponsoredInfo, item.isSponsored() ? 0 : -1);
        FeedTapController.logViewport(this.controller, item);
        BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
        backStackRequest.backStackName = "media_hashtag";
        // Only the tag's name from the event is used to build the Hashtag handed to the explore
        // fragment factory.
        backStackRequest.fragment = ExploreHost.instance.getFragmentFactory().openHashtag(new Hashtag(hashtagName));
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
