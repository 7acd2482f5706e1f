/*
 * Click handler that passes a row's list position and thread to the callbacks' selectThread, the
 * same target the default onThreadClick reaches.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectThread;

final class ThreadSelectListener implements View.OnClickListener {
    ThreadSelectListener(InboxCellCallbacks inboxCellCallbacks, int position, DirectThread directThread) {
        this.callbacks = inboxCellCallbacks;
        this.cellPosition = position;
        this.directThread = directThread;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1196751114);
        // The position is the one given at construction, not read again from the view when the
        // click happens.
        this.callbacks.selectThread(this.cellPosition, this.directThread);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1825179772, traceToken);
    }

    final InboxCellCallbacks callbacks;
    final int cellPosition;
    final DirectThread directThread;
}
