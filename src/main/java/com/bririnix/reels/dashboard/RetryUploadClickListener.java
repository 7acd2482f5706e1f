package com.bririnix.reels.dashboard;

import android.content.Context;
import android.view.View;

import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.analytics.module.AnalyticsModules;

/**
 * Retry on a story item whose upload failed: hands its pending media to the upload manager again
 * and redraws the item's page, which then shows the upload's progress.
 */
final class RetryUploadClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final ReelItem item;
    final int position;

    RetryUploadClickListener(DashboardListAdapter owner, ReelItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        MediaUploadManager.getInstance(context).publish(item.pendingMedia, AnalyticsModules.fromContext(context));
        owner.notifyDataSetChanged();
    }
}
