/*
 * Handles the result of a channel section request, but only while its AutoDismisser host is still
 * reachable. On success it keeps the section and warms caches for the items that
 * MediaFilter.effectCount accepts. Up to two accepted thumbnails are prefetched, each reporting to
 * one ExploreImageLoadTracker that moves the host's progress bar and dismisses it. Each accepted
 * video item also gets a prefetch playback request passed to VideoAnalytics.track. On failure it
 * shows a toast and cancels the host's loading dialog, unless the dialog is already cancelled.
 */
package com.bririnix.explore.model2;

import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.explore.viewer.AutoDismisser;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ExploreChannelRequest extends ApiCallback {
    public final String channelId;
    public final String channelName;
    public ExploreMediaSection section;
    public final UserSession userSession;
    public final String moduleName;
    /**
     * Held weakly so the request does not keep the host alive. Both callbacks check get() for null
     * before touching it.
     */
    private final WeakReference<AutoDismisser> hostRef;
    /**
     * Image requests reach the tracker only through a WeakReference, so this strong field keeps
     * the tracker from being collected while its loads are pending.
     */
    private ExploreImageLoadTracker loadTracker;

    public ExploreChannelRequest(String channelId, String channelName, AutoDismisser autoDismisser, String moduleName, UserSession userSession) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.hostRef = new WeakReference<>(autoDismisser);
        this.moduleName = moduleName;
        this.userSession = userSession;
    }

    @Override
    public final void onSuccess(Object response) {
        ExploreMediaSection exploreMediaSection = (ExploreMediaSection) response;
        // With the host gone, the response is dropped and section keeps its earlier value.
        if (this.hostRef.get() != null) {
            this.section = exploreMediaSection;
            List<FeedItem> mediaItems = new ArrayList<>();
            for (FeedItem feedItem : exploreMediaSection.items) {
                if (MediaFilter.effectCount.matches(feedItem)) {
                    mediaItems.add(feedItem);
                }
            }
            int prefetchCount = 0;
            // The loop caps prefetchCount at the smaller of the match count and two. Five matches
            // give 2, one gives 1, and none gives 0.
            for (int i = 0; i < mediaItems.size() && i < 2; i++) {
                prefetchCount++;
            }
            // With a count of 0, no image reports back, so only the tracker's timeout ends the
            // wait and dismisses the host.
            this.loadTracker = new ExploreImageLoadTracker(this.hostRef, prefetchCount);
            Context context = AppContextHolder.context;
            for (int i = 0; i < prefetchCount; i++) {
                ImageRequest requestBuilder = BitmapLoader.instance.request(mediaItems.get(i).getThumbnail(context).url);
                requestBuilder.prefetch = true;
                ExploreImageLoadTracker loadTracker = this.loadTracker;
                requestBuilder.listener = new WeakReference<>(loadTracker);
                requestBuilder.submit();
            }
            // Unlike the thumbnail loop, this walks every matching item, so three matching videos
            // produce three playback requests.
            for (int i = 0; i < mediaItems.size(); i++) {
                if (mediaItems.get(i).mediaType == MediaType.VIDEO) {
                    VideoPlaybackRequest playbackRequest = new VideoPlaybackRequest(mediaItems.get(i).getVideoUrl());
                    playbackRequest.prefetch = true;
                    playbackRequest.moduleName = this.moduleName;
                    VideoAnalytics.track(playbackRequest, this.userSession);
                }
            }
        }
    }

    @Override
    public final void onFail(ApiError apiError) {
        AutoDismisser autoDismisser = this.hostRef.get();
        // Skipped once the dialog is cancelled, so a user who backed out sees no failure toast.
        if (autoDismisser != null && !autoDismisser.loadingDialog.cancelled) {
            Toast.makeText(autoDismisser.context, R.string.explore_channel_request_fail, Toast.LENGTH_SHORT).show();
            // Cancels the loading dialog, so the viewer does not open after the failure.
            autoDismisser.loadingDialog.dialog.cancel();
        }
    }
}
