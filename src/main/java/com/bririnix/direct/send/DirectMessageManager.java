/*
 * Text, links and likes take one of two paths chosen by an experiment flag. One is a mutation
 * applied to DirectThreadStore and processed by DirectMutationManager; the other is a pending
 * message that sendMessage marks UPLOADING and hands to a local flush or to a DirectSendQueue
 * queue. Seen state goes over the realtime client when that client can send and its experiment is
 * on, and over REST otherwise. Cancelling removes the message or completes its mutation in the
 * thread store, cancels any media upload involved, and then logs a cancelled waterfall event.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.api.model.ThreadItemSeenResponse;
import com.dalnera.common.network.http.JsonResponseHandler;
import android.content.Context;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.api.response.DirectItemResponseJson;
import com.bririnix.direct.model.DirectLike;
import com.bririnix.direct.model.LinkContent;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageState;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.inbox.DirectMessageStore;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.LikeMessage;
import com.bririnix.direct.inbox.LinkMessage;
import com.bririnix.direct.inbox.RealtimeCommand;
import com.bririnix.direct.inbox.RealtimeCommandType;
import com.bririnix.direct.inbox.SendMessageBase;
import com.bririnix.direct.inbox.TextMessage;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.concurrent.ExecutorProvider;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.direct.util.DirectTargetUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends direct messages, likes and seen state for one user session and cancels pending messages.
 */
public final class DirectMessageManager implements UserSessionListener {
    /**
     * Ids for realtime seen commands start at 1 and are unique within this manager, so the first
     * realtime mark-seen uses "1" and the next "2".
     */
    private final AtomicLong nextRequestId = new AtomicLong(1);

    public final Context context;
    public final UserSession session;
    /**
     * Posted to the UI thread to flush locally queued messages; the same instance is reused for
     * each post.
     */
    private final Runnable flushRunnable = new ClearRunnable(this);

    private DirectMessageManager(Context context, UserSession userSession) {
        this.context = context;
        session = userSession;
    }

    /**
     * Must run on the UI thread. The lookup in session.components and the insert are not
     * synchronized, so this thread check is what keeps one manager per session.
     */
    public static DirectMessageManager getInstance(UserSession userSession) {
        BackgroundExecutor.assertOnUiThread();
        DirectMessageManager manager =
                (DirectMessageManager) userSession.components.get(DirectMessageManager.class);
        if (manager == null) {
            manager = new DirectMessageManager(AppContextHolder.context, userSession);
            userSession.components.put(DirectMessageManager.class, manager);
        }
        return manager;
    }

    /**
     * Removes a cancelled message in one of four ways depending on its type and state, then logs a
     * "cancelled" waterfall event on every path.
     */
    public final void cancelMessage(AnalyticsSession analyticsSession, DirectThreadKey threadKey, DirectMessage directMessage) {
        DirectThreadStore threadStore = DirectThreadStore.getInstance(this.session);
        // For expiring media shared to several threads, only this thread is taken out of the
        // stored pending media's targets, its message is removed and the store is saved. The
        // upload is cancelled only when the pending media reports no direct targets left. Expiring
        // media for a single thread goes through onMediaSent instead, which cancels the upload and
        // removes the message from every target thread.
        if (directMessage.type == DirectItemType.EXPIRING_MEDIA) {
            PendingMedia pendingMedia = ((DirectVisualMessage) directMessage.content).pendingMedia;
            if (pendingMedia.sharedToMultipleThreads) {
                PendingMedia actualPendingMedia = PendingMediaStore.getInstance().get(pendingMedia.key);
                actualPendingMedia.setStoryTargets(DirectTargetUtil.removeTarget(actualPendingMedia, threadKey));
                threadStore.removeMessage(threadKey, directMessage.itemId, directMessage.clientContext);
                PendingMediaManager.getInstance().save();
                
                if (!pendingMedia.hasDirectTargets()) {
                    MediaUploadManager.getInstance(this.context).cancel(pendingMedia, analyticsSession);
                }
            } else {
                onMediaSent(analyticsSession, pendingMedia);
            }
        } else {
            PendingMedia pendingMedia;
            DirectVisualMessage visualMessage;
            // A media message is cancelled at the upload only when it has pending media with an
            // upload id. Otherwise its pending mutation is completed if it has one, or else its
            // local copy is removed.
            if (directMessage.type == DirectItemType.MEDIA
                    && (visualMessage = directMessage.visualMessage) != null
                    && (pendingMedia = visualMessage.pendingMedia) != null
                    && pendingMedia.uploadId != null) {
                MediaUploadManager.getInstance(this.context).cancel(pendingMedia, analyticsSession);
                threadStore.removeMessage(threadKey, directMessage.itemId, directMessage.clientContext);
            } else {
                SendMessageBase mutation = (SendMessageBase) directMessage.pendingMutation;
                if (mutation != null) {
                    threadStore.completeMutation(mutation);
                } else {
                    threadStore.removeMessage(threadKey, directMessage.itemId, directMessage.clientContext);
                }
            }
        }
        
        // The event is tagged REST transport and the "cancelled" state whatever path ran above,
        // and it is keyed by the message's client context.
        TransportType transportType = TransportType.Rest;
        String messageType = DirectAnalytics.getMessageType(directMessage);
        String clientContext = directMessage.clientContext;
        AnalyticsEvent waterfallLogger = DirectAnalytics.addWaterfallFields(AnalyticsEvent.obtain("direct_message_waterfall", (AnalyticsSession) null), transportType, messageType, clientContext, "cancelled");
        ForwardingAnalyticsLogger logger = ForwardingAnalyticsLogger.getInstance();


        logger.log(waterfallLogger);

    }

