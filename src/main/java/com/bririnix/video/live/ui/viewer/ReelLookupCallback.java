/*
 * Wraps another callback: a fetched live broadcast item is looked up in the session's reel cache,
 * and the wrapped callback receives the cached reel's item instead of the raw response.
 */
package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.service.session.UserSession;

public final class ReelLookupCallback
extends ApiCallback {
    final UserSession session;
    final ApiCallback callback;

    public ReelLookupCallback(UserSession userSession, ApiCallback apiCallback) {
        this.session = userSession;
        this.callback = apiCallback;
    }

    @Override
    public final void onSuccess(Object object) {
        LiveBroadcastItem liveBroadcastItem = (LiveBroadcastItem)object;
        CachedReel cachedReel = ReelCache.getInstance(this.session).getReel(liveBroadcastItem);
        // When the cache has no reel, or a reel without an item, the wrapped callback gets no call
        // at all.
        if (cachedReel != null && cachedReel.item != null) {
            this.callback.onSuccess(cachedReel.item);
        }
    }
}
