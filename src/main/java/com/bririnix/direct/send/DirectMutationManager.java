/*
 * Runs the direct-message send queue for one session, one send at a time, on the handler of the
 * direct thread service's handler thread. postProcessDelayed sets isScheduled and posts
 * processRunnable; processMutations loops while that flag is set. In each round it starts the
 * first mutation not marked as failed, or else walks threads through MutationProcessor for a
 * pending message or seen-state send. Starting a send sets isSending, which blocks further posts
 * and rounds until scheduleNext clears it and reschedules with a backoff delay. Jobs registered
 * through RegisterJobTask are kept in jobs and released once a round finds nothing to send.
 */
package com.bririnix.direct.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.direct.handler.DirectThreadService;
import com.bririnix.direct.inbox.DirectMessageStore;
import com.bririnix.direct.inbox.SendMessageBase;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.SendMessageMutation;
import com.bririnix.direct.inbox.ReactionMessage;
import com.bririnix.direct.inbox.ReshareMessage;
import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectItemKey;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.push.PushManager;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.network.NetworkUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.util.BackoffCounter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DirectMutationManager implements UserSessionListener {
    /**
     * Filter for the platform's connectivity-change broadcast, paired with connectivityReceiver.
     */
    public static final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public boolean isSyncing;
    /**
     * Set by postProcessDelayed when a pass is posted and cleared at the top of every
     * processMutations round; volatile so a write on one thread is seen by the others.
     */
    volatile boolean isScheduled;
    private final Runnable processRunnable = new ResumeRunnable(this);
    public final BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);
    public final Context context;
    public final DirectThreadStore directStore;
    private final Handler handler;
    public final MessageQueue.IdleHandler idleHandler = new ReceiverRegistrar(this);
    public final ArrayList<JobHandle> jobs = new ArrayList<>();
    public final MutationJobScheduler jobScheduler;
    public final Runnable flushRunnable = new DisableRetryRunnable(this);
    public final Runnable delayedRunnable = new EnableRetryRunnable(this);
    public final SendTaskListener sendCallback = new RetryListener(this);
    final ControllerHolder sendListener = new ControllerHolder(this);
    public final DirectMessageManager sendStore;
    /**
     * True from the start of a send or seen request until onMutationFinished; while set,
     * postProcessDelayed posts nothing and processMutations starts nothing.
     */
    public volatile boolean isSending;
    /**
     * Thread where MutationProcessor last started a send; the next thread walk begins there.
     */
    public DirectThreadKey threadKey;
    /**
     * Backoff state: onMutationFinished increments it when backOff is asked for and zeroes it
     * otherwise; delayUnits times 2000 ms is the next delay.
     */
    public final BackoffCounter backoffTimer = new BackoffCounter(6);
    /**
     * Read once when the manager is built, so later changes to the experiment value do not reach
     * this instance.
     */
    public final int retryLimit = AccessExperiments.seenStateMaxRetryCount.get().intValue();
    public final UserSession userSession;

    /**
     * Clears isScheduled first, because postProcessDelayed refuses to post while the flag is set.
     */
    final void scheduleProcessing() {
        this.isScheduled = false;
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.processRunnable);
    }

    /**
     * Acts only when the thread is relevant to the current user and message: marks the thread seen
     * locally, drops the matching stored direct notifications and asks for an immediate pass.
     */
    public final void onMessageQueued(DirectThread thread, DirectMessage message) {
        String userId = this.userSession.userId;
        if (thread.isRelevantTo(userId, message)) {
            this.directStore.markThreadSeen(thread);
            String threadId = message.threadKey.threadId;
            // With the retract-notification experiment off, the thread's notification under the
            // key with no suffix is removed here.
            if (!AccessExperiments.directFixRetractNotificationEnabled.get().booleanValue()) {
                PushManager.getInstance().notificationStore.remove("direct", ThreadKeyUtils.buildKey(userId, threadId, null));
            }
            // Expiring media also removes the notification under the "ds" suffixed key, whatever
            // the experiment says.
            if (message.itemType == DirectItemType.EXPIRING_MEDIA) {
                PushManager.getInstance().notificationStore.remove("direct", ThreadKeyUtils.buildKey(userId, threadId, "ds"));
            }
            // Delay 0 posts a pass at once, unless a send is running, a pass is already scheduled
            // or there is no network.
            postProcessDelayed(0);
        }
    }

    /**
     * Refreshes the inbox syncer, then loops while isScheduled is set, clearing it each time, so a
     * request made during a round causes one more round. A round that starts a send breaks out of
     * the loop. A round with no mutation hands off to thread processing and continues, which ends
     * the loop unless isScheduled was set again.
     */
    static void processMutations(DirectMutationManager manager) {
        DirectInboxSyncer.getInstance(manager.userSession).refresh();
        while (manager.isScheduled) {
            manager.isScheduled = false;
            // A send is already running: this round starts nothing, so two sends never overlap.
            if (manager.isSending) {
                continue;
            }
            // Mutations whose upload already failed are skipped.
            Iterator<SendMessageBase> iterator = manager.directStore.getMutations().iterator();
            SendMessageBase mutation = null;
            while (iterator.hasNext()) {
                SendMessageBase candidate = iterator.next();
                if (!candidate.status.equals("upload_failed_transient") && !candidate.status.equals("upload_failed_permanent")) {
                    mutation = candidate;
                    break;
                }
            }
            if (mutation == null) {
                // Walks threads starting at the last thread used; if MutationProcessor starts a
                // send, it sets isSending and the release below is skipped.
                manager.directStore.iterateThreadsFrom(manager.threadKey, new MutationProcessor(manager));
                if (!manager.isSending) {
                    // Nothing left to send: cancel the scheduled job and release the waiting jobs.
                    MutationJobScheduler scheduler = manager.jobScheduler;
                    // Runs only when no registered job has set isJobPending; the releases below
                    // clear that flag afterwards.
                    if (scheduler.jobManager != null && !scheduler.isJobPending) {
                        com.facebook.common.r.a.l jobManager = scheduler.jobManager;
                        int jobId = MutationJobScheduler.jobId;
                        jobManager.a(jobId, com.facebook.common.r.a.l.b(jobManager, jobId));
                    }
                    // Iterates a copy because release removes each handle from jobs; every job is
                    // released with false.
                    for (JobHandle handle : new ArrayList<JobHandle>((ArrayList) manager.jobs)) {
                        DirectMutationJob.release(handle.owner, false);
                    }
                }
                continue;
            }
            // Every case sets isSending, wraps a send task in SendRunnable with sendListener as
            // its callback and runs it on the default background executor.
            switch (mutation.getType()) {
                case "send_text_message":
                case "send_link_message":
                case "send_like_message": {
                    SendMessageMutation messageMutation = (SendMessageMutation) mutation;
                    List threadKeys = messageMutation.threadKeys;
                    // Text, link and like mutations must target exactly one thread; any other
                    // count throws.
                    if (threadKeys.size() != 1) {
                        throw new IllegalArgumentException();
                    }
                    String clientContext = messageMutation.clientContext;
                    DirectItemType itemType = messageMutation.getItemType();
                    manager.isSending = true;
                    DirectThreadKey threadKey = (DirectThreadKey) threadKeys.get(0);
                    DirectMessageStore threadEntry = manager.directStore.findEntry(threadKey);
                    DirectMessage message;
                    // Reuses the message already stored in the thread under the same item type and
                    // client context. If the thread or that message is absent, it builds a new
                    // message from the mutation's content with the same client context.
                    if (threadEntry == null || (message = threadEntry.findMessage(itemType, clientContext)) == null) {
                        message = DirectMessage.createWithClientContext(manager.userSession.user, itemType, messageMutation.getContent(), null, 0L, clientContext);
                    }
                    message.setThreadKey(threadKey);
                    SendRunnable task = new SendRunnable(new DirectMessageSendTask(new PublicSendModuleName(manager, message), manager.context, manager.userSession, threadKey, message), messageMutation);
                    task.setCallback(manager.sendListener);
                    BackgroundExecutors.getDefault().execute(d.a(task, -1308530387));
                    break;
                }
                case "send_reaction": {
                    ReactionMessage reactionMutation = (ReactionMessage) mutation;
                    manager.isSending = true;
                    DirectThreadKey threadKey = reactionMutation.threadKey;
                    DirectItemKey reaction = reactionMutation.reaction;
                    // Reactions always build a fresh REACTION message carrying the reacted-to item
                    // key.
                    DirectMessage message = DirectMessage.create(manager.userSession.user, DirectItemType.REACTION, reaction, null, 0L);
                    message.setThreadKey(threadKey);
                    SendRunnable task = new SendRunnable(new DirectMessageSendTask(new PublicSendModuleName(manager, message), manager.context, manager.userSession, threadKey, message), reactionMutation);
                    task.setCallback(manager.sendListener);
                    BackgroundExecutors.getDefault().execute(d.a(task, -2118755428));
                    break;
                }
                case "send_reshare": {
                    ReshareMessage reshareMutation = (ReshareMessage) mutation;
                    manager.isSending = true;
                    DirectShareRequest reshare = reshareMutation.reshare;
                    // Reshares send the share request itself, with no local message built.
                    SendRunnable task = new SendRunnable(new ReshareSendTask(manager.userSession, reshare, manager.context), reshareMutation);
                    task.setCallback(manager.sendListener);
                    BackgroundExecutors.getDefault().execute(d.a(task, -741371579));
                    break;
                }
                default:
                    // An unknown type string throws instead of being skipped, which ends the pass.
                    throw new IllegalStateException("Invalid mutation type: " + mutation.getType());
            }
            // Leaves the loop after starting one send, even if isScheduled was set again during
            // the round.
            break;
        }
    }

    /**
     * Clears isSending, then either bumps the backoff counter or resets its attempts and delay
     * units to zero, and posts the next pass after delayUnits × 2000 ms. For example, after a
     * reset the delay is 0 and the pass is posted at once; with delayUnits at 3 it waits 6000 ms.
     */
    static void onMutationFinished(DirectMutationManager manager, boolean backOff) {
        manager.isSending = false;
        if (backOff) {
            manager.backoffTimer.increment();
        } else {
            BackoffCounter counter = manager.backoffTimer;
            counter.attempts = 0;
            counter.delayUnits = 0;
        }
        long delayMillis = manager.backoffTimer.delayUnits * 2000L;
        Long.valueOf(delayMillis);
        manager.postProcessDelayed(delayMillis);
    }

    /** A send ended: the same as onMutationFinished (backOff: wait longer before the next). */
    public final void scheduleNext(boolean backOff) {
        onMutationFinished(this, backOff);
    }

    /** Runs the pending mutations now (the same as processMutations). */
    public final void processPendingMutations() {
        processMutations(this);
    }

    /**
     * Posts a pass after delayMillis and returns true. It returns false without posting when a
     * send is running, a pass is already scheduled or the device is offline. When the
     * job-scheduler experiment is on, a job manager exists and no job is pending, it first builds
     * job parameters from jobId, retryDelayMillis and expiryMillis and hands them to the job
     * manager.
     */
    public final boolean postProcessDelayed(long delayMillis) {
        if (!this.isSending && !this.isScheduled) {
            if (AccessExperiments.directJobSchedulerEnabled.peek().booleanValue() && this.jobScheduler.jobManager != null) {
                MutationJobScheduler scheduler = this.jobScheduler;
                if (!scheduler.isJobPending) {
                    com.facebook.common.r.a.l jobManager = scheduler.jobManager;
                    com.facebook.common.r.a.i jobBuilder = new com.facebook.common.r.a.i(MutationJobScheduler.jobId);
                    jobBuilder.d = MutationJobScheduler.retryDelayMillis;
                    jobBuilder.e = MutationJobScheduler.expiryMillis;
                    jobBuilder.b = 1;
                    jobBuilder.i = true;
                    com.facebook.common.r.a.j jobParams = new com.facebook.common.r.a.j(jobBuilder);
                    jobManager.a(jobParams, com.facebook.common.r.a.l.b(jobManager, jobParams.a_3));
                }
            }
            // Offline, nothing is posted and isScheduled stays false, so RegisterJobTask releases
            // its job at once.
            if (NetworkUtils.isConnected(this.context)) {
                this.isScheduled = true;
                com.facebook.tools.dextr.runtime.a.e.b(this.handler, this.processRunnable, delayMillis, -1809980446);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the manager stored in the session's components under this class, creating and
     * storing one on first use.
     */
    public static DirectMutationManager forSession(UserSession session) {
        DirectMutationManager directMutationManager = (DirectMutationManager) session.components.get(DirectMutationManager.class);
        if (directMutationManager != null) {
            return directMutationManager;
        }
        DirectMutationManager directMutationManager2 = new DirectMutationManager(session);
        session.components.put(DirectMutationManager.class, directMutationManager2);
        return directMutationManager2;
    }

    @Override
    public final void onUserSessionWillEnd(boolean explicit) {
        // Shutdown work is posted to the background executor rather than run on the calling
        // thread.
        BackgroundExecutor.post(new ShutdownRunnable(this));
    }

    private DirectMutationManager(UserSession userSession) {
        this.userSession = userSession;
        this.context = AppContextHolder.context;
        this.directStore = DirectThreadStore.getInstance(userSession);
        this.sendStore = DirectMessageManager.getInstance(userSession);
        this.jobScheduler = new MutationJobScheduler(this.context);
        // Passes run on the looper of the direct thread service's handler thread, not on the
        // caller's thread.
        this.handler = new Handler(DirectThreadService.getInstance(userSession).handlerThread.getLooper());
        // The building thread must have a Looper, as Looper.myQueue requires one; the idle handler
        // joins that thread's queue.
        Looper.myQueue().addIdleHandler(this.idleHandler);
    }
}
