/*
 * Applies a viewers response to one story item, then, only when the dashboard's viewers adapter
 * exists, pushes the new count and list to that item's page.
 */
package com.bririnix.reels.fragment;

import com.bririnix.reels.api.ReelViewersResponse;
import com.bririnix.reels.dashboard.DashboardListAdapter;
import com.bririnix.reels.dashboard.ViewerHolder;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.api.base.ApiCallback;

/**
 * Receives the first page of an item's viewers: stores them on the item and fills the item's page.
 */
public final class ViewersCallback extends ApiCallback<ReelViewersResponse> {
    final ReelDashboardFragment dashboard;
    final ReelItem item;

    public ViewersCallback(ReelDashboardFragment dashboard, ReelItem item) {
        this.dashboard = dashboard;
        this.item = item;
    }

    @Override
    public void onSuccess(ReelViewersResponse response) {
        item.setViewers(response.users, response.totalViewerCount);
        // Cleared before refilling so that a repeated response replaces the screenshotter ids
        // instead of adding to them.
        item.unviewed.clear();
        item.unviewed.addAll(response.screenshotterIds);
        if (dashboard.viewersAdapter == null) {
            return;
        }
        dashboard.viewersAdapter.setViewCount(item.id, item.getViewCount());
        ViewerHolder holder = dashboard.viewersAdapter.holders.get(item.id);
        if (holder != null) {
            DashboardListAdapter.updateViewerList(holder);
            // Saves the response's cursor so that the next scroll fetch continues after this page.
            holder.scrollCallback.nextUrl = response.nextMaxId;
        }
    }
}