    /**
     * Cancels the upload first. For each story target it then finds the thread entry by thread id
     * and recipients, falls back to a thread found by recipients alone, and removes the message
     * tied to this media. A missing entry or message is reported to ErrorLogger and only that
     * target is skipped.
     */
    public final void onMediaSent(AnalyticsSession analyticsSession, PendingMedia pendingMedia) {
        DirectThreadStore threadStore = DirectThreadStore.getInstance(this.session);
        MediaUploadManager.getInstance(this.context).cancel(pendingMedia, analyticsSession);
        for (DirectVisualMessageTarget directVisualMessageTarget : pendingMedia.storyTargets) {
            DirectMessageStore entry = threadStore.findEntry(new DirectThreadKey(directVisualMessageTarget.threadId, (Collection) directVisualMessageTarget.recipients));
            if (entry == null) {
                DirectThread thread = threadStore.getThreadByRecipients(directVisualMessageTarget.recipients);
                if (thread != null) {
                    entry = threadStore.findEntry(thread.getThreadKey());
                }
            }
            if (entry == null) {
                ErrorLogger.getInstance().report("SendDirectMessageManager", "directThreadEntry null", false, 1000);
            } else {
                DirectMessage message = entry.getMessageForMedia(pendingMedia);
                if (message == null) {
                    ErrorLogger.getInstance().report("SendDirectMessageManager", "message null", false, 1000);
                } else {
                    threadStore.removeMessage(entry.thread.getThreadKey(), message.itemId, message.clientContext);
                }
            }
        }
    }

    /**
     * With mutations enabled the like becomes a LikeMessage stamped in microseconds, so 1,700 ms
     * becomes 1,700,000. Mutation processing is then posted with no delay. Otherwise a pending
     * LIKE message goes through sendMessage.
     */
    public final void sendLike(DirectThreadKey threadKey, AnalyticsSession analyticsSession) {
        DirectThreadStore threadStore = DirectThreadStore.getInstance(this.session);
        if (AccessExperiments.directMutationsEnabled.peek().booleanValue()) {
            threadStore.applyMutation(new LikeMessage(threadKey, threadStore.getThreadCursor(threadKey), System.currentTimeMillis() * 1000));
            DirectMutationManager.forSession(this.session).postProcessDelayed(0L);
            return;
        }
        sendMessage(analyticsSession, threadKey, threadStore.createPendingMessage(threadKey, new DirectLike(), DirectItemType.LIKE, analyticsSession));
    }

    public final void sendText(DirectThreadKey threadKey, String text, AnalyticsSession analyticsSession) {
        // Text in which the link matcher finds any match is sent as a link on either path; any
        // other text is sent as plain text.
        boolean find = StringUtils.getLinkMatcher(text).find();
        DirectThreadStore threadStore = DirectThreadStore.getInstance(this.session);
        if (AccessExperiments.directMutationsEnabled.peek().booleanValue()) {
            threadStore.applyMutation(find ? new LinkMessage(threadKey, new LinkContent(text), threadStore.getThreadCursor(threadKey), System.currentTimeMillis() * 1000) : new TextMessage(threadKey, text, threadStore.getThreadCursor(threadKey), System.currentTimeMillis() * 1000));
            DirectMutationManager.forSession(this.session).postProcessDelayed(0L);
            return;
        }
        DirectMessage message;
        if (find) {
            message = threadStore.createPendingMessage(threadKey, new LinkContent(text), DirectItemType.LINK, analyticsSession);
        } else {
            message = threadStore.createPendingMessage(threadKey, text, DirectItemType.TEXT, analyticsSession);
        }
        sendMessage(analyticsSession, threadKey, message);
    }

