/*
 * Calls notifyDataSetChanged on the host's comment adapter when run, reading commentAdapter at run
 * time rather than at construction.
 */
package com.bririnix.feed.comments.thread;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;

final class NotifyDataSetChangedRunnable implements Runnable {
    final LegacyCommentThreadFragment host;

    NotifyDataSetChangedRunnable(LegacyCommentThreadFragment commentThreadFragment) {
        host = commentThreadFragment;
    }

    @Override
    public final void run() {
        BaseAdapter listAdapter = host.commentAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -124084749);
        listAdapter.notifyDataSetChanged();
    }
}
