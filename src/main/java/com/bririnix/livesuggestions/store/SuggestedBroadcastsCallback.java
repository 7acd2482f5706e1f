/*
 * Handles the reply of the suggested broadcasts request. onSuccess replaces the shared store's
 * list with the reply's list. It then reads back the still-live broadcasts other than the ended
 * one and adds one text row for each to the end screen's list group. Tapping a row passes that
 * row's broadcast to LiveWatchController.redirectToActiveBroadcast, together with the controller
 * given at construction.
 */
package com.bririnix.livesuggestions.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.livesuggestions.api.SuggestedBroadcastsResponse;
import com.bririnix.livesuggestions.endscreen.SuggestedBroadcastsParams;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.video.live.ui.viewer.LiveWatchController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * Stores the suggested broadcasts and lists them on the end screen of the broadcast that ended:
 * one row per broadcaster, whose tap moves the viewer to that broadcast.
 */
public final class SuggestedBroadcastsCallback extends ApiCallback<SuggestedBroadcastsResponse> {
    private final SuggestedBroadcastsStore store;
    private final ReelItem endedItem;
    private final SuggestedBroadcastsParams params;
    private final BaseFragment fragment;
    private final LiveWatchController controller;

    public SuggestedBroadcastsCallback(SuggestedBroadcastsStore store, ReelItem endedItem, UserSession session, SuggestedBroadcastsParams params, BaseFragment fragment, LiveWatchController controller) {
        this.store = store;
        this.endedItem = endedItem;
        this.params = params;
        this.fragment = fragment;
        this.controller = controller;
    }

    @Override
    public final void onSuccess(SuggestedBroadcastsResponse response) {
        // The store is filled before the screen checks below, so it is updated even when the
        // fragment is gone or nothing is shown.
        this.store.setBroadcasts(response.broadcasts);
        // When the ended item has no broadcast, the id is null and no broadcast is left out.
        String endedId = this.endedItem.broadcast == null ? null : this.endedItem.broadcast.getId();
        List<LiveBroadcastItem> broadcasts = this.store.getBroadcasts(endedId);
        // Nothing is drawn when no suggestion remains, the fragment is no longer added, or top is
        // not a ViewGroup; container and left then keep their visibility.
        if (broadcasts.isEmpty() || !this.fragment.isAdded() || !(this.params.top instanceof ViewGroup)) {
            return;
        }
        ViewGroup list = (ViewGroup) this.params.top;
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (LiveBroadcastItem broadcast : broadcasts) {
            // Inflated with the list as parent, for its layout params, but not attached, then
            // added below; the layout's root must be a TextView or the cast throws.
            TextView row = (TextView) inflater.inflate(R.layout.suggested_broadcast_row, list, false);
            // A broadcast with no broadcaster shows its id instead of a username.
            row.setText(broadcast.broadcaster == null ? broadcast.getId() : broadcast.broadcaster.username);
            row.setOnClickListener(new RowClickListener(broadcast));
            list.addView(row);
        }
        // container may be null, but left is not checked and must be set whenever rows are added.
        if (this.params.container != null) {
            this.params.container.setVisibility(View.GONE);
        }
        this.params.left.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so each row's click reaches the outer callback's controller while holding
     * its own broadcast.
     */
    private final class RowClickListener implements View.OnClickListener {
        private final LiveBroadcastItem broadcast;

        RowClickListener(LiveBroadcastItem broadcast) {
            this.broadcast = broadcast;
        }

        @Override
        public void onClick(View view) {
            LiveWatchController.redirectToActiveBroadcast(controller, this.broadcast);
        }
    }
}
