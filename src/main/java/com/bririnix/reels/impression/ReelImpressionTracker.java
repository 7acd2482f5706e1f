/*
 * Tracks what the reel viewer shows and turns it into analytics events. It owns an
 * ImpressionManager, forwards lifecycle calls and the created view to it, and marks reels and
 * items visible or hidden on it through trackReelImpression or through ImpressionDelegate. The
 * ImpressionItem listener callbacks build an event per kind with buildEvent and log it. Per-reel
 * and per-item stats in the shared maps are found by findReelInfo and copied into events by
 * applyReelInfo, together with the tray session id, viewer session id and ranking token given at
 * construction. The track methods log navigation, seen, view and overlay events directly for the
 * viewer's current item. Several public fields are second names for the same map, set, buffer or
 * module, so a write under one name shows under the other.
 */
package com.bririnix.reels.impression;

import android.view.View;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.impression.ImpressionListener;
import com.bririnix.feed.impression.ImpressionManager;
import com.bririnix.feed.impression.TimeSpentInfo;
import com.bririnix.feed.impression.VisibilityMode;
import com.bririnix.feed.impression.model.ImpressionItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.content.ReelContent;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ReelTrayEntry;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.tray.ReelKeys;
import com.bririnix.store.NuxStoryType;
import com.bririnix.store.ReelSeenState;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReelImpressionTracker extends ViewModelBase implements ImpressionListener<ImpressionItem> {

    public static final String TAG = null;

    /** The navigation destination logged when no reel is on screen. */
    public static final String DEFAULT_DESTINATION = "unknown";

    /**
     * Kept for the reel cache lookup that supplies the viewer user id in trackSuggestedOverlay.
     */
    private final UserSession userSession;

    /**
     * Taken from the session at construction; trackStoryAction compares it with a feed item's
     * media user to decide whether to log the author id.
     */
    public final User currentUser;

    /**
     * The module every event is built and logged against, also handed to the impression manager;
     * moduleSession is the same object.
     */
    public final SponsoredInfo sponsoredInfo;
    /** The same module, as the viewer's listeners name it. */
    public final SponsoredInfo moduleSession;

    /**
     * traySessionId, viewerSessionId and storyRankingToken are copied by applyReelInfo and
     * addReelFields onto every event that has stats.
     */
    public final String traySessionId;

    /**
     * Created in the constructor together with this tracker and driven by the lifecycle forwards,
     * trackReelImpression and ImpressionDelegate.
     */
    public final ImpressionManager impressionManager;

    public final String viewerSessionId;

    public final String entryPoint;

    public final String storyRankingToken;

    private final int viewabilityThreshold = 100;

    public int counter;

    /**
     * Item stats keyed by ReelKeys.keyFor(item id, reel id); impressions and reelInfoById below
     * reference this same map object, so an entry put under any of the three names is seen through
     * all of them.
     */
    public final Map<String, ReelItemStats> itemStats = new HashMap<String, ReelItemStats>();
    /** The same map, under the name the viewer's listeners read it by. */
    public final Map<String, ReelItemStats> impressions = itemStats;

    /** The same map, by the name the viewer's item tracker reads it. */
    public final Map<String, ReelItemStats> reelInfoById = itemStats;

    /**
     * Reel-level stats keyed by the reel's own id, as findReelInfo reads them for a CachedReel;
     * reelInfoByItemId is the same map object.
     */
    public final Map<String, ReelItemStats> reelStats = new HashMap<String, ReelItemStats>();
    /** Reel stats by reel id, as the viewer's item tracker names the same map. */
    public final Map<String, ReelItemStats> reelInfoByItemId = reelStats;

    public final Map<String, ReelViewerStats> cacheEntries = new HashMap<String, ReelViewerStats>();

    /**
     * Filled by trackReelImpression only while seenStateEnabled is on; logBuffer is the same
     * object, so both names see every mark.
     */
    public final ReelSeenState seenState = new ReelSeenState();
    /** The seen state buffered by the viewer's item tracker: the same buffer. */
    public final ReelSeenState logBuffer = seenState;

    /**
     * trackReelImpression checks and adds here so that a reel is marked visible on the manager
     * only the first time one of its items is tracked; reelsInView is the same set.
     */
    public final Set<String> seenReelIds = new HashSet<String>();
    /** The reels marked visible and not yet left (the same set). */
    public final Set<String> reelsInView = seenReelIds;

    public final Set<String> seenMediaIds = new HashSet<String>();

    public final Set<String> seenSponsoredIds = new HashSet<String>();

    public final Set<String> seenOverlayIds = new HashSet<String>();

    public final Set<String> impressedReelIds = new HashSet<String>();

    public final Set<String> impressedMediaIds = new HashSet<String>();

    public final Set<String> viewedReelIds = new HashSet<String>();

    public final Set<String> viewedMediaIds = new HashSet<String>();
    /** The same set, as the reel session summary counts the items viewed. */
    public final Set<String> viewedItemIds = viewedMediaIds;

    // The ids the viewer went through in this session, by kind, for the reel session summary.
    public final Set<String> adItemIds = new HashSet<String>();
    public final Set<String> adReelIds = new HashSet<String>();
    public final Set<String> replayItemIds = new HashSet<String>();
    public final Set<String> replayReelIds = new HashSet<String>();
    public final Set<String> liveReelIds = new HashSet<String>();

    /** The reels entered in this session; each reel's stats take the count at its entry. */
    public int viewCount;

    /** The module that opened the viewer, logged as the summary's viewer source. */
    public String viewerSource;

    /** Shows, holds and hides the viewer's items and reels on the impression manager. */
    public final ImpressionDelegate impressionDelegate = new ImpressionDelegate();

    /**
     * Read once when the tracker is constructed, so a later change to the experiment does not
     * reach an existing tracker.
     */
    public final boolean seenStateEnabled = AccessExperiments.REEL_SEEN_STATE.get().booleanValue();
    /**
     * The same flag (seen state marked on the viewed impression): while it is off, the item
     * tracker buffers an item's seen state as soon as it shows.
     */
    public final boolean isExperimentEnabled = seenStateEnabled;

    /**
     * The current user is taken from the session here, and the one module object serves under both
     * field names. The impression manager is created per tracker, so each tracker has its own
     * manager.
     */
    public ReelImpressionTracker(UserSession userSession, SponsoredInfo sponsoredInfo, String traySessionId, String viewerSessionId, String entryPoint, String storyRankingToken) {
        this.userSession = userSession;
        this.currentUser = userSession.user;
        this.sponsoredInfo = sponsoredInfo;
        this.moduleSession = sponsoredInfo;
        this.traySessionId = traySessionId;
        this.impressionManager = new ImpressionManager(sponsoredInfo, this);
        this.viewerSessionId = viewerSessionId;
        this.entryPoint = entryPoint;
        this.storyRankingToken = storyRankingToken;
    }

    /**
     * The lifecycle callbacks only forward to the impression manager, so tracked visits start,
     * stop, pause, resume and are torn down together with the host.
     */
    @Override
    public final void onStart() {
        this.impressionManager.onStart();
    }

    @Override
    public final void onStop() {
        this.impressionManager.onStop();
    }

    /**
     * Hands the newly created view to the manager for tracking.
     */
    @Override
    public final void onViewCreated(View view) {
        this.impressionManager.trackView(view);
    }

    @Override
    public final void onResume() {
        this.impressionManager.onResume();
    }

    @Override
    public final void onPause() {
        this.impressionManager.onPause();
    }

    @Override
    public final void onDestroy() {
        this.impressionManager.onDestroy();
    }

    /**
     * The four impression callbacks differ only in event name. Each builds through buildEvent, so
     * a reel's name gains the reel_ prefix, adds reel stats when findReelInfo finds any, and logs
     * as an impression event; an unsupported item throws before anything is logged.
     */
    @Override
    public final void onImpression(SponsoredInfo module, ImpressionItem impressionItem, int position, int subPosition) {
        FeedEventBuilder feedEventBuilder = buildEvent("impression", impressionItem, module);
        applyReelInfo(feedEventBuilder, findReelInfo(impressionItem));
        FeedAnalytics.logImpressionEvent(module, impressionItem, feedEventBuilder.build(), null);
    }

    @Override
    public final void onSubImpression(SponsoredInfo module, ImpressionItem impressionItem, int position, int subPosition) {
        FeedEventBuilder feedEventBuilder = buildEvent("sub_impression", impressionItem, module);
        applyReelInfo(feedEventBuilder, findReelInfo(impressionItem));
        FeedAnalytics.logImpressionEvent(module, impressionItem, feedEventBuilder.build(), null);
    }

    @Override
    public final void onViewedImpression(SponsoredInfo module, ImpressionItem impressionItem, int position, int subPosition) {
        FeedEventBuilder feedEventBuilder = buildEvent("viewed_impression", impressionItem, module);
        applyReelInfo(feedEventBuilder, findReelInfo(impressionItem));
        FeedAnalytics.logImpressionEvent(module, impressionItem, feedEventBuilder.build(), null);
    }

    @Override
    public final void onSubViewedImpression(SponsoredInfo module, ImpressionItem impressionItem, int position, int subPosition) {
        FeedEventBuilder feedEventBuilder = buildEvent("sub_viewed_impression", impressionItem, module);
        applyReelInfo(feedEventBuilder, findReelInfo(impressionItem));
        FeedAnalytics.logImpressionEvent(module, impressionItem, feedEventBuilder.build(), null);
    }

    @Override
    public final void onViewability(SponsoredInfo module, ImpressionItem impressionItem, int percent, double exactPercent, String source) {
        // Only fully viewable items are logged
        if (percent == 100) {
            // Inside this branch percent is 100, so impressionIndex is always logged as 100.
            FeedEventBuilder feedEventBuilder = buildEvent("viewability", impressionItem, module);
            applyReelInfo(feedEventBuilder, findReelInfo(impressionItem));
            // Both the exact viewable fraction and the source that measured it are carried on the
            // event.
            feedEventBuilder.viewabilityPercent = exactPercent;
            feedEventBuilder.impressionIndex = percent;
            feedEventBuilder.viewabilityInfo = source;
            FeedAnalytics.logImpressionEvent(module, impressionItem, feedEventBuilder.build(), null);
        }
    }

    /**
     * Time spent is the only listener event carrying a duration; it is set before the reel fields,
     * and timeSpentInfo is not put on the event.
     */
    @Override
    public final void onTimeSpent(SponsoredInfo module, ImpressionItem impressionItem, int position, int subPosition, long timeSpentMs, TimeSpentInfo timeSpentInfo) {
        FeedEventBuilder feedEventBuilder = buildEvent("time_spent", impressionItem, module);
        feedEventBuilder.timeSpentMs = timeSpentMs;
        applyReelInfo(feedEventBuilder, findReelInfo(impressionItem));
        FeedAnalytics.logImpressionEvent(module, impressionItem, feedEventBuilder.build(), null);
    }

    /**
     * The FeedItem-based callbacks are empty: this tracker logs only through the ImpressionItem
     * callbacks above, so a FeedItem reported here produces no event.
     */
    @Override
    public final void onFeedItemImpression(SponsoredInfo module, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onFeedItemSubImpression(SponsoredInfo module, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onFeedItemViewedImpression(SponsoredInfo module, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onFeedItemSubViewedImpression(SponsoredInfo module, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onFeedItemTimeSpent(SponsoredInfo module, FeedItem feedItem, int position, int subPosition, long timeSpentMs) {
    }

    /**
     * Invisible items are ignored entirely: no seen state and no impression. The same position
     * is reported for both the reel and the item.
     */
    public final void trackReelImpression(ReelViewModel reelViewModel, ReelItem reelItem) {
        if (reelItem.isVisible()) {
            int position = reelViewModel.getPosition(reelItem);
            CachedReel reel = reelViewModel.reel;
            ReelSeenState state;
            // Seen state is written only with the flag on. A cached reel records the REEL nux type
            // as seen only when it is the viewer's own reel. A reel that is not from cache marks a
            // feed item under its reel id or marks a media item, and any other item type marks
            // nothing.
            if (this.seenStateEnabled) {
                if (reel.isFromCache) {
                    if (reel.isOwnReel()) {
                        state = this.seenState;
                        NuxStoryType nuxStoryType = NuxStoryType.REEL;
                        state.nuxSeen.put(nuxStoryType.value, "1");
                    }
                } else if (reelItem.itemType == ItemType.FEED_ITEM) {
                    state = this.seenState;
                    ReelSeenState.markFeedItemSeen(reel.id, reelItem.media, state.feedSeen);
                } else if (reelItem.itemType == ItemType.MEDIA) {
                    state = this.seenState;
                    ReelSeenState.markMediaSeen(reelItem.media, state.mediaSeen);
                }
            }
            // The reel itself is reported once, its items every time
            if (!this.seenReelIds.contains(reel.id)) {
                this.seenReelIds.add(reel.id);
                this.impressionManager.markVisible(reel, position, VisibilityMode.DEFAULT);
            }
            this.impressionManager.markVisible(reelItem, position, VisibilityMode.DEFAULT);
        }
    }

    public final void trackStoryAction(String eventName, ReelItem reelItem, ReelMedia reelMedia, ReelNavigationAction reelNavigationAction, ReelType reelType, String trackingLabel, float viewedFraction, float durationMs, double viewDuration, int viewIndex, boolean isAutoPlay, Map<String, Integer> mediaViews, Map<String, Integer> replies, Map<String, Integer> reactions) {
        // Only feed items, reel items and media items are logged; any other type returns without
        // an event.
        if (reelItem.itemType != ItemType.FEED_ITEM) {
            if (reelItem.itemType != ItemType.REEL_ITEM) {
                if (reelItem.itemType != ItemType.MEDIA) {
                    return;
                }
            }
        }
        ReelItemStats reelItemStats = this.itemStats.get(ReelKeys.keyFor(reelItem.id, reelItem.reelId));
        // An item with no entry in itemStats is skipped silently instead of being logged without
        // reel context.
        if (reelItemStats == null) {
            return;
        }
        FeedEventBuilder feedEventBuilder = new FeedEventBuilder(eventName, this.sponsoredInfo);
        if (reelItem.itemType == ItemType.FEED_ITEM) {
            FeedEventBuilder feedItemBuilder = feedEventBuilder.withFeedItem(reelItem.media);
            // Splits the total into viewed and unviewed parts by the fraction viewedFraction. For
            // example, 0.25 and 8000 give 2.0 viewed and 6.0 unviewed. Math.max keeps the unviewed
            // part at zero when the fraction exceeds 1, so 1.5 and 8000 give 12.0 and 0.0.
            feedItemBuilder.viewTimeSec = ((viewedFraction * durationMs) / 1000.0D);
            feedItemBuilder.viewDuration = viewDuration;
            feedItemBuilder.unviewedTimeSec = ((Math.max(0.0F, 1.0F - viewedFraction) * durationMs) / 1000.0D);
            feedItemBuilder.viewIndex = viewIndex;
            // Sponsored items are tagged ad, all others organic.
            String impressionType;
            if (reelItem.isSponsored()) {
                impressionType = "ad";
            } else {
                impressionType = "organic";
            }
            feedItemBuilder.impressionType = impressionType;
            feedItemBuilder.storyRankingToken = this.storyRankingToken;
            feedItemBuilder.isAutoPlay = isAutoPlay;
            // The author id is attached only when the media's user equals the signed-in user.
            if (this.currentUser.equals(reelItem.media.getUser())) {
                feedEventBuilder.authorId = reelItem.media.authorId;
            }
            // A null optional argument leaves the builder's value unchanged instead of overwriting
            // it with null.
            if (reelMedia != null) {
                feedEventBuilder.reelMedia = reelMedia;
            }
            if (mediaViews != null) {
                feedEventBuilder.mediaViews = mediaViews;
            }
            if (replies != null) {
                feedEventBuilder.replies = replies;
            }
            if (reactions != null) {
                feedEventBuilder.reactions = reactions;
            }
        } else {
            // Reel items and media items both log their media through withMedia.
            feedEventBuilder.withMedia(reelItem.media);
        }
        applyReelInfo(feedEventBuilder, reelItemStats);
        feedEventBuilder.reelCategory = reelItemStats.reelCategory;
        // reelNavigationAction, reelType and sponsoredInfo are dereferenced for every logged item
        // type, so they must be non-null.
        feedEventBuilder.navigationType = reelNavigationAction.navigationType;
        feedEventBuilder.reelTypeCode = reelType.code;
        feedEventBuilder.entryPoint = this.entryPoint;
        feedEventBuilder.moduleName = this.sponsoredInfo.getModuleName();
        feedEventBuilder.trackingLabel = trackingLabel;
        FeedAnalytics.logEvent(feedEventBuilder.build(), AnalyticsPriority.REGULAR);
    }

    /** Logs how the viewer left an item (trackStoryAction). */
    public final void logNavigation(String eventName, ReelItem reelItem, ReelMedia reelMedia, ReelNavigationAction reelNavigationAction, ReelType reelType, String trackingLabel, float viewedFraction, float durationMs, double viewDuration, int viewIndex, boolean isAutoPlay, Map<String, Integer> mediaViews, Map<String, Integer> replies, Map<String, Integer> reactions) {
        trackStoryAction(eventName, reelItem, reelMedia, reelNavigationAction, reelType, trackingLabel, viewedFraction, durationMs, viewDuration, viewIndex, isAutoPlay, mediaViews, replies, reactions);
    }

    /**
     * Logs a seen event for the reel's current item with the same duration split as
     * trackStoryAction: viewedFraction 0.5 of 4000 ms gives 2.0 s viewed and 2.0 s unviewed. Items
     * other than feed or media items, and items without stats, log nothing.
     */
    public final void trackReelSeen(String eventName, ReelViewModel reelViewModel, float viewedFraction, float durationMs) {
        ReelItem reelItem = reelViewModel.getCurrentItem();
        String mediaId;
        if (reelItem.itemType == ItemType.FEED_ITEM) {
            mediaId = reelItem.media.id;
        } else {
            if (reelItem.itemType != ItemType.MEDIA) {
                return;
            }
            mediaId = reelItem.media.id;
        }
        ReelItemStats reelItemStats = this.itemStats.get(ReelKeys.keyFor(mediaId, reelItem.reelId));
        if (reelItemStats == null) {
            return;
        }
        FeedEventBuilder feedEventBuilder = new FeedEventBuilder(eventName, this.sponsoredInfo);
        feedEventBuilder.reelCategory = reelItemStats.reelCategory;
        feedEventBuilder.viewTimeSec = ((viewedFraction * durationMs) / 1000.0D);
        feedEventBuilder.unviewedTimeSec = ((Math.max(0.0F, 1.0F - viewedFraction) * durationMs) / 1000.0D);
        feedEventBuilder.storyRankingToken = this.storyRankingToken;
        if (reelItem.itemType == ItemType.FEED_ITEM) {
            feedEventBuilder.withFeedItem(reelItem.media);
        } else if (reelItem.itemType == ItemType.MEDIA) {
            feedEventBuilder.withMedia(reelItem.media);
        }
        applyReelInfo(feedEventBuilder, reelItemStats);
        FeedAnalytics.logEvent(feedEventBuilder.build(), AnalyticsPriority.REGULAR);
    }

    /**
     * Logs only when the current item is a feed item. The event goes out as an impression event
     * even without stats; applyReelInfo then leaves the reel fields unset.
     */
    public final void trackReelView(ReelViewModel reelViewModel, String sourceName, String eventName) {
        ReelItem reelItem = reelViewModel.getCurrentItem();
        if (reelItem.itemType == ItemType.FEED_ITEM) {
            FeedItem feedItem = reelItem.media;
            FeedEventBuilder feedEventBuilder = new FeedEventBuilder(eventName, this.sponsoredInfo).withFeedItem(feedItem);
            feedEventBuilder.sourceName = sourceName;
            applyReelInfo(feedEventBuilder, this.itemStats.get(ReelKeys.keyFor(feedItem.id, reelItem.reelId)));
            FeedAnalytics.logImpressionEvent(this.sponsoredInfo, feedItem, feedEventBuilder.build(), null);
        }
    }

    /**
     * Logs on every call, whatever the item type; only a feed item adds its feed item fields. The
     * viewer user id comes from the session's reel cache state, not from currentUser.
     */
    public final void trackSuggestedOverlay(String overlayId, ReelViewModel reelViewModel) {
        FeedEventBuilder feedEventBuilder = new FeedEventBuilder("reel_suggested_unit_overlay", this.sponsoredInfo);
        ReelItem reelItem = reelViewModel.getCurrentItem();
        if (reelItem.itemType == ItemType.FEED_ITEM) {
            feedEventBuilder.withFeedItem(reelItem.media);
        }
        feedEventBuilder.overlayId = overlayId;
        feedEventBuilder.viewerUserId = ReelCache.forSession(this.userSession).getState().userId;
        FeedAnalytics.logEvent(feedEventBuilder.build(), AnalyticsPriority.REGULAR);
    }

    /**
     * Chooses the builder by the item's kind. A ReelItem wrapping a FeedItem gets feed item fields
     * plus the ids of its media contents. A wrapped broadcast or tray entry is built as a tray
     * entry. A CachedReel gets the name prefixed, so impression becomes reel_impression, plus its
     * first item's feed item when that item is one. Any other item, including a ReelItem whose
     * model fits none of these, throws UnsupportedOperationException.
     */
    public static FeedEventBuilder buildEvent(String eventName, ImpressionItem impressionItem, SponsoredInfo module) {
        FeedEventBuilder feedEventBuilder;
        if (impressionItem instanceof ReelItem) {
            ReelItem reelItem = (ReelItem) impressionItem;
            if (reelItem.getModel() instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) reelItem.getModel();
                feedEventBuilder = FeedAnalytics.createForFeedItem(eventName, feedItem, module).withFeedItem(feedItem);
                List<ReelContent> contents = feedItem.getReelItems(ReelItemKind.MEDIA);
                // mediaIds stays unset when the feed item returns null or no media contents.
                if (contents != null && !contents.isEmpty()) {
                    List<String> arrayList = new ArrayList<String>();
                    for (ReelContent content : contents) {
                        arrayList.add(content.id);
                    }
                    feedEventBuilder.mediaIds = arrayList;
                }
                return feedEventBuilder;
            }
            if (reelItem.getModel() instanceof com.bririnix.reels.model.LiveBroadcastItem) {
                // A broadcast has no media of its own: it is logged as a tray entry is.
                return FeedAnalytics.createForTrayEntry(eventName, reelItem.getModel(), module);
            }
            if (reelItem.getModel() instanceof ReelTrayEntry) {
                ReelTrayEntry trayEntry = (ReelTrayEntry) reelItem.getModel();
                feedEventBuilder = FeedAnalytics.createForTrayEntry(eventName, trayEntry, module).withTrayItem(trayEntry.trayItem);
                return feedEventBuilder;
            }
        } else if (impressionItem instanceof CachedReel) {
            String reelEventName = "reel_" + eventName;
            CachedReel reel = (CachedReel) impressionItem;
            feedEventBuilder = FeedAnalytics.createForReel(reelEventName, reel, module);
            // The emptiness check comes first so get(0) cannot throw on a reel without items.
            if (!reel.getItems().isEmpty() && reel.getItems().get(0).itemType == ItemType.FEED_ITEM) {
                feedEventBuilder.withFeedItem(reel.getItems().get(0).media);
            }
            return feedEventBuilder;
        }
        throw new UnsupportedOperationException("This item does not represent an ImpressionItem");
    }

    /**
     * Reels are looked up in reelStats by their own id, and items in itemStats by the key
     * combining item and reel id. A missing entry yields null, which applyReelInfo ignores; any
     * other item kind throws.
     */
    private ReelItemStats findReelInfo(ImpressionItem impressionItem) {
        if (impressionItem instanceof CachedReel) {
            return this.reelStats.get(impressionItem.getId());
        }
        if (impressionItem instanceof ReelItem) {
            return this.itemStats.get(ReelKeys.keyFor(impressionItem.getId(), ((ReelItem) impressionItem).reelId));
        }
        throw new UnsupportedOperationException("This item does not represent an ImpressionItem");
    }

    /**
     * Returns null for every non-feed item, media items included.
     */
    public static String getCurrentMediaId(ReelViewModel reelViewModel) {
        ReelItem reelItem = reelViewModel.getCurrentItem();
        return reelItem.itemType == ItemType.FEED_ITEM ? reelItem.media.id : null;
    }

    /**
     * Delegates straight to applyReelInfo.
     */
    public final void addImpression(FeedEventBuilder builder, ReelItemStats stats) {
        applyReelInfo(builder, stats);
    }

    /**
     * Copies a reel's stats plus this tracker's session ids and ranking token onto the builder;
     * null stats leave the builder untouched. The single stored position goes to the ad inserted
     * position for an inserted ad and to the tray position for any other reel, never to both.
     */
    public final void applyReelInfo(FeedEventBuilder builder, ReelItemStats stats) {
        if (stats != null) {
            builder.reelId = stats.reelId;
            builder.traySessionId = this.traySessionId;
            builder.viewerSessionId = this.viewerSessionId;
            builder.sessionReelCounter = stats.sessionReelCounter;
            builder.reelSize = stats.reelSize;
            builder.reelStartPosition = stats.reelStartPosition;
            builder.reelPosition = stats.reelPosition;
            builder.itemViewCount = stats.itemViewCount;
            builder.storyRankingToken = this.storyRankingToken;
            builder.reelViewerPosition = stats.reelViewerPosition;
            if (stats.isAdInserted) {
                builder.adInsertedPosition = stats.position;
            } else {
                builder.trayPosition = stats.position;
            }
        }
    }

    /**
     * Writes the reel id, session ids, counter, size, positions, ranking token and viewer position
     * under snake_case keys onto a generic analytics event, with the same ad-inserted or tray
     * position choice; null stats add nothing.
     */
    public final void addReelFields(AnalyticsEvent analyticsEvent, ReelItemStats stats) {
        if (stats != null) {
            analyticsEvent.putString("reel_id", stats.reelId).putString("tray_session_id", this.traySessionId).putString("viewer_session_id", this.viewerSessionId).putNumber("session_reel_counter", stats.sessionReelCounter).putNumber("reel_size", stats.reelSize).putNumber("reel_start_position", stats.reelStartPosition).putNumber("reel_position", stats.reelPosition).putString("story_ranking_token", this.storyRankingToken).putNumber("reel_viewer_position", stats.reelViewerPosition);
            if (stats.isAdInserted) {
                analyticsEvent.putNumber("ad_inserted_position", stats.position);
            } else {
                analyticsEvent.putNumber("tray_position", stats.position);
            }
        }
    }

    /**
     * The viewer's item tracker reports here which item and reel are on screen. Showing one starts
     * its visit on the impression manager (impression, viewability); holding it stops the clocks;
     * hiding it ends the visit, which logs its time spent. The int arguments are the position and
     * a sub position (-1: none); the position of a visit is the one it was shown at.
     */
    public final class ImpressionDelegate {
        public void onReelShown(CachedReel reel, int position, int subPosition) {
            show(reel, position, subPosition);
        }

        public void onItemShown(ReelItem item, int position, int subPosition) {
            show(item, position, subPosition);
        }

        /**
         * Pausing either a reel or an item pauses the whole manager; the reel, item and position
         * arguments are not consulted.
         */
        public void onReelPaused(CachedReel reel, int position) {
            impressionManager.onPause();
        }

        public void onItemPaused(ReelItem item, int position) {
            impressionManager.onPause();
        }

        /**
         * Hiding ends the visit of that one reel or item only.
         */
        public void onReelHidden(CachedReel reel, int position) {
            impressionManager.markHidden(reel);
        }

        public void onItemHidden(ReelItem item, int position) {
            impressionManager.markHidden(item);
        }

        /** An ad left the screen: logged with the reason ("viewport"). */
        public void onAdHidden(ReelItem item, String reason) {
            // Built like the listener events, so an item that buildEvent does not support throws
            // here too.
            FeedEventBuilder event = buildEvent("ad_hidden", item, sponsoredInfo);
            applyReelInfo(event, findReelInfo(item));
            event.viewabilityInfo = reason;
            FeedAnalytics.logImpressionEvent(sponsoredInfo, item, event.build(), null);
        }

        /**
         * Resumes the manager first, undoing any earlier pause from onReelPaused or onItemPaused,
         * then marks the item visible: a sub position of 0 or more uses SUB mode, and -1 or any
         * other negative uses DEFAULT mode.
         */
        private void show(ImpressionItem item, int position, int subPosition) {
            impressionManager.onResume();
            impressionManager.markVisible(item, position, subPosition >= 0 ? VisibilityMode.SUB : VisibilityMode.DEFAULT);
        }
    }
}
