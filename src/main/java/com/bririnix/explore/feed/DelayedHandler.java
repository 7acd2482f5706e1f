/*
 * Handler on the main looper that calls the fragment's syncScrollHelper when a message with what 0
 * arrives; other message codes are ignored.
 */
package com.bririnix.explore.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DelayedHandler extends Handler {

    final TopicalExploreFragment owner;

    DelayedHandler(TopicalExploreFragment fragment, Looper mainLooper) {
        super(mainLooper);
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message m) {
        if (m.what == 0) {
            owner.syncScrollHelper();
        }
    }
}
