package com.bririnix.video.live.impl;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelEntry;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.viewer.ReelViewState;
import com.bririnix.reels.viewer.ReelViewerCallbacks;
import com.bririnix.video.live.api.IgLiveBroadcastType;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.guest.RefreshListener;
import com.bririnix.video.live.guest.RequestMode;
import com.bririnix.video.live.guest.ResultListener;
import com.bririnix.video.live.guest.StatusListener;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.streaming.common.StreamSettings;
import com.bririnix.video.live.streaming.controller.SessionIndex;
import com.bririnix.video.live.ui.streaming.LiveListenerRegistry;
import com.bririnix.video.live.ui.streaming.StreamConfig;
import com.bririnix.video.live.ui.viewer.LiveWatchController;
import com.bririnix.video.live.ui.viewer.ViewerPlaybackController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.model.live.BroadcastDetails;
import com.dalnera.model.live.LiveStatus;
import com.dalnera.model.live.PostLiveShare;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.Set;

/**
 * The app's live plugin (installed as {@link LiveController#instance} at start). It registers the
 * screens' status listeners in the session's {@link LiveListenerRegistry}, tells them of the
 * broadcasts they should show (an invite the app was opened with), puts the broadcasts it fetches
 * into the session's reels so that the stories tray and the viewer show them, and sends the
 * broadcaster's and the guest's calls (start, end, leave) to the API.
 */
public final class LivePluginImpl extends LiveController {
    private SessionIndex sessionIndex;
    private StreamConfig config;

    @Override
    public void addStatusListener(UserSession userSession, StatusListener statusListener) {
        LiveListenerRegistry.forSession(userSession).addListener(statusListener);
    }

    @Override
    public void removeStatusListener(UserSession userSession, StatusListener statusListener) {
        LiveListenerRegistry.forSession(userSession).removeListener(statusListener);
    }

    @Override
    public void handleInvite(final UserSession userSession, String token) {
        fetchBroadcastItem(userSession, token, new ApiCallback<LiveBroadcastItem>() {
            @Override
            public void onSuccess(LiveBroadcastItem broadcast) {
                if (broadcast != null && !broadcast.isFinished()) {
                    LiveListenerRegistry.forSession(userSession).notifyListeners(new LiveStatus(broadcast.id));
                }
            }
        });
    }

    /**
     * Fetches the broadcast and puts it into the session's reels (the broadcaster's reel shows
     * it); a given reel model is refreshed once it is there. A broadcast that has ended is taken
     * out of the live cards. The broadcaster's share of her ended broadcast (PostLiveShare, from
     * its end screen) asks the server to keep its replay in her story, for her followers' trays.
     */
    @Override
    public void handleStatus(String broadcastId, final UserSession userSession, int requestMode, final ReelViewModel reelViewModel, LiveStatus state) {
        if (state instanceof PostLiveShare) {
            TaskScheduler.INSTANCE.schedule(postRequest(userSession, "live/%s/add_to_post_live/", broadcastId).build());
        }
        fetchBroadcastItem(userSession, broadcastId, new ApiCallback<LiveBroadcastItem>() {
            @Override
            public void onSuccess(LiveBroadcastItem broadcast) {
                if (broadcast == null) {
                    return;
                }
                ReelCache reelCache = ReelCache.getInstance(userSession);
                if (broadcast.isFinished() || broadcast.isExpired()) {
                    reelCache.items.remove(broadcast.id);
                } else {
                    reelCache.getOrCreateLiveReel(broadcast);
                }
                if (reelViewModel != null) {
                    reelViewModel.refresh();
                }
            }
        });
    }

    @Override
    public void fetchBroadcastItem(UserSession userSession, String broadcastId, ApiCallback<LiveBroadcastItem> apiCallback) {
        ApiRequest<LiveBroadcastItem> request = LiveApi.getBroadcastInfo(userSession, broadcastId);
        request.callback = apiCallback;
        TaskScheduler.INSTANCE.schedule(request);
    }

    @Override
    public void refreshBroadcast(UserSession userSession, String broadcastId) {
        handleStatus(broadcastId, userSession, RequestMode.SINGLE, null, new LiveStatus(broadcastId));
    }

    /** Asks for the session user's own live status, on the screen's loaders. */
    @Override
    public void fetchStatus(UserSession userSession, Context context, LoaderManager manager, ApiCallback<BroadcastDetails> apiCallback) {
        ApiRequest<BroadcastDetails> request = new ApiRequest<>(userSession);
        request.method = HttpMethod.GET;
        request.path = "live/get_live_status/";
        request.responseHandler = new ResponseParser<BroadcastDetails>() {
            @Override
            public BroadcastDetails parseResponse(JsonParser parser) throws IOException {
                parser.skipChildren();
                return new BroadcastDetails();
            }
        };
        request.callback = apiCallback;
        LoaderHelper.schedule(context, manager, request.build());
    }

    /** Creates the broadcast of a preview of the given size, on the screen's loaders. */
    @Override
    public void startPreview(Context context, LoaderManager manager, UserSession userSession, int previewWidth, int previewHeight) {
        ApiRequest<LiveBroadcastResponse> request = LiveApi.createBroadcast(userSession, IgLiveBroadcastType.RTMP, false, previewWidth, previewHeight);
        LoaderHelper.schedule(context, manager, request);
    }

