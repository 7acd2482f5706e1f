package com.bririnix.video.player.playback;

import com.bririnix.video.player.prefetch.VideoPrefetcher;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.service.session.UserSession;

/**
 * Where the screens hand the videos they are about to show: each request's video is fetched
 * ahead (its first maxBytes, or all of it) through {@link VideoPrefetcher}, and its listener is
 * told how the fetch ended.
 */
public final class VideoAnalytics {
    private VideoAnalytics() {
    }

    /** Fetches the video ahead of an autoplay. */
    public static void prefetch(VideoPlaybackRequest request, UserSession session) {
        request.prefetch = true;
        enqueue(request, session);
    }

    /** Queues the fetch of a request already marked for prefetch (the peek view's name). */
    public static void schedulePrefetch(VideoPlaybackRequest request, UserSession session) {
        enqueue(request, session);
    }

    /** Queues the request's fetch. */
    public static void enqueue(VideoPlaybackRequest request, UserSession session) {
        if (request.info == null || request.info.getUrl() == null) {
            return;
        }
        String key = request.info.cacheKey != null ? request.info.cacheKey : request.info.getUrl();
        VideoPrefetcher.prefetch(request.info.getUrl(), key, request.maxBytes, request.getListener());
    }

    public static void submit(VideoPlaybackRequest request, UserSession session) {
        enqueue(request, session);
    }

    /** Fetches the video of an item that is about to play. */
    public static void startPlayback(VideoPlaybackRequest request, UserSession session) {
        enqueue(request, session);
    }

    /** Fetches the video of a live broadcast the viewer is opening. */
    public static void logPlayback(VideoPlaybackRequest request, UserSession session) {
        enqueue(request, session);
    }

    public static void play(VideoPlaybackRequest request, Object analyticsSession) {
        enqueue(request, null);
    }

    public static void track(VideoPlaybackRequest request, UserSession session) {
        enqueue(request, session);
    }

    /** Fetches the video for the given source (logged as the request's source). */
    public static void track(VideoPlaybackRequest request, UserSession session, String source) {
        request.source = source;
        enqueue(request, session);
    }
}
