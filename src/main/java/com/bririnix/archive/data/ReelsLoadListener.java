/*
 * Receives the cached reels from ReelsLoadCallback and whether more are available.
 */
package com.bririnix.archive.data;

import com.bririnix.reels.model.CachedReel;

import java.util.List;

public interface ReelsLoadListener {

    void onReelsLoaded(List<CachedReel> reels, boolean moreAvailable);
}
