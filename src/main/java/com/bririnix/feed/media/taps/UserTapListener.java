/*
 * Handles a tap on a user in a feed item's row. It logs the media tap and the viewport, plus a
 * user-tap event keyed by the item id's hash for sponsored items, then opens the user's profile.
 * One route applies when the item is sponsored, the sponsor check at index 0 passes and the tapped
 * user owns the item: the profile opens with the source media, position and carousel index. Every
 * other tap opens the profile tagged with the module the tap came from.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedLogger;
import com.bririnix.feed.analytics.FeedMediaPosition;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.text.SmallMediaRowHelper;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;

final class UserTapListener implements EventReceiver<SmallMediaRowHelper> {
    final FeedTapController controller;

    UserTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(SmallMediaRowHelper event) {
        SmallMediaRowHelper helper = event;
        FeedItem item = helper.item;
        // Position 0 is fixed for every tap here.
        FeedMediaPosition tapInfo = new FeedMediaPosition(item, 0);
        // The ownership flag compares the tapped user with the item's owner.
        FeedAnalytics.logMediaTap(this.controller.sponsoredTracker, item, tapInfo, helper.user.getUsername(), helper.user.equals(item.getUserId()), null, this.controller.shareHelper);
        FeedTapController.logViewport(this.controller, item);
        if (item.sponsoredInfo != null) {
            FeedLogger.logUserTap(item.id.hashCode(), helper.source);
        }
        // All three tests must hold for the sponsored route. For example, a tap on someone other
        // than the owner of a sponsored post takes the plain route below.
        if (item.sponsoredInfo != null && SponsoredUtils.isSponsoredUser(item, 0) && helper.user.id.equals(item.getUserId().id)) {
            // Media position -1 and carousel index 0 are fixed. On this route the helper's source
            // becomes the back-stack name, not the from-module.
            ProfileIntentBuilder builder = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(this.controller.userSession).setUserId(helper.user.id).setSourceMediaId(item.id).setMediaPosition(-1).setCarouselIndex(0);
            BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
            backStackRequest.fragment = ProfileNavigation.getInstance().createProfileFragment(builder);
            backStackRequest.backStackName = helper.source;
            backStackRequest.commit(BackStackTransition.DEFAULT);
        } else {
            // On the plain route the source becomes the from-module, and the entry gets no
            // back-stack name.
            ProfileIntentBuilder builder = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(this.controller.userSession).setUserId(helper.user.id).setFromModule(helper.source);
            BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
            backStackRequest.fragment = ProfileNavigation.getInstance().createProfileFragment(builder);
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
    }
}
