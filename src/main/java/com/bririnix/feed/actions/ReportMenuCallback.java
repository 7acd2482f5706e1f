/*
 * Drives the report options menu for one feed item. Choosing an option either posts an unfollow
 * banner and a user update, or records the option as the item's view mode and shows the action
 * sheet; a report-completed event follows either way. Completing the action clears the view mode,
 * registers a listener for the item in the host's shared report state, starts that state and opens
 * the item's media screen.
 */
package com.bririnix.feed.actions;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.bririnix.android.R;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.hiding.ReportState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.ReportActionCallback;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.banner.BannerMessageBuilder;
import com.dalnera.ui.banner.BannerMessageEvent;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.report.ReportCompletedEvent;

final class ReportMenuCallback implements ReportActionCallback {
    final FeedItem item;
    final FeedItemViewState viewState;
    final ActionSheet actionSheet;
    final FeedItemHost host;

    ReportMenuCallback(FeedItemHost host, FeedItem feedItem, FeedItemViewState feedItemViewState, ActionSheet actionSheet) {
        this.host = host;
        this.item = feedItem;
        this.viewState = feedItemViewState;
        this.actionSheet = actionSheet;
    }

    @Override
    public final void onActionComplete() {
        // Resetting the view mode to NONE undoes the mode that onReportChosen stored, so the item
        // no longer shows its reported state.
        this.viewState.viewMode = FeedItemFlags.NONE;
        this.host.reportState.active = true;
        ReportState reportState = this.host.reportState;
        FeedItem feedItem = this.item;
        ReportEventListener reportEventListener = new ReportEventListener(this);
        // The active flag and this item's listener are set before start(), so the started report
        // state already sees them.
        reportState.listeners.put(feedItem, reportEventListener);
        this.host.reportState.start();
        BackStackRequest backStackRequest = new BackStackRequest(this.host.activity);
        // The media fragment opens at the view state's cached position and is passed
        // "report_button" as its source string.
        backStackRequest.fragment = MediaNavigationFactory.instance.createMediaFragment(this.item.id, this.viewState.cachedPosition, this.item.getMediaSource(), "report_button");
        backStackRequest.commit(BackStackTransition.SLIDE);
    }

    @Override
    public final void onReportChosen(int option) {
        // Ads get a "hide" annotation on their perf marker, keyed by the hash of the item id, the
        // same key used when the marker starts.
        if (this.item.sponsoredInfo != null) {
            PerfLoggerHolder.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, this.item.id.hashCode(), "hide");
        }
        if (this.item.mediaType == MediaType.VIDEO) {
            this.host.videoController.logger.log("hide", true, false);
        }
        // The banner path applies only to UNFOLLOW when the variant is exactly "v2". It leaves the
        // view mode untouched and shows no action sheet.
        if (option == FeedItemFlags.UNFOLLOW && AccessExperiments.unfollowFromMainFeedVariant.get().equals("v2")) {
            BannerMessageBuilder builder = new BannerMessageBuilder();
            builder.title = this.host.fragment.getResources().getString(R.string.main_feed_unfollow_from_post_title, this.item.getUser().username);
            EventBus.instance.post(new BannerMessageEvent(builder));
            EventBus.instance.post(new UserUpdateEvent(this.item.getUser()));
        } else {
            this.viewState.viewMode = option;
            // The overscroll helper is cast and passed only after the refresh-fragment check;
            // otherwise null is passed.
            this.actionSheet.show(this.host.fragment.getListView(), RefreshOverscrollHelper.isRefreshFragment(this.host.fragment) ? ((OverscrollHelperProvider) this.host.fragment).getOverscrollHelper() : null, this.host);
        }
        // Posted on both paths, after the branch work.
        EventBus.instance.post(new ReportCompletedEvent());
    }
}
