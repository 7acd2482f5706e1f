/*
 * Turns reel items coming into and leaving view in the reel viewer into analytics and viewability
 * tracking. As an EndlessAdapter it binds each non-placeholder entry to a holder keyed by item and
 * reel id. onImpression records the item in per-reel and per-item stats on the fragment's
 * ReelImpressionTracker and schedules a viewability task. onImpressionEnd cancels that task,
 * settles the exit action and destination, and logs navigation and layout events. It then folds
 * times into the reel's stats, emits a session summary when the reel is left, and resets the
 * item's view state. The end path reads stats the impression path stored.
 */
package com.bririnix.reels.ui;

import android.widget.BaseAdapter;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.ads.AdsContext;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.impression.ReelImpressionTracker;
import com.bririnix.reels.impression.ReelItemStats;
import com.bririnix.reels.impression.ReelNavigationAction;
import com.bririnix.reels.impression.ReelType;
import com.bririnix.reels.impression.ReelViewerStats;
import com.bririnix.reels.layout.metrics.ReelLayoutMetrics;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ReelPrefs;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.tray.ReelKeys;
import com.bririnix.reels.viewer.ReelAdapter;
import com.bririnix.reels.viewer.ReelProgressListener;
import com.bririnix.reels.viewer.ReelViewState;
import com.bririnix.store.NuxStoryType;
import com.bririnix.store.ReelSeenState;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.user.account.User;

import java.util.Collections;

public final class ReelItemViewTracker extends EndlessAdapter {

    /**
     * The adapter supplies ReelViewModel entries by position. The fragment supplies the reel
     * adapter, impression tracker, ads context and session that both callbacks read.
     */
    private final BaseAdapter adapter;
    private final ReelViewerFragment fragment;

