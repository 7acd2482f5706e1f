/*
 * Runs on the given looper and refreshes the owning fragment's feed when it receives a message
 * whose what code is 0.
 */
package com.bririnix.explore.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ExploreRefreshHandler extends Handler {
    final BusinessProfileFragment owner;

    ExploreRefreshHandler(BusinessProfileFragment businessProfileFragment, Looper looper) {
        super(looper);
        owner = businessProfileFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages with any other what code are ignored.
        if (message.what == 0) {
            owner.refreshFeed();
        }
    }
}
