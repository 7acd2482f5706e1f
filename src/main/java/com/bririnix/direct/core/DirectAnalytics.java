/*
 * Builds analytics events for Direct messaging and shows toasts for failed requests. Most log
 * methods start an event with AnalyticsEvent.create or obtainForModuleName, chain typed fields,
 * and hand it to AnalyticsLogger; the reshare and share events go to ForwardingAnalyticsLogger
 * instead. createInboxArguments and createArguments build fragment Bundles, while the
 * create*Event, add* and decorateEvent methods return events for the caller to log. Private
 * helpers keep field sets uniform: addMediaFields for reshares, waterfall for message send steps
 * and seen for mutation steps. Several public methods only forward to another method with the same
 * arguments.
 */
package com.bririnix.direct.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.analytics.AnalyticsThreadType;
import com.bririnix.direct.analytics.DirectSurface;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.model.direct.DirectShareTarget;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics of direct messaging: events for the inbox, threads, recipient pickers, sends and
 * seen states, plus the toasts that tell of a failed request.
 */
public final class DirectAnalytics {

    /**
     * Both reshare events go through here, so they carry identical fields. media_id and is_private
     * are always added; hashtag_id and hashtag_name only when the item has a hashtag;
     * inventory_source only when it is non-empty; session_id only when a tracker is given.
     * is_private is true only for PrivacyStatusPrivate, so any other status logs false.
     * feedItem.getUser() is dereferenced, so it must not return null.
     */
    private static AnalyticsEvent addMediaFields(AnalyticsEvent analyticsEvent, FeedItem feedItem, AnalyticsTracker analyticsTracker) {
        AnalyticsEvent analyticsEvent2 = analyticsEvent.addField("media_id", feedItem.mediaId).addBoolean("is_private", feedItem.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPrivate);
        if (feedItem.hashtag != null) {
            analyticsEvent2.addField("hashtag_id", feedItem.hashtag.id);
            analyticsEvent2.addField("hashtag_name", feedItem.hashtag.name);
        }
        if (!TextUtils.isEmpty(feedItem.inventorySource)) {
            analyticsEvent2.addField("inventory_source", feedItem.inventorySource);
        }
        if (analyticsTracker != null) {
            analyticsEvent2.addField("session_id", analyticsTracker.getSessionId());
        }
        return analyticsEvent2;
    }

