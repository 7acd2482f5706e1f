/*
 * Refreshes the viewers list after a follow change by notifying the controller's adapter that its
 * data changed, so row follow states are redrawn.
 */
package com.bririnix.video.live.ui.comments;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.follow.FollowChangeListener;

final class AdapterRefreshCallback implements FollowChangeListener {
    final ViewersListController host;

    AdapterRefreshCallback(ViewersListController controller) {
        this.host = controller;
    }

    @Override
    public final void refresh() {
        // Reads the adapter at call time, so the controller's show must already have created it.
        BaseAdapter adapter = this.host.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1453132629);
        adapter.notifyDataSetChanged();
    }
}
