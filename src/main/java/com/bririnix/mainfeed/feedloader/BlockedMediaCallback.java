package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.api.BlockedMediaResponse;
import com.bririnix.feed.items.AdDetector;
import com.dalnera.common.api.base.ApiCallback;

import java.util.Date;

/**
 * The server's list of media the user may no longer see (media/blocked/): they are hidden from
 * the feed from now on, the time of this sync is kept, and the feed is drawn again without them.
 */
final class BlockedMediaCallback extends ApiCallback<BlockedMediaResponse> {
    final MainFeedFragment fragment;
    final AdDetector adDetector;

    BlockedMediaCallback(MainFeedFragment fragment, AdDetector adDetector) {
        this.fragment = fragment;
        this.adDetector = adDetector;
    }

    @Override
    public void onSuccess(BlockedMediaResponse response) {
        this.adDetector.hideIds(response.mediaIds);
        this.adDetector.prefs.edit().putLong("lastSyncMediaIdsTime", new Date().getTime()).apply();
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.notifyDataSetChanged();
        }
    }
}
