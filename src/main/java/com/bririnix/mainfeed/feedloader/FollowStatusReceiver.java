package com.bririnix.mainfeed.feedloader;

import android.content.Intent;

import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.common.broadcast.BroadcastCallback;

/**
 * A user was followed elsewhere (BROADCAST_FOLLOW_STATUS_CHANGED): when that user is one of the
 * feed's suggested accounts, the rows are rebound so the suggestion shows the new state.
 */
final class FollowStatusReceiver implements BroadcastCallback {
    final MainFeedFragment fragment;

    FollowStatusReceiver(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        String userId = intent.getStringExtra("com.bririnix.android.widget.BROADCAST_FOLLOW_STATUS_CHANGED_USER_ID");
        MainFeedAdapter adapter = this.fragment.feedAdapter;
        if (adapter != null && userId != null && adapter.isSuggestedAccount(userId)) {
            adapter.notifyDataSetChanged();
        }
    }
}