    /**
     * Tells the server that the given item is seen.
     */
    public final void markItemSeen(String threadId, String itemId, boolean viewOnly, ResultCallback resultCallback) {
        // Both conditions are checked on each call, so calls for the same thread can go over
        // different transports.
        if (RealtimeClientManager.getInstance(this.session).isSendingAvailable()
                && AccessExperiments.directRealtimeMarkSeen.get().booleanValue()) {
            DirectAnalytics.logSeenEvent(TransportType.Realtime, threadId, itemId, "thread_item_seen", viewOnly);
            // The same id goes into the command payload and to sendCommand.
            String requestId = Long.toString(this.nextRequestId.getAndIncrement());
            RealtimeCommand command = new RealtimeCommand(
                    threadId,
                    RealtimeCommandType.MARK_SEEN,
                    null,
                    null,
                    null,
                    itemId,
                    null,
                    null,
                    requestId);
            RealtimeClientManager.getInstance(this.session).sendCommand(
                    requestId,
                    command.toPayload(),
                    new RealtimeSeenCallback(this, threadId, itemId, resultCallback));
            return;
        }
        DirectAnalytics.logSeenEvent(TransportType.Rest, threadId, itemId, "thread_item_seen", viewOnly);
        ApiRequest request = new ApiRequest<>(this.session);
        request.method = HttpMethod.POST;
        // For thread "t1" and item "i9" the path is direct_v2/threads/t1/items/i9/seen/, and both
        // ids are also sent as params.
        request.path = StringUtils.formatSafe("direct_v2/threads/%s/items/%s/seen/", new Object[]{threadId, itemId});
        request.responseHandler = new JsonResponseHandler<>(ThreadItemSeenResponse.class);
        request.params.add("action", "mark_seen");
        request.params.add("thread_id", threadId);
        request.params.add("item_id", itemId);
        request.params.add("use_unified_inbox", "true");
        ApiRequest task = request.build();
        task.callback = new RestSeenCallback(this, this.session, threadId, itemId, resultCallback);
        // Unlike sendDirectItem, this request is scheduled on the executor that ExecutorProvider
        // returns.
        TaskScheduler.schedule(task, ExecutorProvider.get());
    }

    @Override // com.dalnera.service.session.UserSessionListener
    public final void onUserSessionWillEnd(boolean logout) {
    }

    /**
     * Sets UPLOADING before queueing. A locally queued message triggers a flush on the UI thread.
     * Any other message goes to DirectSendQueue, whose getInstance demands the UI thread, so that
     * path must be called there. Media gets a DirectSendTask on the media queue, and every other
     * type gets a DirectMessageSendTask on the text queue.
     */
    public final void sendMessage(AnalyticsSession analyticsSession, DirectThreadKey threadKey, DirectMessage directMessage) {
        DirectThreadStore.getInstance(this.session).updateMessageState(threadKey, directMessage, DirectMessageState.UPLOADING);
        if (directMessage.isQueuedLocally()) {
            BackgroundExecutor.postOnUiThread(this.flushRunnable);
        } else {
            DirectSendQueue instance = DirectSendQueue.getInstance(this.session);
            Context context = this.context;
            if (directMessage.type == DirectItemType.MEDIA) {
                instance.mediaQueue.add(new DirectSendTask(instance.session, threadKey, directMessage, context));
            } else {
                instance.textQueue.add(new DirectMessageSendTask(analyticsSession, context, instance.session, threadKey, directMessage));
            }
        }
    }

    /** The thread screen's names for cancelling a message that was not sent yet. */
    public final void deleteUnsentMessage(AnalyticsSession analyticsSession, DirectThreadKey threadKey, DirectMessage directMessage) {
        cancelMessage(analyticsSession, threadKey, directMessage);
    }

    /**
     * Unsending takes the same path as cancelling, including the cancelled analytics event.
     */
    public final void onUnsend(AnalyticsSession analyticsSession, DirectThreadKey threadKey, DirectMessage directMessage) {
        cancelMessage(analyticsSession, threadKey, directMessage);
    }

    /** Sends a failed message again. */
    public final void resend(AnalyticsSession analyticsSession, DirectThreadKey threadKey, DirectMessage directMessage) {
        // Resending goes back through sendMessage, which sets UPLOADING again and queues a new
        // task for the same message object.
        sendMessage(analyticsSession, threadKey, directMessage);
    }
}
