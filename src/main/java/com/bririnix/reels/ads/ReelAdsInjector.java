/*
 * Fetches ad reels for a viewer session and inserts them into its ReelAdapter. The constructor
 * builds the tray user id list from the adapter items, finds the entry reel's index in that list
 * and sends the first fetch. AdFetchCallback passes each response to insertAds, advances
 * lastRequestIndex and returns the state to idle. As pages settle, onPageSettled maps the page to
 * a server index and fetches again once that index reaches lastRequestIndex and no fetch is
 * running; in debug mode AdEventListener also feeds insertAds, between onCreate and onDestroy.
 */
package com.bririnix.reels.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.profilo.logger.Logger;
import com.bririnix.debug.AdDebugEvent;
import com.bririnix.debug.AdDebugMode;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.reels.api.InjectedReelsResponse;
import com.bririnix.reels.api.InjectedReelsResponseParser;
import com.bririnix.reels.api.ReelJsonUtil;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelItemComparator;
import com.bririnix.reels.model.ReelPrefs;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.viewer.ReelAdapter;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.reboundviewpager.PageChangeListener;
import com.dalnera.common.util.packages.PackageUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.ads.AdAction;
import com.dalnera.model.mediatype.AdDestinationType;
import com.dalnera.service.session.UserSession;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.util.NumberUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ReelAdsInjector implements LifecycleListener, PageChangeListener
{
    /**
     * Adapter index of the entry reel. It is used to find the entry reel id, and each response
     * position is shifted by it.
     */
    public final int adInsertOffset;
    private final Context context;
    /**
     * Sent as the inserted_ad_indices JSON array on paginated requests.
     */
    public final List<Integer> injectedReelIds;
    private final EventReceiver<AdDebugEvent> eventListener;
    private final LoaderManager fragmentManager;
    final ReelAdapter feedAdapter;
    /**
     * Tray user id of each adapter item that yields one, in adapter order, sent as tray_user_ids;
     * the list is unmodifiable once built.
     */
    private final List<String> insertedAdIds;
    /**
     * Either STATE_IDLE or STATE_FETCHING. fetchAds sets it to fetching, AdFetchCallback.onFinish
     * sets it back to idle, and onPageSettled only fetches while it is idle.
     */
    int state;
    final SponsoredInfo sponsoredController;
    final String traySessionId;
    final UserSession userSession;
    final String viewerSessionId;
    /**
     * Index of the entry reel within insertedAdIds, not within the adapter. It is 0 when the
     * offset is out of range or the entry reel yields no user id.
     */
    public final int entryPointIndex;
    /**
     * Lowest server index that triggers the next fetch. It starts at -1, so the first settled page
     * after an idle state fetches again; AdFetchCallback sets it to the response's
     * nextRequestIndex or to Integer.MAX_VALUE.
     */
    int lastRequestIndex;

    public ReelAdsInjector(final Context context, final String traySessionId, final String viewerSessionId, final UserSession userSession, final ReelAdapter feedAdapter, final LoaderManager fragmentManager, final SponsoredInfo sponsoredController, final int offset) {
        this.injectedReelIds = new ArrayList<Integer>();
        this.lastRequestIndex = -1;
        this.eventListener = new AdEventListener(this);
        this.context = context;
        this.traySessionId = traySessionId;
        this.viewerSessionId = viewerSessionId;
        this.userSession = userSession;
        this.state = AdFetchState.STATE_IDLE;
        this.feedAdapter = feedAdapter;
        this.fragmentManager = fragmentManager;
        this.sponsoredController = sponsoredController;
        this.adInsertOffset = offset;
        final ArrayList<String> list = new ArrayList<String>();
        String entryReelId = null;
        final ReelAdapter reelAdapter = this.feedAdapter;
        final int adInsertOffset = this.adInsertOffset;
        // The entry reel id is taken only when the offset is a valid adapter index; otherwise no
        // item matches and entryIndex stays 0.
        if (adInsertOffset >= 0 && adInsertOffset < reelAdapter.items.size()) {
            entryReelId = reelAdapter.items.get(adInsertOffset).reel.id;
        }
        int entryIndex = 0;
        for (final ReelViewModel reelViewModel : reelAdapter.items) {
            String trayUserId;
            // The user id is chosen in this order: the reel's userId, then the first group
            // member's id if that id is non-empty, then the reel id itself if it is numeric. Items
            // with none of these are left out, and a reel with no userId, no group and a
            // non-numeric id is reported as an error.
            if (reelViewModel.reel.userId != null) {
                trayUserId = reelViewModel.reel.userId;
            }
            else if (reelViewModel.reel.group != null) {
                if (!reelViewModel.reel.group.members.isEmpty() && !TextUtils.isEmpty(reelViewModel.reel.group.members.get(0).id)) {
                    trayUserId = reelViewModel.reel.group.members.get(0).id;
                }
                else {
                    trayUserId = null;
                }
            }
            else if (NumberUtil.isNumeric(reelViewModel.reel.id)) {
                trayUserId = reelViewModel.reel.id;
            }
            else {
                ErrorLogger.reportError("Ad$ Revenue Impacted: FIX IMMEDIATELY!", StringFormatUtil.formatStrLocaleSafe("Non Numeric Reel ID found in Ads Injection. ReelID: %s \r\nThis affects (reduces) ads revenue.\r\nRefer https://wiki.example/ads-injection and roll a fix ASAP.\r\nExperiments that cause non numeric IDs in tray inventory cannot ship until this is fixed.", reelViewModel.reel.id));
                trayUserId = null;
            }
            if (trayUserId != null) {
                // The index is read before the add, so entryIndex is this item's index in the
                // list. For example, if adapter items 0 and 2 yield ids and item 1 does not, an
                // entry reel at adapter index 2 gives entryIndex 1.
                if (reelViewModel.reel.id.equals(entryReelId)) {
                    entryIndex = list.size();
                }
                list.add(trayUserId);
            }
        }
        this.entryPointIndex = entryIndex;
        this.insertedAdIds = Collections.<String>unmodifiableList((List<? extends String>)list);
        // The first fetch is sent from the constructor, with the entry index also used as the
        // request index.
        this.fetchAds(this.entryPointIndex);
    }

    /**
     * Marks the injector as fetching, then builds a signed POST to feed/injected_reels_media/ with
     * the session ids, tray user ids and entry index. It adds ad_request_index and
     * inserted_ad_indices only when pagination is on, and schedules the request through the loader
     * manager with an AdFetchCallback.
     */
    private void fetchAds(final int ad_request_index) {
        this.state = AdFetchState.STATE_FETCHING;
        final Context context = this.context;
        final ApiRequest builder = new ApiRequest<>(this.userSession);
        builder.method = HttpMethod.POST;
        builder.path = "feed/injected_reels_media/";
        builder.params.put("tray_session_id", this.traySessionId);
        builder.params.put("viewer_session_id", this.viewerSessionId);
        final ApiRequest request = builder.addParam("tray_user_ids", ReelJsonUtil.toJson(this.insertedAdIds));
        // entry_point_index always carries the constructor's entry index; the argument of this
        // method appears only as ad_request_index.
        request.params.put("entry_point_index", Integer.toString(this.entryPointIndex));
        request.params.put("surface_q_id", "2016112305297378");
        request.responseHandler = new JsonResponseHandler<>(InjectedReelsResponseParser.class);
        if (AccessExperiments.reelAdsPaginationEnabled.getValue()) {
            request.params.put("ad_request_index", Integer.toString(ad_request_index));
            // Stays null if serialization throws, and that null is then passed to addParam. When
            // it succeeds, injectedReelIds [3, 7] becomes "[3,7]".
            String insertedIndices = null;
            try {
                // Serialize the already inserted ad positions as a JSON array
                final StringWriter writer = new StringWriter();
                final com.fasterxml.jackson.core.JsonGenerator generator = JsonFactories.jsonFactory.createGenerator(writer);
                generator.writeStartArray();
                for (final Integer index : this.injectedReelIds) {
                    generator.writeNumber(index.intValue());
                }
                generator.writeEndArray();
                generator.close();
                insertedIndices = writer.toString();
            }
            catch (IOException ex) {
                com.facebook.c.a.a.b(ReelJsonUtil.class, ex, "Failed to convert a collection to json");
            }
            request.addParam("inserted_ad_indices", insertedIndices);
        }
        request.signed = true;
        SponsoredUtils.addAdParams(context, request, new DeviceInfo(context));
        final ApiRequest task = request.build();
        // The callback is attached before scheduling so that the response reaches insertAds and
        // the state returns to idle.
        task.callback = new AdFetchCallback(this);
        LoaderHelper.schedule(this.context, this.fragmentManager, task);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
        // Unregisters under the same debug-mode check that onCreate uses to register.
        if (AdDebugMode.isEnabled()) {
            EventBus.instance.unregister(AdDebugEvent.class, this.eventListener);
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    @Override
    public final void onDestroyView() {
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
    }

    /**
     * Handles a response in three passes. First it invalidates app-install ads for apps already on
     * the device, then it turns valid reels into cached reels sorted by ReelItemComparator, and
     * finally it inserts each eligible reel at its position plus adInsertOffset. It calls
     * notifyDataSetChanged once if anything was inserted; both AdFetchCallback and AdEventListener
     * call this method.
     */
    static void insertAds(final ReelAdsInjector injector, final InjectedReelsResponse response) {
        // A null reels map skips the invalidation pass and leaves an empty list, so nothing is
        // inserted.
        final Collection<Reel> values = response.reels != null ? response.reels.values() : null;
        if (response.reels != null) {
            for (final Reel reel : values) {
                if (reel != null) {
                    if (reel.isValid()) {
                        for (final FeedItem feedItem : reel.media) {
                            if (feedItem.getAdActions() != null) {
                                for (final AdAction action : feedItem.getAdActions()) {
                                    // App-install ads for apps already on the device are dropped unless they offer a deeplink
                                    if (action.destination == AdDestinationType.AD_DESTINATION_APP_STORE && PackageUtil.isAppInstalled(injector.context, action.packageName)) {
                                        boolean hasDeeplink = false;
                                        // Only the first ad unit's actions are searched for a
                                        // deeplink.
                                        if (feedItem.adUnits != null && !feedItem.adUnits.isEmpty() && feedItem.adUnits.get(0).actions != null) {
                                            for (final AdAction unitAction : feedItem.adUnits.get(0).actions) {
                                                if (unitAction.destination == AdDestinationType.AD_DESTINATION_DEEPLINK) {
                                                    hasDeeplink = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!hasDeeplink) {
                                            // Invalidates the item and logs an invalidation event
                                            // with reason already_installed and both session ids
                                            // at low priority; the reel itself stays in values for
                                            // the later passes.
                                            AdDetector.getInstance().invalidate(feedItem);
                                            final SponsoredInfo sponsoredController = injector.sponsoredController;
                                            final String traySessionId = injector.traySessionId;
                                            final String viewerSessionId = injector.viewerSessionId;
                                            final FeedEventBuilder feedEventBuilder = FeedAnalytics.createEvent("invalidation", sponsoredController, feedItem, null).withMedia(feedItem);
                                            feedEventBuilder.reason = "already_installed";
                                            feedEventBuilder.traySessionId = traySessionId;
                                            feedEventBuilder.viewerSessionId = viewerSessionId;
                                            FeedAnalytics.logEvent(sponsoredController, feedItem, feedEventBuilder.build(), AnalyticsPriority.LOW);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final ReelAdapter feedAdapter = injector.feedAdapter;
        final ReelCache reelCache = ReelCache.getInstance(injector.userSession);
        List<CachedReel> list;
        if (values == null) {
            list = Collections.emptyList();
        }
        else {
            list = new ArrayList<CachedReel>();
            for (final Reel reel2 : values) {
                if (reel2 != null && reel2.isValid()) {
                    // Reels whose cached form has no items are dropped without a report; null or
                    // invalid reels are reported under invalid_ad_reel_response_item.
                    final CachedReel reelItem = reelCache.getOrCreate(reel2, false);
                    if (reelItem.getItemCount() > 0) {
                        list.add(reelItem);
                    }
                }
                else {
                    String reelDescription;
                    if (reel2 != null) {
                        reelDescription = reel2.toString();
                    }
                    else {
                        reelDescription = "NULL";
                    }
                    ErrorLogger.getInstance().report("invalid_ad_reel_response_item", reelDescription, false, 1000);
                }
            }
            // Reels are checked and inserted in ReelItemComparator order.
            Collections.sort(list, new ReelItemComparator(reelCache));
        }
        final int adInsertOffset = injector.adInsertOffset;
        if (!list.isEmpty()) {
            boolean inserted = false;
            for (final CachedReel cachedReel : list) {
                // Response positions are relative to the entry reel, so position 2 with offset 5
                // lands at adapter index 7; the long value is cast to int.
                final int position = (int)cachedReel.position + adInsertOffset;
                final ReelViewModel reelViewModel = new ReelViewModel(cachedReel, position, true);
                // A position is eligible only if it lies in 1..size-1, falls outside the adapter's
                // minIndex..maxIndex range, and does not already hold this same reel. For example,
                // with 10 items and a range of 4..6, positions 1-3 and 7-9 qualify.
                final boolean inProtectedRange = position >= feedAdapter.minIndex && position <= feedAdapter.maxIndex;
                final boolean inBounds = position > 0 && position < feedAdapter.items.size();
                boolean eligible;
                if (inBounds && !inProtectedRange && !feedAdapter.items.get(position).reel.id.equals(cachedReel.id)) {
                    eligible = true;
                }
                else {
                    feedAdapter.reelActions.logRejected(reelViewModel, "no_eligible_position");
                    eligible = false;
                }
                // Reads the first item's media, relying on the getItemCount() > 0 filter above.
                final FeedItem adMedia = cachedReel.getItems().get(0).media;
                // The aspect checks only run for ratios above 0.5725. A ratio outside 0.79..1.93
                // is rejected, while one inside needs top and bottom rendering colors, plus an
                // owner profile color when the media uses it. For example, 2.0 is rejected, 1.0
                // goes to the color check, and 0.5 skips both checks.
                if (0.5725f < adMedia.getAspectRatio()) {
                    if (!(adMedia.getAspectRatio() > 1.93f) && !(adMedia.getAspectRatio() < 0.79f)) {
                        final boolean hasRenderingColors = adMedia.renderingColors != null && adMedia.renderingColors.top != null && adMedia.renderingColors.top.color != null && adMedia.renderingColors.bottom != null && adMedia.renderingColors.bottom.color != null;
                        if (!hasRenderingColors || (adMedia.usesOwnerColor() && adMedia.owner.profileColor == null)) {
                            feedAdapter.reelActions.logRejected(reelViewModel, "missing_rendering_color");
                            eligible = false;
                        }
                    }
                    else {
                        feedAdapter.reelActions.logRejected(reelViewModel, "invalid_media_aspect_ratio");
                        eligible = false;
                    }
                }
                // Checks do not stop at the first failure, so one ad can log several rejection
                // reasons, and a hidden reel is rejected whatever the earlier results were.
                if (ReelPrefs.getInstance().isHidden(cachedReel)) {
                    feedAdapter.reelActions.logRejected(reelViewModel, "INSTAGRAM_MEDIA_WAS_HIDDEN");
                    eligible = false;
                }
                if (eligible) {
                    ReelAdapter.insertEntry(feedAdapter, position, reelViewModel);
                    feedAdapter.reelActions.logInserted(reelViewModel);
                    final String message = StringUtils.format("inserted ad at position %d", position);
                    DLog.d(DLogTag.REEL, message);
                    inserted = true;
                }
            }
            // A single notifyDataSetChanged covers all inserts; none is sent when nothing was
            // inserted.
            if (inserted) {
                Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1458432821);
                feedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onScroll(final float position) {
    }

    @Override
    public final void onPageSelected(final int page, final int previous) {
    }

    @Override
    public final void onScrollStateChanged(final int state) {
    }

    /**
     * Maps the page into the server's index space by subtracting the gap between the adapter entry
     * index and the tray-list entry index. For example, an offset of 5, an entryPointIndex of 3
     * and page 9 give 9-(5-3)=7, which triggers a fetch if 7 >= lastRequestIndex and the state is
     * idle.
     */
    @Override
    public final void onPageSettled(final int page, final int previous) {
        final int serverIndex = page - (this.adInsertOffset - this.entryPointIndex);
        if (serverIndex >= this.lastRequestIndex && this.state == AdFetchState.STATE_IDLE) {
            this.fetchAds(serverIndex);
        }
    }

    /**
     * Debug events reach insertAds only with debug mode on, from here until onDestroy.
     */
    @Override
    public final void onCreate() {
        if (AdDebugMode.isEnabled()) {
            EventBus.instance.register(AdDebugEvent.class, this.eventListener);
        }
    }

    @Override
    public final void onDragStart(final int page) {
    }

    @Override
    public final void onPageSwitched(final int from, final int to) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDragEnd(final int page) {
    }

    @Override
    public final void onStop() {
    }
}
