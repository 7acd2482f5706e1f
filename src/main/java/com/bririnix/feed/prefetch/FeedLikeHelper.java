/*
 * Shows a like or unlike on the item at once, then tells the server. toggleLike checks the
 * session's like store, calls setLiked, logs the tap and schedules a POST. That request's failure
 * callback calls setLiked with the opposite value. The item's likeCount and likeStatus and the
 * like store are shared by the gesture and the callback, so a failure reverses the tap's change.
 */
package com.bririnix.feed.prefetch;

import android.app.Activity;
import android.content.Context;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.LikeAction;
import com.bririnix.store.LikeRecord;
import com.bririnix.store.LikeStore;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Likes or unlikes a media item from a gesture outside its feed row (the full-screen viewer's
 * button, the peek's like button). The like shows at once (the like store and the item's count);
 * the server is told, and a failure puts the item back as it was.
 */
public final class FeedLikeHelper {
    private FeedLikeHelper() {
    }

    /**
     * Callers without a scan count log zero scans; every other argument is passed through
     * unchanged.
     */
    public static void toggleLike(Context context, FeedItem media, int position, int carouselIndex, LikeAction action,
            PrefetchTrigger trigger, AnalyticsSession module, Activity activity, UserSession session,
            AnalyticsTracker tracker, String trackingToken) {
        toggleLike(context, media, position, carouselIndex, 0, action, trigger, module, activity, session, tracker, trackingToken);
    }

    /** The same, with the number of image scans that had shown when the user acted (logged). */
    public static void toggleLike(Context context, FeedItem media, int position, int carouselIndex, int scans,
            LikeAction action, PrefetchTrigger trigger, AnalyticsSession module, Activity activity,
            final UserSession session, AnalyticsTracker tracker, String trackingToken) {
        final FeedItem item = media;
        final boolean like = action == LikeAction.LIKE;
        // Asking for the state the store already holds does nothing, so a second like of a liked
        // item neither counts twice nor posts again.
        if (LikeStore.getInstance(session).isLiked(item) == like) {
            return;
        }
        setLiked(session, item, like);
        FeedAnalytics.logTap(like ? "like" : "unlike", item, module, carouselIndex, position, scans);
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        // The item's id fills the %s of the chosen path, e.g. media/123/like/ for a like.
        request.setPath(like ? "media/%s/like/" : "media/%s/unlike/", item.getId());
        request.addParam("module_name", module.getModuleName());
        request.addParam("d", trigger.toString());
        // A token from the caller wins; the tracker is asked only when none was given, and with
        // neither the tracking_token param is left off.
        if (trackingToken == null && tracker != null) {
            trackingToken = tracker.getTrackingToken();
        }
        if (trackingToken != null) {
            request.addParam("tracking_token", trackingToken);
        }
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.authenticated = true;
        request.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                // Rolls the change back: a like that took the count from 5 to 6 brings it back to
                // 5 and marks the item not liked again.
                setLiked(session, item, !like);
            }
        };
        TaskScheduler.INSTANCE.schedule(request.build());
    }

    private static void setLiked(UserSession session, FeedItem item, boolean like) {
        // A null count counts as 0, and the floor keeps an unlike of an item showing 0 likes at 0
        // rather than -1.
        int count = item.likeCount != null ? item.likeCount : 0;
        item.likeCount = Math.max(0, count + (like ? 1 : -1));
        item.likeStatus = like ? LikeAction.LIKED : LikeAction.NOT_LIKED;
        LikeStore.getInstance(session).save(new LikeRecord(item, like));
    }
}
