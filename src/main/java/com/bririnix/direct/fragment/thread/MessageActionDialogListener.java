/*
 * Handles a choice from the action list shown for a message in a thread, matching the chosen label
 * against localized strings rather than by position. Unsend deletes a message whose upload failed
 * or will not upload. Retry puts a failed message back to ready-to-upload with a fresh timestamp
 * and cursor, then requeues its send task, resends it, or restarts the media upload. The
 * bug-report choice records the failed message and, for expiring media, the thread and message for
 * reporting, then opens the bug reporter.
 */
package com.bririnix.direct.fragment.thread;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.SendMessageBase;
import com.bririnix.direct.messaging.DirectReportHelper;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.DirectMessageManager;
import com.bririnix.direct.send.DirectSendHelper;
import com.bririnix.direct.send.DirectMutationManager;
import com.bririnix.direct.send.FailedMessageTracker;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.settings.menu.SettingsNavigator;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.share.facebook.FacebookSession;

import java.util.List;

public final class MessageActionDialogListener implements DialogInterface.OnClickListener
{
    final DirectMessage message;
    final ThreadFragment fragment;
    /**
     * Labels in the order shown in the dialog; the clicked index selects one, so this list must
     * match the dialog's items.
     */
    final List<String> messages;

    public MessageActionDialogListener(final ThreadFragment fragment, final List<String> messages, final DirectMessage message)
    {
        this.fragment = fragment;
        this.messages = messages;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        boolean retryAllowed = true;
        // Options are told apart by comparing label text with string resources, so each label must
        // equal its resource string and no two options may share text.
        final String s = this.messages.get(which);
        if (s.equals(this.fragment.getString(R.string.direct_unsend_message)))
        {
            // Unsend is silently ignored for any other delivery state.
            if (this.message.deliveryState == DeliveryState.UPLOAD_FAILED || this.message.deliveryState == DeliveryState.WILL_NOT_UPLOAD)
            {
                this.fragment.messageManager.deleteUnsentMessage(this.fragment, this.fragment.thread.getThreadKey(), this.message);
            }
        }
        else if (s.equals(this.fragment.getString(R.string.direct_retry_send_message)))
        {
            final DirectMessageManager messageManager = this.fragment.messageManager;
            final DirectThreadKey threadKey = this.fragment.thread.getThreadKey();
            final DirectMessage message = this.message;
            final Context context = this.fragment.getContext();
            final ThreadFragment fragment = this.fragment;
            // Retry applies only to UPLOAD_FAILED; any other state leaves retryAllowed false and
            // nothing is sent.
            if (message.deliveryState != DeliveryState.UPLOAD_FAILED)
            {
                retryAllowed = false;
            }
            else
            {
                final DirectThreadStore instance = DirectThreadStore.getInstance(messageManager.session);
                message.setDeliveryState(DeliveryState.READY_TO_UPLOAD);
                // The timestamp is the current time in milliseconds times 1000, so in
                // microseconds; for example 1,000 ms becomes 1,000,000.
                message.setTimestamp(System.currentTimeMillis() * 1000L);
                message.setThreadCursor(instance.getThreadCursor(threadKey));
                // Stores the message with its new state, time and cursor before any resend, so the
                // store holds it as ready to upload again.
                instance.addOrUpdateMessage(threadKey, message);
            }
            if (retryAllowed)
            {
                DirectVisualMessage visualMessage;
                PendingMedia pendingMedia;
                // Only visual messages with media still to upload go through the media uploader
                if (message.itemType != DirectItemType.EXPIRING_MEDIA
                        && (message.itemType != DirectItemType.MEDIA || (visualMessage = message.visualMessage) == null || (pendingMedia = visualMessage.pendingMedia) == null || pendingMedia.uploadResult == null))
                {
                    // Reached for item types other than MEDIA and EXPIRING_MEDIA, and for MEDIA
                    // only when the visual message, its pending media or its upload result is
                    // missing.
                    final SendMessageBase sendTask = (SendMessageBase) message.sendTask;
                    if (sendTask != null)
                    {
                        // An existing send task is marked queued, applied back to the store as a
                        // mutation and the mutation manager is asked to process with zero delay;
                        // without a task the message manager resends the message instead.
                        sendTask.setStatus("queued");
                        DirectThreadStore.getInstance(messageManager.session).applyMutation(sendTask);
                        DirectMutationManager.forSession(messageManager.session).postProcessDelayed(0L);
                    }
                    else
                    {
                        messageManager.resend(fragment, threadKey, message);
                    }
                    // Both non-upload paths log a retry_attempt waterfall event over the REST
                    // transport with the message type and client id, then return.
                    ForwardingAnalyticsLogger.getInstance().log(DirectAnalytics.addWaterfallFields(AnalyticsEvent.obtain("direct_message_waterfall", (AnalyticsSession) null), TransportType.Rest, DirectAnalytics.getMessageType(message), message.clientId, "retry_attempt"));
                    return;
                }
                // Upload path: the message is marked UPLOADING before the pending media is looked
                // up by its key.
                DirectThreadStore.getInstance(messageManager.session).updateDeliveryState(threadKey, message, DeliveryState.UPLOADING);
                final MediaUploadManager uploadManager = MediaUploadManager.getInstance(context);
                // The payload must be a DirectVisualMessage with pending media here, or this line
                // throws.
                final String mediaKey = ((DirectVisualMessage) message.payload).pendingMedia.key;
                final PendingMedia storedMedia = PendingMediaStore.getInstance().get(mediaKey);
                boolean uploadStarted;
                // A key missing from the media store is soft-reported and counted as an upload
                // that did not start.
                if (storedMedia == null)
                {
                    ErrorLogger.softReport("PendingMediaManager", "Can't find the media in store with key=" + mediaKey);
                    uploadStarted = false;
                }
                else
                {
                    uploadStarted = uploadManager.upload(storedMedia, fragment);
                }
                if (!uploadStarted)
                {
                    Toast.makeText(context, R.string.direct_no_internet_error, Toast.LENGTH_SHORT).show();
                    DirectSendHelper.send(messageManager.session, threadKey, message, SendError.noNetworkError);
                }
            }
        }
        else if (s.equals(this.fragment.getString(R.string.rageshake_title)))
        {
            final FailedMessageTracker tracker = FailedMessageTracker.getInstance(this.fragment.userSession);
            final DirectMessage message2 = this.message;
            final DeliveryState state = message2.deliveryState;
            final SendError error = message2.sendError;
            // The tracker keeps the message only when it failed with a recorded send error;
            // otherwise it is cleared and the mismatch is soft-reported, so it never holds a
            // non-failed message.
            if (state == DeliveryState.UPLOAD_FAILED && error != null)
            {
                tracker.message = message2;
            }
            else
            {
                tracker.message = null;
                ErrorLogger.softReport("setFailedMessage_with_nonFailed_message", "Attempted to set setFailedMessage with a non failed message. lifeCycle=" + state + ", sendError=" + error);
            }
            // Expiring media is handed to the report helper with its thread outside debug builds,
            // and in debug builds only when the linked-session check passes.
            if (DirectItemType.EXPIRING_MEDIA.equals(this.message.itemType) && (!DebugUtil.isDebugBuild() || FacebookSession.isLinked()))
            {
                final DirectReportHelper reportHelper = DirectReportHelper.getInstance(this.fragment.userSession);
                reportHelper.thread = this.fragment.thread;
                reportHelper.message = this.message;
            }
            // The bug reporter opens for every bug-report choice with the direct_send_failure
            // source, whatever the tracker and helper received.
            SettingsNavigator.startBugReport(this.fragment, this.fragment.userSession, this.fragment.getString(R.string.rageshake_title), this.fragment.getString(R.string.bugreporter_rageshake_hint), "direct_send_failure");
        }
    }
}
