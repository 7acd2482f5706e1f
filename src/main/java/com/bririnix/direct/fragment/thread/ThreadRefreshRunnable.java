package com.bririnix.direct.fragment.thread;

/**
 * Fetches the newest page of the thread after a push for it, when no realtime connection brings
 * the new message.
 */
final class ThreadRefreshRunnable implements Runnable {
    final ThreadPushListener listener;

    ThreadRefreshRunnable(ThreadPushListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.fragment.fetchThread(null, true);
    }
}
