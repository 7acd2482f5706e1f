/*
 * Sends one direct message over REST or realtime and settles its final state once no retry is
 * left. doSend skips a message already UPLOADED. Otherwise it marks the message UPLOADING in the
 * thread store and hands it to DirectItemRequest with a RestSendCallback, or to a
 * SendMessageRunnable. Both paths report through SendTask's record methods to the task's listener.
 * QueueSendListener and RetryListener call onResult only when no retry is left. onResult reads
 * willNotUpload, which RestSendCallback sets on a LINK that is refused with 403.
 */
package com.bririnix.direct.send;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DeliveryState;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

/**
 * 用于表示需要由 {@link SendQueue} 处理的发送任务
 */
public class DirectMessageSendTask extends SendTask {
    public final AnalyticsSession analyticsSession;
    /**
     * Application context, so a queued task keeps no reference to the caller's context.
     */
    private final Context appContext;
    public final DirectMessage message;
    /** The message under the name the realtime listener reads. */
    public final DirectMessage item;
    public final DirectThreadKey threadKey;
    /**
     * Shared by all tasks and bound to the main looper when the class loads, so tasks can be built
     * on any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DirectMessageSendTask(AnalyticsSession analyticsSession,
                                 Context context,
                                 UserSession userSession,
                                 DirectThreadKey threadKey,
                                 DirectMessage message)
    {
        super(userSession);
        this.analyticsSession = analyticsSession;
        appContext = context.getApplicationContext();
        this.threadKey = threadKey;
        this.message = message;
        this.item = message;
    }

    @Override
    public void onResult(SendError result) {
        DirectMessage lastMessage = this.message;
        // An UPLOADED message needs no follow-up and gets no failure notice.
        if (lastMessage.deliveryState != DeliveryState.UPLOADED) {
            // A LINK refused with 403 is parked as WILL_NOT_UPLOAD and its thread resynced instead
            // of being resent; every other item goes to DirectSendHelper along with the error.
            if ((this.message.itemType == DirectItemType.LINK)
             && (this.message.willNotUpload)) {
                DirectThreadStore.getInstance(this.userSession).updateMessageState(this.threadKey, this.message, DeliveryState.WILL_NOT_UPLOAD);
                DirectInboxSyncer.getInstance(this.userSession).syncThread(this.threadKey);
            } else {
                DirectSendHelper.send(this.userSession, this.threadKey, this.message, result);
            }
            // The failure arrives on the main thread; the notice loads an avatar, so it runs off it.
            BackgroundExecutors.getDefault().execute(new Runnable() {
                @Override
                public void run() {
                    DirectNotifier.notifyDeliveryFailure(appContext, userSession, message);
                }
            });
        }
    }

    @Override
    protected final void doSend() {
        // Named threadId but holds the analytics send key; it and the client context tag every log
        // line of this send and are passed into both callbacks.
        String threadId = DirectAnalytics.getSendKey(this.message);
        String messageId = this.message.clientContext;
        // Already uploaded: the store is updated from the message's own item id and timestamp, and
        // markSent reports the send as skipped so the runner moves on without any network call.
        if (this.message.deliveryState == DeliveryState.UPLOADED) {
            SentMessageRecorder.save(this.userSession, this.threadKey, this.message, this.message.itemId, this.threadKey.threadId, this.message.timestampMillis);
            markSent(threadId, messageId);
            return;
        }
        // Set before either transport starts, so the stored message shows as in flight.
        DirectThreadStore.getInstance(this.userSession).updateMessageState(this.threadKey, this.message, DeliveryState.UPLOADING);

        // REST is used when realtime sending is unavailable, the thread has no id yet, or the item
        // is a LINK or a MEDIA (its file is uploaded with the request). Those items therefore never
        // go over realtime.
        if ((!RealtimeClientManager.getInstance(this.userSession).isSendingAvailable())
            || (this.threadKey.threadId == null)
            || (this.message.itemType == DirectItemType.LINK)
            || (this.message.itemType == DirectItemType.MEDIA)) {
            DirectItemRequest.sendDirectItem(this.userSession, this.threadKey, this.message, new RestSendCallback(this, threadId, messageId));
        } else {
            // threadKey.threadId is non-null on this branch, and SendMessageRunnable relies on
            // that for its command.
            SendMessageRunnable runnable = new SendMessageRunnable(this, threadId, messageId);
            com.facebook.tools.dextr.runtime.a.e.a(mainHandler, runnable, 392938520);
            return ;
        }
        return ;
    }
}
