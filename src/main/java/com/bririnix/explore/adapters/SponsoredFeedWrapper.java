/*
 * Implements the feed item callback by forwarding every lifecycle and media event to a
 * FeedItemPresenter created in the constructor. The only addition is in onMediaViewed, which also
 * reports a comment impression with the visible fraction when an experiment flag is on. The
 * presenter and the comment tracker both receive the adapter and context passed in, so the two act
 * on the same list.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririnix.feed.mediaoptions.FeedItemCallback;
import com.bririnix.feed.comments.actions.CommentImpressionTracker;
import com.bririnix.feed.presenter.FeedItemPresenter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class SponsoredFeedWrapper implements FeedItemCallback {
    /**
     * Held through the callback interface, so every forwarded call uses the same contract this
     * class implements.
     */
    private final FeedItemCallback delegate;
    private final CommentImpressionTracker commentsController;

    /**
     * userSession, sponsoredStore, deviceHelper and analyticsSession go only to the presenter;
     * context and adapter go to both the presenter and the comment tracker.
     */
    public SponsoredFeedWrapper(UserSession userSession, SponsoredInfo sponsoredStore, AnalyticsTracker deviceHelper, ManagedFeedAdapter adapter, Context context, AnalyticsSession analyticsSession) {
        this.delegate = new FeedItemPresenter(context, userSession, sponsoredStore, adapter, analyticsSession, deviceHelper);
        this.commentsController = new CommentImpressionTracker(context, adapter);
    }

    @Override
    public final void onResume() {
        this.delegate.onResume();
    }

    @Override
    public final void onPause() {
        this.delegate.onPause();
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override
    public final void onStop() {
        this.delegate.onStop();
    }

    @Override
    public final void onDestroyView() {
        this.delegate.onDestroyView();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed on unchanged, with the request code, result code and intent
        // in the same order.
        this.delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onViewCreated(View view) {
        this.delegate.onViewCreated(view);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The overload with saved state is forwarded separately from the one without, so each
        // reaches the matching presenter method.
        this.delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onMediaSelected(FeedItem media) {
        this.delegate.onMediaSelected(media);
    }

    @Override
    public final void onMediaSelectedAt(FeedItem media, int position) {
        this.delegate.onMediaSelectedAt(media, position);
    }

    @Override
    public final void onMediaPositionChanged(FeedItem media, int first, int second, int third) {
        this.delegate.onMediaPositionChanged(media, first, second, third);
    }

    @Override
    public final void onMediaViewed(FeedItem media, View view, double visibleFraction) {
        this.delegate.onMediaViewed(media, view, visibleFraction);
        // The presenter is always notified first, whatever the flag says. The comment impression
        // is recorded only when the flag reads true, with the visible fraction before the media.
        if(AccessExperiments.commentsInlineComposerInExploreKillSwitchEnabled.get().booleanValue()) {
            this.commentsController.onImpression(visibleFraction, media);
        }
    }

    @Override
    public final void onMediaGroupChanged(FeedItem current, FeedItem next, FeedItem previous, int first, int second, int third) {
        this.delegate.onMediaGroupChanged(current, next, previous, first, second, third);
    }

    @Override
    public final void onMediaActionTriggered(FeedItem media, String action, double value) {
        this.delegate.onMediaActionTriggered(media, action, value);
    }

    @Override
    public final void onMediaRemoved(FeedItem media) {
        this.delegate.onMediaRemoved(media);
    }

    @Override
    public final void onMediaRemovedAt(FeedItem media, int position) {
        // Positional removal is forwarded like plain removal, with the position passed through
        // unchanged.
        this.delegate.onMediaRemovedAt(media, position);
    }
}
