/*
 * Applied to each thread's store during the thread walk in processMutations; it starts at most one
 * send for that thread. It looks for a pending message only when the send-message experiment is
 * off. Failing that, it sends a seen-state request for an unseen thread when that experiment is
 * on. Whenever it starts something, it sets isSending and records the thread in threadKey. It
 * returns true when nothing was started and false when a send was started.
 */
package com.bririnix.direct.send;

import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.direct.inbox.DirectMessageStore;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.dalnera.common.lang.base.Function;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;

import java.util.Iterator;

final class MutationProcessor implements Function {
    final DirectMutationManager manager;

    MutationProcessor(DirectMutationManager controller) {
        this.manager = controller;
    }

    @Override
    public final Object apply(Object input) {
        boolean hasPending;
        boolean started;
        DirectMessage pendingMessage = null;
        DirectMessage message;
        DirectMutationManager manager;
        String userId;
        DirectThread thread;
        DirectMessageStore store = (DirectMessageStore) input;
        manager = this.manager;
        userId = manager.userSession.userId;
        thread = store.thread;
        started = false;
        // With this experiment on, pending messages are never sent from here, and the seen-state
        // branch is the only path.
        if (AccessExperiments.directSendMessageEnabled.peek().booleanValue()) {
            hasPending = false;
        } else {
            Iterator it = store.getMessages().iterator();
            hasPending = false;
            while (it.hasNext()) {
                message = (DirectMessage) it.next();
                // Only the first pending message in the store's order is sent; the rest wait for
                // later rounds.
                if (message.isPending()) {
                    hasPending = true;
                    pendingMessage = message;
                    break;
                }
            }
        }
        if (hasPending) {
            manager.isSending = true;
            // The last argument is true when the message has been tried before, that is, when
            // attemptCount is above 0.
            SendTask task = new MutationSendTask(new PublicSendModuleName(manager, pendingMessage), manager.context, manager.userSession, thread.getThreadKey(), pendingMessage, pendingMessage.attemptCount > 0);
            task.listener = manager.sendCallback;
            BackgroundExecutors.getDefault().execute(d.a(task, -758491490));
            started = true;
        } else if (AccessExperiments.directSendSeenStateEnabled.get().booleanValue() && thread.isUnseenBy(userId)) {
            ItemCursor cursor = thread.getLatestItemCursor();
            // A thread without a latest item cursor starts nothing and the result is true.
            if (cursor != null) {
                manager.isSending = true;
                // The third argument is whether the thread's unseen count is above zero;
                // SendRetryTask receives the thread, user and cursor.
                manager.sendStore.markItemSeen(thread.getThreadId(), cursor.itemId, thread.getUnseenCount() > 0, new SendRetryTask(manager, thread, userId, cursor));
                started = true;
            }
        }
        if (started) {
            this.manager.threadKey = thread.getThreadKey();
        }
        return Boolean.valueOf(!started);
    }
}
