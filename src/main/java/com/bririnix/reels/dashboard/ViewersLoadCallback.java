/*
 * Pages a row's viewer list. When the scroll listener asks for more, this requests the next
 * viewers of the holder's current reel id from the dashboard, passing nextUrl (the cursor
 * updateViewerList stores) as the max id.
 */
package com.bririnix.reels.dashboard;

import android.support.v4.app.Fragment;

import com.bririnix.reels.fragment.MoreViewersCallback;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.dalnera.util.share.LoadMoreScrollListener;

final class ViewersLoadCallback extends LoadMoreScrollListener {
    final ViewerHolder holder;
    final ReelDashboardFragment reelsFragment;

    ViewersLoadCallback(ViewerHolder holder, Fragment fragment, ReelDashboardFragment reelsFragment) {
        super(fragment);
        this.holder = holder;
        this.reelsFragment = reelsFragment;
    }

    @Override
    public final void loadMore() {
        ReelDashboardFragment dashboard = this.reelsFragment;
        String reelId = this.holder.reelId;
        String maxId = this.nextUrl;
        // The callback is tied to the reel id the row holds when the request starts.
        MoreViewersCallback callback = new MoreViewersCallback(this.reelsFragment, this.holder.reelId);
        ReelDashboardFragment.loadViewers(dashboard, reelId, maxId, callback);
    }
}