    public ReelItemViewTracker(BaseAdapter adapter, ReelViewerFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Class<ReelItem> getItemClass() {
        return ReelItem.class;
    }

    @Override
    public void bindItem(BindableHolder holder, int position) {
        // Entries are cast to ReelViewModel, so the wrapped adapter must hold only those.
        ReelViewModel viewModel = (ReelViewModel) adapter.getItem(position);
        ReelItem item = viewModel.getItem();
        // Placeholder entries are never bound, so they never reach onImpression or
        // onImpressionEnd.
        if (item.itemType != ItemType.PLACEHOLDER) {
            // The key joins item id and reel id. This is the same key reelInfoById uses, so an
            // item appearing under two reels is tracked separately.
            holder.bind(ReelKeys.keyOf(item.id, item.reelId), item, position);
        }
    }

    @Override
    public void onImpressionEnd(Object item) {
        ReelItem reelItem = (ReelItem) item;
        // A missing item or fragment is only reported. No state is touched and no event is logged.
        if (reelItem == null) {
            ErrorLogger.report("ReelItemTracked", "ReelItem is null");
        } else if (this.fragment == null) {
            ErrorLogger.report("ReelItemTracked", "Lister is null item_id:" + reelItem.id + "reel_id:" + reelItem.reelId);
        } else {
            ReelViewerFragment lister = this.fragment;
            if (reelItem == null) {
                ErrorLogger.report("ReelViewerItemViewableManager", "item is null ");
            } else {
                // The per-item ReelViewState holds playback timings and the exit action recorded
                // while the item played. Without it the method only reports and returns.
                ReelViewState itemState = lister.reelAdapter.getState(reelItem);
                if (itemState == null) {
                    ErrorLogger.report("ReelViewerItemViewableManager", "itemState is null item_id:" + reelItem.id + "reel_id:" + reelItem.reelId);
                } else {
                    AdsContext adsContext = lister.adsContext;
                    String itemId = reelItem.id;
                    // This cancels the viewability task that onImpression scheduled under this
                    // item id and removes it from the map, so the next impression schedules a
                    // fresh one.
                    if (adsContext.viewablesById.containsKey(itemId)) {
                        adsContext.scheduler.cancel(adsContext.viewablesById.remove(itemId));
                    }
                    ReelPrefs prefs = ReelPrefs.getInstance();
                    // A reel counts as hidden when the shared preferences hold true under its reel
                    // id. The default is false.
                    boolean hiddenReel = prefs.prefs.getBoolean(reelItem.reelId, false);
                    boolean hiddenMedia = reelItem.itemType == ItemType.MEDIA
                            && AdDetector.getInstance().isHidden(reelItem.media);
                    // Any non-zero deleteStatus on media counts as deleted.
                    boolean deletedMedia = reelItem.itemType == ItemType.MEDIA && reelItem.media.deleteStatus != 0;
                    boolean deletedPending;
                    if (reelItem.itemType == ItemType.PENDING) {
                        PendingMediaStore pendingStore = PendingMediaStore.getInstance();
                        String pendingKey = reelItem.pendingMedia.key;
                        // A pending upload counts as deleted once its key is gone from the pending
                        // media store's map.
                        deletedPending = !pendingStore.pendingMediaMap.containsKey(pendingKey);
                    } else {
                        deletedPending = false;
                    }
                    // Hiding takes priority over deletion: a hidden ad gets HIDE_AD and any other
                    // hidden item gets HIDE. Otherwise deleted media or a deleted pending item
                    // overrides the exit action. If none of these apply, the exit action set
                    // during playback is kept.
                    if (!hiddenMedia && !hiddenReel) {
                        if (deletedMedia) {
                            itemState.exitAction = ReelNavigationAction.DELETE_LAST_ITEM;
                        } else if (deletedPending) {
                            itemState.exitAction = ReelNavigationAction.DELETE_LAST_PENDING_ITEM;
                        }
                    } else {
                        itemState.exitAction = reelItem.isAd() ? ReelNavigationAction.HIDE_AD : ReelNavigationAction.HIDE;
                    }
                    ReboundViewPager viewPager = lister.viewHolder.viewPager;
                    ReelViewModel currentEntry = null;
                    // The pager index is checked against the adapter count before reading. If the
                    // pager is missing or the index is past the end, currentEntry stays null.
                    if (viewPager != null && viewPager.currentIndex < lister.reelAdapter.getCount()) {
                        currentEntry = lister.reelAdapter.getEntryAt(viewPager.currentIndex);
                    }
                    // SWIPE_UP logs "dashboard". SWIPE_DOWN and TAP_EXIT log the fragment's
                    // exitDestination. Any other action logs the destination of the entry now
                    // shown, or keeps the default when there is none.
                    String destination = ReelImpressionTracker.DEFAULT_DESTINATION;
                    if (itemState.exitAction == ReelNavigationAction.SWIPE_UP) {
                        destination = "dashboard";
                    } else if (itemState.exitAction != ReelNavigationAction.SWIPE_DOWN
                            && itemState.exitAction != ReelNavigationAction.TAP_EXIT) {
                        if (currentEntry != null) {
                            destination = lister.getDestination(currentEntry);
                        }
                    } else {
                        destination = lister.exitDestination;
                    }
                    ReelAdapter reelAdapter = lister.reelAdapter;
                    ReelViewModel reelEntry = reelAdapter.entriesByReelId.get(reelItem.reelId);
                    // True when the entry for this item's reel is not the entry now shown, meaning
                    // the user has moved to another reel. It later decides whether the reel's
                    // session ends.
                    boolean reelChanged = !IdComparator.equal(reelEntry, currentEntry);
                    ReelMedia reelOwner = reelEntry != null ? reelEntry.reel.owner : null;
                    ReelViewState state = lister.reelAdapter.getState(reelItem);
                    // Timing, count and flag maps are passed as read-only views of the state's
                    // maps. These maps are cleared at the end of this method. The reel type is
                    // SELF_REEL when the session user owns the item.
                    lister.impressionTracker.logNavigation("reel_playback_navigation", reelItem, reelOwner, state.exitAction,
                            lister.session.user.equals(reelItem.owner) ? ReelType.SELF_REEL : ReelType.REEL, destination,
                            state.durationMs, state.viewProgress, state.timeSpent, state.replayCount, state.completed,
                            Collections.unmodifiableMap(state.timings), Collections.unmodifiableMap(state.counts),
                            Collections.unmodifiableMap(state.flags));
                    // The layout event is logged only for ads of media type whose layout metrics
                    // were recorded during playback.
                    if (reelItem.isAd() && itemState.layoutMetrics != null) {
                        ReelLayoutMetrics metrics = itemState.layoutMetrics;
                        ReelImpressionTracker tracker = lister.impressionTracker;
                        int captionTop = metrics.captionTop;
                        int captionHeight = metrics.captionHeight;
                        int mediaTop = metrics.mediaTop;
                        int mediaBottom = metrics.mediaBottom;
                        int viewportHeight = metrics.viewportHeight;
                        if (reelItem.itemType == ItemType.MEDIA) {
                            FeedItem feedItem = reelItem.media;
                            FeedEventBuilder layoutEvent = FeedAnalytics.newMediaEvent("media_layout", feedItem, tracker.moduleSession)
                                    .setFeedItem(feedItem);
                            if (feedItem.hasCaption()) {
                                layoutEvent.captionLineCount = feedItem.caption.lineCount;
                                // A zero caption height zeroes all three caption measurements,
                                // while the caption line count is still sent.
                                if (captionHeight != 0) {
                                    layoutEvent.captionHeight = captionHeight;
                                    layoutEvent.captionTop = captionTop;
                                    layoutEvent.captionLength = feedItem.caption.text.length();
                                } else {
                                    layoutEvent.captionHeight = 0;
                                    layoutEvent.captionTop = 0;
                                    layoutEvent.captionLength = 0;
                                }
                            }
                            layoutEvent.mediaWidth = feedItem.getWidth();
                            layoutEvent.mediaHeight = feedItem.getHeight();
                            layoutEvent.viewportHeight = viewportHeight;
                            layoutEvent.mediaTop = mediaTop;
                            // The screen height field carries the viewport height as well.
                            layoutEvent.screenHeight = viewportHeight;
                            layoutEvent.mediaBottom = mediaBottom;
                            // The item's ReelItemStats is still in reelInfoById at this point. It
                            // is removed further down, so the layout event must be built first.
                            tracker.applyReelInfo(layoutEvent, tracker.reelInfoById.get(ReelKeys.keyOf(feedItem.id, reelItem.reelId)));
                            FeedAnalytics.logMediaEvent(tracker.moduleSession, feedItem, layoutEvent.build(), null);
                        }
                    }
                    CachedReel reel;
                    // The reel comes from the adapter entry when there is one, otherwise from the
                    // session's ReelCache by reel id. If neither has it, no stats or summary are
                    // recorded.
                    if (reelEntry == null) {
                        ReelCache reelCache = ReelCache.forSession(lister.session);
                        String reelId = reelItem.reelId;
                        reel = reelCache.reels.get(reelId);
                    } else {
                        reel = reelEntry.reel;
                    }
                    if (reel != null) {
                        ReelImpressionTracker tracker = lister.impressionTracker;
                        boolean muteToggled = itemState.muteToggled;
                        boolean pauseToggled = itemState.pauseToggled;
                        float durationMs = itemState.durationMs;
                        float viewProgress = itemState.viewProgress;
                        double timeSpent = itemState.timeSpent;
                        ReelNavigationAction exitAction = itemState.exitAction;
                        // The reel is last when its adapter position is count minus one. For
                        // example, with 5 entries, position 4 is last.
                        boolean isLastReel = lister.reelAdapter.getPositionOf(reel) == lister.reelAdapter.getCount() - 1;
                        // The reel's session ends when the user moved to another reel or the host
                        // fragment is no longer resumed, for example while the viewer is closing.
                        boolean reelEnded = reelChanged || !lister.hostFragment.isResumed();
                        if (reelItem.isTrackable()) {
                            // These stats were created by onImpression the first time this reel
                            // was shown.
                            ReelViewerStats stats = tracker.cacheEntries.get(reelItem.reelId);
                            if (reelItem.isAd()) {
                                // View time is added in seconds as progress times duration in
                                // milliseconds over 1000. For example, viewProgress 0.5 with
                                // durationMs 8000 adds 4.0.
                                stats.adViewTime = viewProgress * durationMs / 1000.0 + stats.adViewTime;
                                stats.adTimeSpent += timeSpent;
                            } else {
                                stats.itemViewTime = viewProgress * durationMs / 1000.0 + stats.itemViewTime;
                                stats.itemTimeSpent += timeSpent;
                            }
                            stats.muteToggled = muteToggled;
                            stats.pauseToggled = pauseToggled;
                            tracker.impressionDelegate.onItemPaused(reelItem, -1);
                            tracker.impressionDelegate.onItemHidden(reelItem, -1);
                            if (reelItem.isAd()) {
                                tracker.impressionDelegate.onAdHidden(reelItem, "viewport");
                            }
                            // The item's stats are removed now that the layout event has read
                            // them. Their reel index, item index, tray position and tray id still
                            // feed the summary below.
                            ReelItemStats itemStats = tracker.reelInfoById.remove(ReelKeys.keyOf(reelItem.id, reelItem.reelId));
                            if (reelEnded) {
                                tracker.impressionDelegate.onReelPaused(reel, -1);
                                tracker.impressionDelegate.onReelHidden(reel, -1);
                                // Clearing reelInfoByItemId lets the next impression of this reel
                                // fire onReelShown again, since onImpression checks that map.
                                tracker.reelsInView.remove(reel.id);
                                tracker.reelInfoByItemId.remove(reel.id);
                                int reelIndex = itemStats.reelIndex;
                                int itemIndex = itemStats.itemIndex;
                                int trayPosition = itemStats.trayPosition;
                                String trayId = itemStats.trayId;
                                // Removing the reel's stats means returning to the reel later
                                // starts new ReelViewerStats and raises viewCount again.
                                ReelViewerStats reelStats = tracker.cacheEntries.remove(reelItem.reelId);
                                User owner = reelItem.owner;
                                // The tracker's session-wide collections grow according to the
                                // kind of item the reel was left on: ad, replay, live or other.
                                if (reelItem.isAd()) {
                                    tracker.adItemIds.addAll(reelStats.feedIds);
                                    tracker.adItemIds.addAll(reelStats.muted);
                                    tracker.adReelIds.add(reelItem.reelId);
                                } else if (reelItem.itemType == ItemType.REPLAY) {
                                    tracker.replayItemIds.addAll(reelStats.replayIds);
                                    tracker.replayReelIds.add(reelItem.reelId);
                                } else if (reelItem.itemType == ItemType.LIVE) {
                                    tracker.liveReelIds.add(reelItem.reelId);
                                } else {
                                    tracker.viewedItemIds.addAll(reelStats.viewedSubIds);
                                    tracker.viewedItemIds.addAll(reelStats.viewedIds);
                                    tracker.viewedReelIds.add(reelItem.reelId);
                                }
                                // The summary combines session-wide counts on the tracker with
                                // this reel's own counts and times.
                                FeedEventBuilder summaryEvent = new FeedEventBuilder("reel_session_summary", tracker.moduleSession);
                                summaryEvent.viewerSessionId = tracker.viewerSessionId;
                                summaryEvent.traySessionId = tracker.traySessionId;
                                summaryEvent.trayPosition = trayPosition;
                                summaryEvent.entryPoint = tracker.entryPoint;
                                summaryEvent.userId = owner.id;
                                summaryEvent.reelIndex = reelIndex;
                                summaryEvent.isLastReel = isLastReel;
                                summaryEvent.itemTimeSpent = reelStats.itemTimeSpent;
                                summaryEvent.itemViewTime = reelStats.itemViewTime;
                                summaryEvent.adTimeSpent = reelStats.adTimeSpent;
                                summaryEvent.adViewTime = reelStats.adViewTime;
                                summaryEvent.followStatus = User.statusName(owner.followStatus);
                                summaryEvent.viewedItemCount = tracker.viewedItemIds.size();
                                summaryEvent.viewedReelCount = tracker.viewedReelIds.size();
                                summaryEvent.reelViewedSubItemCount = reelStats.viewedSubIds.size();
                                summaryEvent.reelViewedItemCount = reelStats.viewedIds.size();
                                summaryEvent.adItemCount = tracker.adItemIds.size();
                                summaryEvent.adReelCount = tracker.adReelIds.size();
                                summaryEvent.replayReelCount = tracker.replayReelIds.size();
                                summaryEvent.replayItemCount = tracker.replayItemIds.size();
                                summaryEvent.liveReelCount = tracker.liveReelIds.size();
                                summaryEvent.reelFeedAdCount = reelStats.feedIds.size();
                                summaryEvent.reelMutedAdCount = reelStats.muted.size();
                                summaryEvent.reelReplayItemCount = reelStats.replayIds.size();
                                summaryEvent.reelImpressedCount = reelStats.impressedIds.size();
                                summaryEvent.muteToggled = reelStats.muteToggled;
                                summaryEvent.pauseToggled = reelStats.pauseToggled;
                                summaryEvent.trayId = trayId;
                                summaryEvent.viewerSource = tracker.viewerSource;
                                // The same item index is logged as adIndex for ads and as
                                // itemIndex otherwise.
                                if (reelItem.isAd()) {
                                    summaryEvent.adIndex = itemIndex;
                                } else {
                                    summaryEvent.itemIndex = itemIndex;
                                }
                                summaryEvent.exitAction = exitAction.logName;
                                FeedAnalytics.logEvent(summaryEvent.build(), AnalyticsPriority.REGULAR);
                            }
                        }
                    }
                    // The state is reset so the next view of this item starts at zero. The exit
                    // action returns to TAP_EXIT, so an exit the viewer does not record explicitly
                    // is later logged as a tap exit.
                    itemState.timings.clear();
                    itemState.counts.clear();
                    itemState.flags.clear();
                    itemState.pendingEvents.clear();
                    itemState.exitAction = ReelNavigationAction.TAP_EXIT;
                    itemState.viewProgress = 0.0F;
                    itemState.durationMs = 0.0F;
                    itemState.lastProgress = 0.0F;
                    itemState.timeSpent = 0.0;
                    itemState.replayCount = 0;
                    itemState.completed = false;
                    itemState.isBuffering = false;
                    itemState.isPaused = false;
                    itemState.layoutMetrics = null;
                }
            }
        }
    }

    @Override
    public void onImpression(Object item, int position) {
        // The bound item is used only for the viewability task. The stats below use the entry the
        // reel adapter holds at this position.
        ReelItem reelItem = (ReelItem) item;
        ReelViewerFragment fragment = this.fragment;
        ReelImpressionTracker tracker = fragment.impressionTracker;

        ReelViewModel model = fragment.reelAdapter.getEntryAt(position);
        ReelItem currentItem = model.getItem();

        // Items that are not trackable skip all stats and events and only get the viewability
        // task.
        if (currentItem.isTrackable()) {
            String reelId = model.reel.id;
            int reelItemPosition = model.position;
            CachedReel reel = model.reel;
            // The first impression of a reel creates its stats and increments viewCount. viewCount
            // therefore counts reel entries and goes into each ReelItemStats.
            if (!tracker.cacheEntries.containsKey(reelId)) {
                tracker.cacheEntries.put(reelId, new ReelViewerStats());
                tracker.viewCount++;
            }

            ReelViewerStats cacheEntry = tracker.cacheEntries.get(reelId);

            // Pending items are not added to any set. Ads go into muted when owned by the viewer
            // and into feedIds otherwise. Replays go into replayIds, live items into impressedIds,
            // other own items into viewedIds and the rest into viewedSubIds.
            if (currentItem.itemType != ItemType.PENDING) {
                if (currentItem.isAd()) {
                    if (currentItem.isOwnedByViewer()) {
                        cacheEntry.muted.add(currentItem.id);
                    } else {
                        cacheEntry.feedIds.add(currentItem.id);
                    }
                } else if (currentItem.itemType == ItemType.REPLAY) {
                    cacheEntry.replayIds.add(currentItem.id);
                } else if (currentItem.itemType == ItemType.LIVE) {
                    cacheEntry.impressedIds.add(currentItem.id);
                } else if (currentItem.isOwnedByViewer()) {
                    cacheEntry.viewedIds.add(currentItem.id);
                } else {
                    cacheEntry.viewedSubIds.add(currentItem.id);
                }
            }

            int itemPosition = model.offset;
            // Pending entries use position 0 instead of the model's offset.
            if (model.isPending) {
                itemPosition = 0;
            }
            // The boolean is true when the item's timestamp is later than the reel's seen
            // timestamp, meaning the item is newer than what was already seen.
            ReelItemStats itemStats = new ReelItemStats(model.container,
                    itemPosition, reelItemPosition, position,
                    reel.getCount(), tracker.viewCount,
                    ReelSeenState.getInstance().getSeenTimestamp(reelId) < currentItem.getTimestamp(),
                    currentItem.isAd(),
                    reel.getSize(),
                    reel.id);
            tracker.reelInfoById.put(ReelKeys.keyOf(currentItem.id, currentItem.reelId), itemStats);

            reel.recordTimestamp(currentItem.getTimestamp());

            // Seen state is written only when the experiment flag is off. An own reel with unseen
            // items sets the REEL flag to "1". Other reels mark MEDIA items or REPLAY items seen
            // in the log buffer.
            if (!tracker.isExperimentEnabled) {
                if (reel.isOwn) {
                    if (reel.hasUnseen()) {
                        ReelSeenState logBuffer = tracker.logBuffer;
                        logBuffer.seenFlags.put(NuxStoryType.REEL.value, "1");
                    }
                } else if (currentItem.itemType == ItemType.MEDIA) {
                    ReelSeenState logBuffer2 = tracker.logBuffer;
                    ReelSeenState.markMediaSeen(reelId, currentItem.media, logBuffer2.seenMedia);
                } else if (currentItem.itemType == ItemType.REPLAY) {
                    ReelSeenState logBuffer3 = tracker.logBuffer;
                    ReelSeenState.markReplaySeen(currentItem.media, logBuffer3.seenReplays);
                }
            }

            // A posting status event is logged only for replays owned by the current user. Its
            // stats are looked up under the media id rather than the item id.
            if ((tracker.currentUser.equals(currentItem.owner) && (currentItem.itemType == ItemType.REPLAY))) {
                FeedEventBuilder feedEvent = new FeedEventBuilder("reel_replay_posting_status", tracker.moduleSession);
                tracker.applyReelInfo(feedEvent, tracker.reelInfoById.get(ReelKeys.keyOf(currentItem.media.mediaId, currentItem.reelId)));
                feedEvent.setMedia(currentItem.media);
                feedEvent.userId = currentItem.owner.id;
                MediaStatus status = currentItem.media.status;

                // The status defaults to "posted". Initiated, sealing, request-failed and
                // permanently failed states each replace it, checked in that order.
                feedEvent.postingStatus = "posted";
                if (status == MediaStatus.POST_LIVE_POSTING_INITIATED) {
                    feedEvent.postingStatus = "posting_request";
                } else if (status.isSealing()) {
                    feedEvent.postingStatus = "posting_sealing";
                } else if (status == MediaStatus.POST_LIVE_POST_REQUEST_FAILED) {
                    feedEvent.postingStatus = "failed_to_post";
                } else if (status.hasFailedPermanently()) {
                    feedEvent.postingStatus = "permanently_failed_to_post";
                }

                FeedAnalytics.logEvent(feedEvent.build(), AnalyticsPriority.REGULAR);
            }

            // onReelShown fires once per entry into a reel. onImpressionEnd clears this key when
            // the reel's session ends.
            if (!tracker.reelInfoByItemId.containsKey(reelId)) {
                tracker.reelInfoByItemId.put(reelId, itemStats);
                tracker.impressionDelegate.onReelShown(reel, reelItemPosition, -1);
            }

            tracker.impressionDelegate.onItemShown(currentItem, reelItemPosition, -1);
        }
        AdsContext adsContext = fragment.adsContext;
        // Every impressed item gets a viewability task, trackable or not. The task is stored under
        // the item id so onImpressionEnd can cancel it, and putting it again replaces any earlier
        // entry for that id.
        ReelProgressListener viewable = new ReelProgressListener(reelItem, fragment.adsContext);
        adsContext.viewablesById.put(viewable.reelItem.id, adsContext.scheduler.schedule(viewable));
    }
}
