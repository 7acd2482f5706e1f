/*
 * Turns a reels feed response into cached reels. Each reel is looked up in the session's ReelCache
 * with the fresh flag and collected in response order. The list and the response's more-available
 * flag then go to the listener.
 */
package com.bririnix.archive.data;

import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class ReelsLoadCallback extends ApiCallback {

    /**
     * Passed to ReelCache.getReel for every reel in the response.
     */
    private final boolean fresh;
    private final ReelsLoadListener listener;
    private final UserSession userSession;

    public ReelsLoadCallback(UserSession userSession, boolean fresh, ReelsLoadListener listener) {
        this.userSession = userSession;
        this.fresh = fresh;
        this.listener = listener;
    }

    @Override
    public final void onFail(ApiError error) {
    }

    @Override
    public final void onSuccess(Object result) {
        ReelsFeedResponse respone = (ReelsFeedResponse) result;
        // The response's reels list must be non-null; an empty list gives the listener an empty
        // result.
        List<Reel> reels = respone.reels;
        List<CachedReel> items = new ArrayList<>();

        for (int i = 0; i < reels.size(); i++) {
            Reel reel = reels.get(i);
            CachedReel reelItem = ReelCache.get(this.userSession).getReel(reel, this.fresh);
            if (reel.getLatestReelMediaTime() == -9223372036854775807L) {
                // Records the reel's position i within this page.
                reelItem.initialIndex = i;
                reelItem.initialIndex = i;
            }
            items.add(reelItem);
        }
        this.listener.onReelsLoaded(items, respone.moreAvailable);
    }
}