    /** Starts the created broadcast; the stream's start time is taken now. */
    @Override
    public void startBroadcast(UserSession userSession, String broadcastId, String message, int latestViewerCount, boolean sendNotifications) {
        ApiRequest request = postRequest(userSession, "live/%s/start/", broadcastId);
        request.params.add("message", message == null ? "" : message);
        request.params.add("latest_viewer_count", Integer.toString(latestViewerCount));
        request.params.add("should_send_notifications", sendNotifications ? "1" : "0");
        TaskScheduler.INSTANCE.schedule(request.build());
        getConfig().startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void endBroadcast(String broadcastId, UserSession userSession) {
        TaskScheduler.INSTANCE.schedule(postRequest(userSession, "live/%s/end_broadcast/", broadcastId).build());
        CachedReel entry = ReelCache.getInstance(userSession).items.remove(broadcastId);
        if (entry != null && entry.liveBroadcast != null) {
            entry.liveBroadcast.finished.set(true);
        }
    }

    /** The guest leaves the broadcast it is on. */
    @Override
    public void leaveBroadcast(UserSession userSession, String broadcastId) {
        TaskScheduler.INSTANCE.schedule(postRequest(userSession, "live/%s/leave/", broadcastId).build());
    }

    /** Adds the guests to the broadcast's people on it, or takes them off (added false). */
    @Override
    public void updateGuests(UserSession userSession, String broadcastId, Set<User> guests, boolean added) {
        CachedReel entry = ReelCache.getInstance(userSession).items.get(broadcastId);
        if (entry == null || entry.liveBroadcast == null) {
            return;
        }
        if (added) {
            entry.liveBroadcast.users.addAll(guests);
        } else {
            entry.liveBroadcast.users.removeAll(guests);
        }
    }

    /** Opens the broadcast of a reel: once fetched, it is in the reels and the listeners hear of it. */
    @Override
    public void openLiveFromReel(Context context, LoaderManager manager, final UserSession userSession, FragmentManager fragmentHost, ReelEntry reelEntry, ReelItem reelItem) {
        if (reelEntry.liveBroadcast == null) {
            return;
        }
        ApiRequest<LiveBroadcastItem> request = LiveApi.getBroadcastInfo(userSession, reelEntry.liveBroadcast.id);
        request.callback = new ApiCallback<LiveBroadcastItem>() {
            @Override
            public void onSuccess(LiveBroadcastItem broadcast) {
                if (broadcast != null) {
                    ReelCache.getInstance(userSession).getOrCreateLiveReel(broadcast);
                    LiveListenerRegistry.forSession(userSession).notifyListeners(new LiveStatus(broadcast.id));
                }
            }
        };
        LoaderHelper.schedule(context, manager, request);
    }

    /**
     * Gives the reel viewer its live controller (LiveWatchController), which watches a live item's
     * broadcast over the item's page, and its replay controller (ViewerPlaybackController), which
     * plays a replay's comments and likes along with it. Where the viewer gives no listeners of its own, the refresh
     * does nothing, the results are logged, and the stream's times are those of the broadcast the
     * viewer shows.
     */
    @Override
    public void openReelViewer(UserSession userSession, BaseFragment baseFragment, ReelViewerCallbacks reelViewerHost, ReelViewerFragment reelViewerFragment, RefreshListener refreshListener, ReelViewerFragment secondReelViewerFragment, ResultListener resultListener, StreamTimes streamTimes, FeedSource feedSource, String sourceTag) {
        final ReelViewerFragment viewer = reelViewerFragment != null ? reelViewerFragment : secondReelViewerFragment;
        StreamTimes times = streamTimes != null ? streamTimes : new StreamTimes() {
            @Override
            public long getStartTime() {
                ReelItem item = ReelViewerFragment.currentStoryItem(viewer);
                return item != null && item.broadcast != null ? item.broadcast.startTime : 0L;
            }

            @Override
            public long getEndTime() {
                return System.currentTimeMillis() / 1000;
            }
        };
        viewer.liveListener = new LiveWatchController(userSession, baseFragment, refreshListener != null ? refreshListener : () -> { },
                resultListener != null ? resultListener : ForwardingAnalyticsLogger.getInstance()::reportEvent, viewer, times, feedSource, sourceTag);
        // A replay's times: how far into it the viewer has played (milliseconds), from its start.
        viewer.replayListener = new ViewerPlaybackController(userSession, baseFragment, new StreamTimes() {
            @Override
            public long getStartTime() {
                return 0L;
            }

            @Override
            public long getEndTime() {
                ReelItem item = ReelViewerFragment.currentStoryItem(viewer);
                ReelViewState state = item == null ? null : viewer.viewerAdapter.getViewState(item);
                return state == null ? 0L : (long) (state.currentProgress * state.durationMs);
            }
        }, viewer);
    }

    @Override
    public StreamConfig getConfig() {
        if (this.config == null) {
            this.config = new StreamConfig(AppContextHolder.context, null);
        }
        return this.config;
    }

    /** The settings of the broadcast session that is running; null when none is. */
    @Override
    public StreamSettings getStreamSettings() {
        return this.sessionIndex == null ? null : this.sessionIndex.session.getStreamSettings();
    }

    @Override
    public void setSessionIndex(SessionIndex sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    /** Forgets the running broadcast session and its config. */
    @Override
    public void release() {
        this.sessionIndex = null;
        this.config = null;
    }

    private static ApiRequest postRequest(UserSession userSession, String pathFormat, String broadcastId) {
        ApiRequest request = new ApiRequest(userSession);
        request.method = HttpMethod.POST;
        request = request.setPath(pathFormat, new Object[]{broadcastId});
        request.signed = true;
        return request;
    }
}
