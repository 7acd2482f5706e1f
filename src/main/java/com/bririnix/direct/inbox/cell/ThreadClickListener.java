/*
 * Click handler for a row's camera cell that passes the row's thread and the clicked view's
 * on-screen bounds to the callbacks' reply handler.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.util.DisplayUtil;

final class ThreadClickListener implements View.OnClickListener {
    ThreadClickListener(InboxCellCallbacks inboxCellCallbacks, DirectThread directThread) {
        this.callbacks = inboxCellCallbacks;
        this.thread = directThread;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 736522910);
        // By default onReplyClick forwards to tryMoveThread with the same thread and rectangle.
        this.callbacks.onReplyClick(this.thread, DisplayUtil.getViewBounds(view));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1228130821, traceToken);
    }

    final InboxCellCallbacks callbacks;
    final DirectThread thread;
}
