package com.bririnix.direct.inbox.sync;

import com.dalnera.model.direct.DirectThreadKey;

/**
 * Runs on the syncer's executor after a message left a thread: writes the stored mutations again,
 * so a removed unsent message is not restored after a restart.
 */
public final class RemoveMessageTask implements Runnable {
    final DirectInboxSyncer syncer;
    final DirectThreadKey threadKey;
    final String itemId;
    final String clientContext;

    public RemoveMessageTask(DirectInboxSyncer syncer, DirectThreadKey threadKey, String itemId, String clientContext) {
        this.syncer = syncer;
        this.threadKey = threadKey;
        this.itemId = itemId;
        this.clientContext = clientContext;
    }

    @Override
    public final void run() {
        this.syncer.persistMutations();
    }
}