    /**
     * Always logs the tap event. When the sampling experiment is on, a second event with the same
     * fields is logged under a separate name, so one tap yields two events.
     */
    public static void logReshareTap(AnalyticsSession session, FeedItem item, AnalyticsTracker tracker) {
        AnalyticsEvent event = addMediaFields(AnalyticsEvent.create("direct_reshare_button_tap", session), item, tracker);
        ForwardingAnalyticsLogger.getInstance().log(event);
        if (AccessExperiments.directReshareButtonTapSampledEnabled.getValue().booleanValue()) {
            event = addMediaFields(AnalyticsEvent.create("direct_reshare_button_tap_sampling_test", session), item, tracker);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }

    /**
     * Logs one event per target, so three targets give three events and an empty list gives none.
     * a_pk is added only for a single-recipient target, so group shares carry just the media pk.
     */
    public static void logDirectShare(String mediaId, List<DirectVisualMessageTarget> targets, AnalyticsSession analyticsSession) {
        for (DirectVisualMessageTarget target : targets) {
            AnalyticsEvent event = AnalyticsEvent.create("direct_share_media", analyticsSession).addField("pk", mediaId);
            if (target.recipients.size() == 1) {
                event.addField("a_pk", target.recipients.get(0).id);
            }
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }

    /** Arguments of a share sheet opened on a thread, with the time its navigation started. */
    public static Bundle createInboxArguments(String threadId, long navStartTime) {
        Bundle bundle = new Bundle();
        bundle.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID", threadId);
        // Both argument builders store the click time under the same key, so the screen reads it
        // the same way whichever builder made its Bundle.
        bundle.putLong("DirectFragment.CLICK_TIME", navStartTime);
        return bundle;
    }

    /** Arguments that carry where the screen was entered from and when, for its load time. */
    public static Bundle createArguments(String entryPoint, long clickTime) {
        Bundle bundle = new Bundle();
        bundle.putString("DirectFragment.ENTRY_POINT", entryPoint);
        bundle.putLong("DirectFragment.CLICK_TIME", clickTime);
        return bundle;
    }

    /** Adds the recipients' ids as recipient_ids. */
    public static AnalyticsEvent addRecipients(AnalyticsEvent event, List<PendingRecipient> recipients) {
        // A null list still yields an empty recipient_ids field rather than no field; order and
        // duplicates are kept as given.
        List<String> ids = new ArrayList<>();
        if (recipients != null) {
            for (PendingRecipient recipient : recipients) {
                ids.add(recipient.id);
            }
        }
        return event.addStringList("recipient_ids", ids);
    }

    /** Adds each target's thread id and recipients. */
    public static AnalyticsEvent addTargets(AnalyticsEvent event, List<DirectShareTarget> targets) {
        List<String> threadIds = new ArrayList<>();
        List<String> recipientIds = new ArrayList<>();
        // Targets without a thread id add only recipients, so the two lists need not line up. For
        // example, a new chat with two recipients plus an existing thread with one recipient gives
        // one thread id and three recipient ids.
        for (DirectShareTarget target : targets) {
            if (target.getThreadId() != null) {
                threadIds.add(target.getThreadId());
            }
            for (PendingRecipient recipient : target.recipients) {
                recipientIds.add(recipient.id);
            }
        }
        return event.addStringList("thread_ids", threadIds).addStringList("recipient_ids", recipientIds);
    }

    /**
     * is_composing records inlineMode, while the String overload below records thread_id instead;
     * the static type of the third argument picks between them.
     */
    public static AnalyticsEvent createEvent(AnalyticsSession session, String eventName, boolean inlineMode) {
        return AnalyticsEvent.create(eventName, session).addBoolean("is_composing", inlineMode);
    }

    /** An event of the thread composer, with the thread it writes in. */
    public static AnalyticsEvent createEvent(AnalyticsSession session, String eventName, String threadId) {
        return AnalyticsEvent.create(eventName, session).addString("thread_id", threadId);
    }

    public static AnalyticsEvent createThreadEvent(Object module, String eventName, String threadId, ArrayList<PendingRecipient> recipients) {
        // The module is passed as a plain Object to AnalyticsEvent.create; a null recipients list
        // still gives an empty recipient_ids field.
        return addRecipients(AnalyticsEvent.create(eventName, module).addString("thread_id", threadId), recipients);
    }

    public static AnalyticsEvent createMediaSaveEvent(Object module, DirectMessage message) {
        // A message without a threadKey logs a null thread_id instead of throwing; message_type
        // comes from getMessageType.
        return AnalyticsEvent.create("direct_thread_save_media", module)
                .addString("thread_id", message.threadKey == null ? null : message.threadKey.threadId)
                .addString("item_id", message.itemId)
                .addString("message_type", getMessageType(message));
    }

    /** The analytics name of a message's kind: its item type, or photo/video for visual media. */
    public static String getMessageType(DirectMessage message) {
        // A missing item type logs "unknown" rather than dereferencing null.
        if (message.itemType == null) {
            return "unknown";
        }
        switch (message.itemType) {
            case MEDIA:
            case EXPIRING_MEDIA:
                // A MEDIA or EXPIRING_MEDIA item whose getContentType returns null falls back to
                // its type name, as every other kind does.
                String contentType = message.getContentType();
                return contentType != null ? contentType : message.itemType.typeName;
            default:
                return message.itemType.typeName;
        }
    }

    /** The key a send is logged under: the client context, which stays the same over retries. */
    public static String getSendKey(DirectMessage message) {
        return message.clientContext;
    }

    /**
     * Logged through AnalyticsLogger, unlike the reshare and share events above, which use
     * ForwardingAnalyticsLogger; logShareTargetEvent below forwards here unchanged.
     */
    public static void logTargetEvent(DirectShareTarget target, String eventName, Object module) {
        AnalyticsLogger.getInstance().log(addRecipients(AnalyticsEvent.create(eventName, module)
                .addString("thread_id", target.getThreadId()), target.recipients));
    }

    public static void logShareTargetEvent(DirectShareTarget target, String eventName, Object module) {
        logTargetEvent(target, eventName, module);
    }

    public static void logSelection(Object module, String eventName, int position, String section, List<PendingRecipient> recipients, String source, String entryPoint) {
        AnalyticsEvent event = AnalyticsEvent.create(eventName, module).addInt("position", position)
                .addString("section", section).addString("source", source).addString("entry_point", entryPoint);
        // With null recipients the event goes out with no recipient_ids field at all, whereas
        // calling addRecipients directly would add an empty one.
        AnalyticsLogger.getInstance().log(recipients == null ? event : addRecipients(event, recipients));
    }

    public static void logRecipientEvent(AnalyticsSession session, String eventName, int position, String section, List<PendingRecipient> recipients, String source, String entryPoint) {
        // The session is passed in the module position; nothing else differs from logSelection.
        logSelection(session, eventName, position, section, recipients, source, entryPoint);
    }

    public static void logSearchQuery(Object module, String query) {
        // This and the next two search events share the search_string field and differ only in
        // event name.
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_compose_search", module).addString("search_string", query));
    }

    public static void logSearchSubmitted(Object module, String query) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_compose_search_submit", module).addString("search_string", query));
    }

    public static void logSearchSessionEnd(Object module, String query) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_compose_search_session_end", module).addString("search_string", query));
    }

