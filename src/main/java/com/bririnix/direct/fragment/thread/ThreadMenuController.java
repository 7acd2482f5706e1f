package com.bririnix.direct.fragment.thread;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.ActivityStatusEvent;
import com.bririnix.direct.model.ActivityStatus;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

/**
 * The typing indicator of the thread screen: the realtime channel's activity statuses of the
 * thread (ActivityStatusEvent) show "name is typing…" under the title. A status that is not
 * renewed within TYPING_TIMEOUT_MS is reset to no activity (ThreadLoadRunnable).
 */
final class ThreadMenuController implements EventReceiver {
    static final long TYPING_TIMEOUT_MS = 8000;

    final ThreadFragment fragment;
    /** The thread shown; null before it is loaded. */
    DirectThread thread;
    /** The member shown as typing, or null. */
    String userId;
    private final ThreadLoadRunnable resetRunnable = new ThreadLoadRunnable(this);

    ThreadMenuController(ThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        ActivityStatusEvent statusEvent = (ActivityStatusEvent) event;
        this.thread = this.fragment.thread;
        if (this.thread != null && statusEvent.status != null && statusEvent.threadKey.threadId != null
                && statusEvent.threadKey.threadId.equals(this.fragment.threadId)) {
            updateActivityStatus(statusEvent.status);
        }
    }

    /** Shows the member's activity (status 0: none) and resets it later if it is not renewed. */
    void updateActivityStatus(ActivityStatus status) {
        if (status.status == 0) {
            if (status.senderId != null && status.senderId.equals(this.userId)) {
                this.fragment.handler.removeCallbacks(this.resetRunnable);
                this.userId = null;
                ThreadFragment.showActivity(this.fragment, "");
            }
            return;
        }
        this.fragment.handler.removeCallbacks(this.resetRunnable);
        this.userId = status.senderId;
        String name = status.senderId;
        for (PendingRecipient recipient : this.thread.getRecipients()) {
            if (recipient.id != null && recipient.id.equals(status.senderId)) {
                name = recipient.username;
            }
        }
        ThreadFragment.showActivity(this.fragment, this.fragment.getString(R.string.typing_indicator_one, name));
        this.fragment.handler.postDelayed(this.resetRunnable, TYPING_TIMEOUT_MS);
    }

    /** Stops showing and resetting the status (the screen is paused). */
    void stop() {
        this.fragment.handler.removeCallbacks(this.resetRunnable);
        this.userId = null;
    }
}
