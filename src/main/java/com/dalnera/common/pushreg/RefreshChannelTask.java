package com.dalnera.common.pushreg;

import com.dalnera.common.app.AppContextHolder;

/**
 * Brings a channel's notification for a user up to date with the entries still pending; meant for
 * the registry's executor. Does nothing for a kind that was never registered.
 */
public final class RefreshChannelTask implements Runnable {
    final PushChannelRegistry registry;
    private final PushChannel channel;
    private final String userId;

    public RefreshChannelTask(PushChannelRegistry registry, PushChannel channel, String userId) {
        this.registry = registry;
        this.channel = channel;
        this.userId = userId;
    }

    @Override
    public final void run() {
        if (this.channel != null) {
            this.channel.refresh(AppContextHolder.context, this.userId);
        }
    }
}