    public static void logAction(Object module, String action, String threadId) {
        // logThreadAction below logs the same two fields under a different event name.
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_inbox_action", module).addString("action", action).addString("thread_id", threadId));
    }

    public static void logThreadAction(Object module, String action, String threadId) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_inbox_thread_action", module).addString("action", action).addString("thread_id", threadId));
    }

    public static void logThreadClick(Object module, int position, String threadId, List<PendingRecipient> recipients, boolean fromSearch, Boolean pending, String filter, String sessionId) {
        AnalyticsEvent event = AnalyticsEvent.create("direct_inbox_tap_thread", module).addInt("position", position)
                .addString("thread_id", threadId).addBoolean("from_search", fromSearch)
                .addString("filter", filter).addString("session_id", sessionId);
        // pending is a Boolean so that null omits is_pending instead of logging false.
        if (pending != null) {
            event.addBoolean("is_pending", pending.booleanValue());
        }
        AnalyticsLogger.getInstance().log(addRecipients(event, recipients));
    }

    public static void logRevealTap(AnalyticsSession session, String state) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_thread_reveal_media", session).addString("state", state));
    }

    public static void logVisualMessageAction(AnalyticsSession session, String viewerId, String senderId, String mediaType, String mediaId, String action) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_visual_message_action", session)
                .addString("viewer_id", viewerId).addString("sender_id", senderId).addString("media_type", mediaType)
                .addString("media_id", mediaId).addString("action", action));
    }

    public static void logFetch(long duration, AnalyticsThreadType threadType, boolean isFetchThread, String threadId, String result) {
        // No module is given; threadType must be non-null because its analyticsName is read.
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_fetch", null).addString("type", threadType.analyticsName)
                .addBoolean("is_fetch_thread", isFetchThread).addString("thread_id", threadId).addString("result", result)
                .addLong("duration", duration));
    }

    public static void logInboxLoadTime(String entryPoint, long duration, DirectSurface surface, String threadId) {
        // surface must be non-null because its analyticsName is read.
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_load_time", null).addString("entry_point", entryPoint)
                .addLong("duration", duration).addString("surface", surface.analyticsName).addString("thread_id", threadId));
    }

    /** Logs a request that failed, with the error's status when the server answered. */
    public static void logRequestFailure(Context context, String eventName, String module, ApiError<?> error) {
        // The event name gets a _failure suffix, so "direct_send" logs "direct_send_failure".
        // has_response is false when either the error or its response is null. obtainForModuleName
        // takes the module as a String rather than an object.
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtainForModuleName(eventName + "_failure", module)
                .addBoolean("has_response", error != null && error.response != null));
    }

    public static void logRequestError(Context context, String eventName, String module, ApiError<?> error) {
        logRequestFailure(context, eventName, module, error);
    }

    /** Tells of a failed request: a network error when the server gave no answer. */
    public static void showRequestError(Context context, boolean hasResponse) {
        // For example, hasResponse false shows R.string.direct_no_internet_error.
        Toast.makeText(context, hasResponse ? R.string.request_error : R.string.direct_no_internet_error, Toast.LENGTH_SHORT).show();
    }

    public static void notifyRequestError(Context context, boolean hasResponse) {
        // This method and the next two forward to showRequestError and log nothing.
        showRequestError(context, hasResponse);
    }

    public static void reportRequestFailure(Context context, boolean hasResponse) {
        showRequestError(context, hasResponse);
    }

    public static void logInboxFetchFailure(Context context, boolean hasResponse) {
        showRequestError(context, hasResponse);
    }

    /** A failed inbox fetch is shown only when no cached inbox stands in for it. */
    public static void logInboxFetchFailed(Context context, boolean notCached) {
        // Uses the refresh-feed text, not the request error texts of showRequestError.
        if (notCached) {
            Toast.makeText(context, R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showFetchError(Context context, boolean networkFailure) {
        // The flag is inverted here: networkFailure true means there was no response, so the
        // no-internet text is shown.
        showRequestError(context, !networkFailure);
    }

    /** Adds the fields of a message waterfall event: how it was sent, what and which, and the step. */
    public static AnalyticsEvent addWaterfallFields(AnalyticsEvent event, TransportType transport, String messageType, String clientContext, String action) {
        // transport is logged by its enum constant name and must be non-null; decorateEvent below
        // forwards here.
        return event.addString("transport", transport.name()).addString("message_type", messageType)
                .addString("client_context", clientContext).addString("action", action);
    }

    public static AnalyticsEvent decorateEvent(AnalyticsEvent event, TransportType transport, String messageType, String clientContext, String action) {
        return addWaterfallFields(event, transport, messageType, clientContext, action);
    }

    private static AnalyticsEvent waterfall(TransportType transport, String messageType, String clientContext, String action) {
        // Every send step shares this event name and is told apart by the action field; no module
        // is given.
        return addWaterfallFields(AnalyticsEvent.create("direct_message_waterfall", null), transport, messageType, clientContext, action);
    }

    public static void logSendStart(TransportType transport, String messageType, String clientContext, boolean retrying, boolean forwarded, String sourceId) {
        // action is retry_attempt for a retry and send_attempt otherwise.
        AnalyticsLogger.getInstance().log(waterfall(transport, messageType, clientContext, retrying ? "retry_attempt" : "send_attempt")
                .addBoolean("forwarded", forwarded).addString("source_id", sourceId));
    }

    public static void logSendResult(TransportType transport, String messageType, String clientContext, long duration, boolean canRetry, SendError error) {
        // Only failures are logged here: send_attempt_failed when canRetry is true, send_failed
        // when it is false. error_type, the SendError's toString, is added only for a non-null
        // error.
        AnalyticsEvent event = waterfall(transport, messageType, clientContext, canRetry ? "send_attempt_failed" : "send_failed")
                .addLong("total_duration", duration);
        if (error != null) {
            event.addString("error_type", error.toString());
        }
        AnalyticsLogger.getInstance().log(event);
    }

    public static void logSendElapsed(TransportType transport, String messageType, String clientContext, long duration) {
        // The success step, with action sent and the total duration.
        AnalyticsLogger.getInstance().log(waterfall(transport, messageType, clientContext, "sent").addLong("total_duration", duration));
    }

    public static void logMediaSend(TransportType transport, String mediaType, String threadId, long duration, boolean canRetry, SendError error) {
        // The thread id is passed in the clientContext position, so it is logged as
        // client_context, and mediaType is logged as message_type.
        logSendResult(transport, mediaType, threadId, duration, canRetry, error);
    }

    public static void logMediaSent(TransportType transport, String mediaType, String threadId, long duration) {
        logSendElapsed(transport, mediaType, threadId, duration);
    }

    public static void logStart(TransportType transport, String threadId, String itemId, String sendType, boolean retry) {
        // logStart and logSeenEvent both log action attempt but add different flags: is_retry
        // versus view_only.
        AnalyticsLogger.getInstance().log(seen(transport, threadId, itemId, sendType, "attempt").addBoolean("is_retry", retry));
    }

    public static void logSeenEvent(TransportType transport, String threadId, String itemId, String sendType, boolean viewOnly) {
        AnalyticsLogger.getInstance().log(seen(transport, threadId, itemId, sendType, "attempt").addBoolean("view_only", viewOnly));
    }

    public static void logSuccess(TransportType transport, String threadId, String itemId, String sendType) {
        AnalyticsLogger.getInstance().log(seen(transport, threadId, itemId, sendType, "success"));
    }

    public static void logFailure(TransportType transport, String threadId, String itemId, String sendType, boolean retry) {
        // The failure step logs its retry flag as will_retry, not as is_retry as logStart does.
        AnalyticsLogger.getInstance().log(seen(transport, threadId, itemId, sendType, "failure").addBoolean("will_retry", retry));
    }

    public static AnalyticsEvent createFailureEvent(TransportType transport, String threadId, String itemId, String sendType, String reason) {
        // Unlike the log methods, this returns the event without logging it; the caller must log
        // it.
        return seen(transport, threadId, itemId, sendType, "failure").addString("reason", reason);
    }

    private static AnalyticsEvent seen(TransportType transport, String threadId, String itemId, String sendType, String action) {
        // Every mutation step shares this event name and these fields, differing only by action:
        // attempt, success or failure.
        return AnalyticsEvent.create("direct_mutation_waterfall", null).addString("transport", transport.name())
                .addString("thread_id", threadId).addString("item_id", itemId).addString("send_type", sendType)
                .addString("action", action);
    }
}
