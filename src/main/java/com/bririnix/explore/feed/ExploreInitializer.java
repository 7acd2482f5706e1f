package com.bririnix.explore.feed;

import com.bririnix.video.player.pool.VideoPlayerManager;

/**
 * Gets what the topical explore screen shares with the rest of the app ready as the screen is
 * created: the video player manager whose player the grid's videos play in (made once per
 * process, and read again when the screen pauses).
 */
final class ExploreInitializer {
    ExploreInitializer(TopicalExploreFragment fragment) {
        if (VideoPlayerManager.instance == null) {
            VideoPlayerManager.initialize();
        }
    }
}
