/*
 * Receives a live reel once it has been placed in the reel cache.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.reels.model.CachedReel;

public interface LiveNotificationListener {
    void onNotificationReady(CachedReel cachedReel);
}
