/*
 * Handles the result of a reels feed request for ReelVerticalListFragment. onFinish clears the
 * list's loading indicator, the same one RefreshClickListener sets when it sends the request.
 * onSuccess passes the response's reels, broadcasts, cursor state and hasMore flag into the
 * session's ReelCache.
 */
package com.bririnix.reels.fragment;

import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.ui.widget.refresh.RefreshableListView;

public final class ReelFetchCallback extends ApiCallback {
    final ReelVerticalListFragment fragment;

    public ReelFetchCallback(ReelVerticalListFragment reelVerticalListFragment) {
        this.fragment = reelVerticalListFragment;
    }

    @Override
    public final void onFinish() {
        ((RefreshableListView) this.fragment.getListView()).setIsLoading(false);
    }

    @Override
    public final void onSuccess(Object result) {
        ReelsFeedResponse reelsFeedResponse = (ReelsFeedResponse) result;
        // The cursor is reduced to a boolean: a cursor of -1 passes false, and any other value
        // passes true.
        ReelCache.getInstance(this.fragment.userSession).updateFeed(reelsFeedResponse.reels,
                reelsFeedResponse.broadcasts, null, null,
                this.fragment.userSession.user, reelsFeedResponse.cursor != -1L, reelsFeedResponse.hasMore);
    }
}
