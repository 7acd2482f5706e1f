/*
 * Tracks one further page of viewers for one reel item on the dashboard. The item's flag in the
 * viewers adapter is raised in onStart and lowered in onFinish, and onSuccess appends the page to
 * that item's list and moves its paging cursor.
 */
package com.bririnix.reels.fragment;

import com.bririnix.reels.api.ReelViewersResponse;
import com.bririnix.reels.dashboard.ViewerHolder;
import com.dalnera.common.api.base.ApiCallback;

/**
 * Receives a further page of an item's viewers and adds it to the item's list; the list shows its
 * loading row meanwhile.
 */
public final class MoreViewersCallback extends ApiCallback<ReelViewersResponse> {
    final ReelDashboardFragment dashboard;
    final String itemId;

    public MoreViewersCallback(ReelDashboardFragment dashboard, String itemId) {
        this.dashboard = dashboard;
        this.itemId = itemId;
    }

    @Override
    public void onStart() {
        // The adapter is null until the dashboard has built its view, so the flag is only set when
        // there is a list to show it.
        if (dashboard.viewersAdapter != null) {
            dashboard.viewersAdapter.setItemFlag(itemId, true);
        }
    }

    @Override
    public void onSuccess(ReelViewersResponse response) {
        ViewerHolder holder = dashboard.viewersAdapter == null ? null : dashboard.viewersAdapter.holders.get(itemId);
        // The page is only added while the holder stored under this id still reports the same
        // item.
        if (holder != null && itemId.equals(holder.reelId)) {
            holder.adapter.addViewers(response.users, response.screenshotterIds);
            holder.scrollCallback.nextUrl = response.nextMaxId;
            // A missing next cursor marks the end, so the list asks for no further page.
            holder.scrollCallback.reachedEnd = response.nextMaxId == null;
        }
    }

    @Override
    public void onFinish() {
        if (dashboard.viewersAdapter != null) {
            dashboard.viewersAdapter.setItemFlag(itemId, false);
        }
    }
}
