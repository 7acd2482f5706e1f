/*
 * Wraps a FeedItemPresenter as the feed item callback and forwards every lifecycle call to it
 * unchanged. Around the media callbacks it adds seen-state, realtime and carousel bookkeeping. It
 * builds the FeedCache and hands it to the inner presenter, so both use one cache. While the
 * seen-state experiment is on, view callbacks keep each media's viewed percentage and four
 * visibility timers, and selection pauses them. Media ids and carousel child keys are marked seen,
 * and the realtime service is told when items enter and leave view.
 */
package com.bririnix.feed.presenter;

import com.dalnera.settings.prefs.AppPreferences;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririnix.feed.comments.actions.CommentImpressionTracker;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.logging.FeedCache;
import com.bririnix.feed.mediaoptions.FeedItemCallback;
import com.bririnix.feed.seenstate.SeenStateManager;
import com.bririnix.feed.seenstate.SeenStateMediaInfo;
import com.bririnix.feed.seenstate.SeenStateTimeInfo;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.visibility.IndicatorType;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.realtimeclient.MainFeedRealtimeService;
import com.dalnera.analytics.config.ImpressionConfig;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.nux.CarouselNux;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class CompositeFeedPresenter implements FeedItemCallback {
    private final UserSession userSession;
    private final FeedItemCallback delegate;
    public final FeedCache feedCache;
    private final ManagedFeedAdapter adapter;
    private final Context context;
    private final CommentImpressionTracker commentImpressionTracker;
    /**
     * Null unless the memoize experiment was on at construction. In that case it holds the
     * seen-state flag read once, and isSeenStateEnabled uses it instead of reading the experiment
     * on each call.
     */
    private Boolean seenStateEnabled;

    public CompositeFeedPresenter(UserSession userSession, SponsoredInfo sponsoredInfo, AnalyticsTracker analyticsTracker, ManagedFeedAdapter managedFeedAdapter, Context context, AnalyticsSession analyticsSession, ImpressionConfig impressionConfig) {
        this.userSession = userSession;
        this.adapter = managedFeedAdapter;
        this.feedCache = new FeedCache(sponsoredInfo, analyticsTracker, impressionConfig);
        this.delegate = new FeedItemPresenter(this.feedCache, context, this.userSession, sponsoredInfo, this.adapter, analyticsSession);
        this.context = context;
        this.commentImpressionTracker = new CommentImpressionTracker(context, this.adapter);
        if (AccessExperiments.memoizeMediaOnViewableEnabled.get().booleanValue()) {
            this.seenStateEnabled = AccessExperiments.feedSeenStateWithViewInfoEnabled.get();
        }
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
    public final void onMediaSelected(FeedItem feedItem) {
        boolean running;
        // The delegate ends impressions first. The realtime service is then told the item left
        // view, whether or not seen state is enabled.
        this.delegate.onMediaSelected(feedItem);
        MainFeedRealtimeService.getInstance(this.userSession).onFeedItemNoLongerVisible(feedItem);
        if (isSeenStateEnabled()) {
            SeenStateManager seenStateManager = SeenStateManager.getInstance(this.userSession);
            String mediaId = feedItem.id;
            SeenStateMediaInfo mediaInfo = seenStateManager.store.get(mediaId);
            if (mediaInfo != null) {
                SeenStateTimeInfo seenStateTimeInfo = mediaInfo.timeInfo;
                // Every timer is checked; the media is marked dirty if any of them was active
                boolean anyActive = seenStateTimeInfo.timer10.pause();
                // Each pause() call sits left of the ||, so short-circuiting never skips a timer.
                // running and anyActive only carry the OR forward; for example, if only timer50
                // was active, the final value is still true.
                if (seenStateTimeInfo.timer25.pause() || anyActive) {
                    running = true;
                } else {
                    running = false;
                }
                if (seenStateTimeInfo.timer50.pause() || running) {
                    anyActive = true;
                } else {
                    anyActive = false;
                }
                if (seenStateTimeInfo.timer75.pause() || anyActive) {
                    running = true;
                } else {
                    running = false;
                }
                // The time info is flushed even when no timer was active. Only the dirty flag and
                // the timestamp, in seconds since the epoch, depend on one having been active.
                seenStateTimeInfo.flush();
                if (running) {
                    mediaInfo.dirty = true;
                    mediaInfo.timestamp = System.currentTimeMillis() / 1000;
                }
            }
        }
    }

    @Override
    public final void onMediaSelectedAt(FeedItem feedItem, int i) {
        this.delegate.onMediaSelectedAt(feedItem, i);
    }

    @Override
    public final void onMediaPositionChanged(FeedItem feedItem, int position, int width, int height) {
        MediaDimensions mediaDimensions;
        // Dimensions come from the item's own image versions, not from the width and height
        // arguments. An item without image versions reports 0 by 0 to the delegate.
        if (feedItem.getImageVersions() != null) {
            mediaDimensions = feedItem.getDimensions(this.context);
        } else {
            mediaDimensions = null;
        }
        this.delegate.onMediaPositionChanged(feedItem, position, mediaDimensions == null ? 0 : mediaDimensions.width, mediaDimensions == null ? 0 : mediaDimensions.height);
        // The media id is marked seen on every position change, whether or not the seen-state
        // experiment is on.
        SeenStateManager.getInstance(this.userSession).markSeen(feedItem.id);
        FeedItemViewState viewState = this.adapter.createViewState(feedItem);
        // While the NUX is enabled, a carousel showing its first child raises the stored
        // impression count by one on each position change, for example from 3 to 4; a missing
        // value counts as 0.
        if (feedItem.isCarousel() && viewState.cachedPosition == 0 && CarouselNux.isEnabled()) {
            AppPreferences prefs = AppPreferences.getInstance();
            int impressions = prefs.prefs.getInt("carousel_nux_impressions", 0);
            prefs.prefs.edit().putInt("carousel_nux_impressions", impressions + 1).apply();
        }
        // The view state is fetched again before it goes to the realtime service and the fade
        // check.
        viewState = this.adapter.createViewState(feedItem);
        MainFeedRealtimeService.getInstance(this.userSession).onFeedItemVisible(feedItem, viewState);
        // Only carousels whose indicator type is AUTO_HIDE start their indicator fade here.
        if (feedItem.isCarousel() && viewState.indicatorType == IndicatorType.AUTO_HIDE) {
            viewState.startFadeOut(this.context);
        }
    }

    @Override
    public final void onMediaViewed(FeedItem feedItem, View view, double d) {
        boolean updated;
        if (isSeenStateEnabled()) {
            SeenStateManager seenStateManager = SeenStateManager.getInstance(this.userSession);
            String mediaId = feedItem.id;
            int height = view.getHeight();
            SeenStateMediaInfo mediaInfo = seenStateManager.store.get(mediaId);
            int changed = 0;
            // The first view of a media id creates its info with the view's current height and
            // stores it, so later calls update the same entry.
            if (mediaInfo == null) {
                mediaInfo = new SeenStateMediaInfo(mediaId, height);
                seenStateManager.store.mediaInfos.put(mediaId, mediaInfo);
            }
            // The viewed percentage only grows: views of 0.4, then 0.7, then 0.5 leave 0.7.
            mediaInfo.photoViewedPercentage = Math.max(mediaInfo.photoViewedPercentage, d);
            SeenStateTimeInfo seenStateTimeInfo = mediaInfo.timeInfo;
            // Every timer is updated with the visible fraction; any change marks the media dirty
            boolean anyUpdated = seenStateTimeInfo.timer10.update(d);
            // As in onMediaSelected, each update(d) is evaluated before the ||, so all four timers
            // see every fraction, and changed ends as 1 if any timer reported a change.
            if (seenStateTimeInfo.timer25.update(d) || anyUpdated) {
                updated = true;
            } else {
                updated = false;
            }
            if (seenStateTimeInfo.timer50.update(d) || updated) {
                anyUpdated = true;
            } else {
                anyUpdated = false;
            }
            if (seenStateTimeInfo.timer75.update(d) || anyUpdated) {
                changed = 1;
            }
            // Flushing and the dirty flag happen only on a change. The timestamp is refreshed
            // whenever any timer is still running, even if nothing changed.
            if (changed != 0) {
                seenStateTimeInfo.flush();
            }
            if (changed != 0) {
                mediaInfo.dirty = true;
            }
            if (mediaInfo.timeInfo.isAnyRunning()) {
                mediaInfo.timestamp = System.currentTimeMillis() / 1000;
            }
        }
        // The delegate runs after the seen-state update. Carousel child marking and comment
        // impressions follow it regardless of the experiment.
        this.delegate.onMediaViewed(feedItem, view, d);
        SeenStateManager seenStateManager2 = SeenStateManager.getInstance(this.userSession);
        if (feedItem.isCarousel()) {
            // A carousel also marks the child at the view state's cached position as seen, under
            // its own carousel key.
            seenStateManager2.markSeen(SeenStateManager.getCarouselItemKey(feedItem, this.adapter.createViewState(feedItem).cachedPosition));
        }
        this.commentImpressionTracker.onImpression(d, feedItem);
    }

    @Override
    public final void onMediaGroupChanged(FeedItem feedItem, FeedItem oldChild, FeedItem newChild, int position, int oldIndex, int newIndex) {
        // The new child index (newIndex) is marked seen before the delegate updates timers and
        // impressions.
        SeenStateManager.getInstance(this.userSession).markSeen(SeenStateManager.getCarouselItemKey(feedItem, newIndex));
        this.delegate.onMediaGroupChanged(feedItem, oldChild, newChild, position, oldIndex, newIndex);
    }

    @Override
    public final void onMediaActionTriggered(FeedItem feedItem, String subItemId, double d) {
        this.delegate.onMediaActionTriggered(feedItem, subItemId, d);
    }

    /**
     * Returns the flag cached at construction when there is one; otherwise it reads the experiment
     * again on every call.
     */
    private boolean isSeenStateEnabled() {
        if (this.seenStateEnabled != null) {
            return this.seenStateEnabled.booleanValue();
        }
        return AccessExperiments.feedSeenStateWithViewInfoEnabled.get().booleanValue();
    }

    @Override
    public final void onMediaRemoved(FeedItem feedItem) {
        this.delegate.onMediaRemoved(feedItem);
    }

    @Override
    public final void onMediaRemovedAt(FeedItem feedItem, int i) {
        this.delegate.onMediaRemovedAt(feedItem, i);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onViewCreated(View view) {
        this.delegate.onViewCreated(view);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.delegate.onViewCreated(view, bundle);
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
}
