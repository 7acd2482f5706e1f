/*
 * Handles realtime operations on the /direct_v2 protocol for one user session, dispatching on
 * operation type and then on path. Thread item adds and replaces, notify operations and, with the
 * experiment off, activity indicators go through routeThreadOperation. That method takes the
 * thread id from the path and fetches the thread before a per-operation listener runs. Removals,
 * seen markers and, with the experiment on, activity status are applied straight to the thread
 * store or event bus from the path and value. Inbox thread updates are parsed and refreshed on a
 * background executor, and paths that match no branch are ignored.
 */
package com.bririnix.direct.notifications;

import com.bririnix.direct.inbox.ActivityStatusEvent;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.InboxRefreshRunnable;
import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.model.ActivityStatusParser;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.model.ItemCursorJson;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.ThreadParser;
import com.bririnix.realtimeclient.EventRouter;
import com.bririnix.realtimeclient.MainRealtimeEventHandler$Delegate;
import com.bririnix.realtimeclient.RealtimeOperation;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.Map;

public class DirectRealtimeEventHandler implements MainRealtimeEventHandler$Delegate {
    public static final Class<?> logTag = DirectRealtimeEventHandler.class;
    public final UserSession session;

    public DirectRealtimeEventHandler(UserSession session) {
        this.session = session;
    }

    @Override
    public String getProtocol() {
        // Protocol prefix this delegate serves; every path acted on below begins with /direct_v2.
        return "/direct_v2";
    }

    @Override
    public int getSkywalkerMessageType() {
        return 1;
    }

    /**
     * Matches the operation path against a template whose :name segments become map keys, for
     * example /direct_v2/threads/123/items/456 gives a thread id of 123. A path that does not
     * match, or has no thread id, sends the listener onError; otherwise the thread is fetched and
     * the listener is called once it loads.
     */
    private static void routeThreadOperation(RealtimeOperation op, String path, UserSession session, ThreadFetchListener listener) {
        Map<String, String> match = EventRouter.match(path, op.path);
        if (match == null) {
            listener.onError();
            return;
        }
        String threadId = match.get("direct_v2_thread_id");
        if (threadId == null) {
            listener.onError();
        } else {
            ThreadLoader.fetchThread(session, threadId, false, listener);
        }
    }

    @Override
    public void handleRealtimeOperation(RealtimeOperation op) {
        Map<String, String> match;
        String threadId;
        DLog.d(DLogTag.DIRECT_REAL_TIME, "op=%s", op.op);
        switch (op.op) {
            case add:
                // Adds under /direct_v2/threads are items or activity indicators; inbox thread
                // adds refresh the inbox, and visual thread or any other adds are ignored.
                if (!op.path.startsWith("/direct_v2/threads")) {
                    if (op.path.startsWith("/direct_v2/inbox/threads")) {
                        handleInboxThread(op);
                        return;
                    } else if (op.path.startsWith("/direct_v2/visual_threads")) {
                        return;
                    } else {
                        return;
                    }
                } else if (op.path.contains("activity_indicator_id")) {
                    com.facebook.c.a.a.b(logTag, "indicate_activity: in addOrReplaceDirectActivityIndicator");
                    // With the flag on, the activity status is parsed directly instead of loading the thread
                    if (AccessExperiments.irisDirectOverIrisEnabled.getValue().booleanValue()) {
                        match = EventRouter.match("/direct_v2/threads/:direct_v2_thread_id/activity_indicator_id/:direct_v2_activity_indicator_id", op.path);
                        // A path that does not fit the indicator template, or lacks a thread id,
                        // is dropped without any error callback.
                        if (match == null) {
                            return;
                        }
                        threadId = match.get("direct_v2_thread_id");
                        if (threadId == null) {
                            return;
                        }
                        handleActivityStatus(new DirectThreadKey(threadId), op.value);
                        return;
                    }
                    // With the flag off, the thread is fetched first and ThreadOperationCallback
                    // handles the operation once it loads.
                    routeThreadOperation(op, "/direct_v2/threads/:direct_v2_thread_id/activity_indicator_id/:direct_v2_activity_indicator_id", this.session, new ThreadOperationCallback(this, op));
                    return;
                } else {
                    handleThreadItem(op);
                    return;
                }
            case remove:
                // Only item removal paths are acted on, and only for a thread already in the
                // store; an unknown thread removes nothing.
                if (op.path.startsWith("/direct_v2")) {
                    match = EventRouter.match("/direct_v2/threads/:direct_v2_thread_id/items/:direct_v2_item_id", op.path);
                    if (match == null) {
                        return;
                    }
                    threadId = match.get("direct_v2_thread_id");
                    if (threadId == null) {
                        return;
                    }
                    DirectThread thread = DirectThreadStore.getInstance(this.session).getThreadById(threadId);
                    if (thread == null) {
                        return;
                    }
                    String itemId = op.value;
                    if (itemId != null) {
                        // The item id arrives as a quoted JSON string; strip the quotes
                        StringBuilder sb = new StringBuilder(itemId);
                        // Each quote is stripped only when present, so a quoted "abc" becomes abc
                        // and an unquoted id stays unchanged.
                        if (sb.charAt(0) == '\"') {
                            sb.deleteCharAt(0);
                        }
                        if (sb.charAt(sb.length() - 1) == '\"') {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        itemId = sb.toString();
                        DirectThreadStore.getInstance(this.session).removeMessage(thread.getKey(), itemId, null);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case replace:
                if (op.path.startsWith("/direct_v2/threads")) {
                    // A has_seen path carries a read marker for one participant; every other
                    // replace under /direct_v2/threads is treated as an item update.
                    if (op.path.endsWith("has_seen")) {
                        match = EventRouter.match("/direct_v2/threads/:direct_v2_thread_id/participants/:direct_v2_user_id/has_seen", op.path);
                        if (match == null) {
                            return;
                        }
                        threadId = match.get("direct_v2_thread_id");
                        String userId = match.get("direct_v2_user_id");
                        if (threadId == null || userId == null) {
                            return;
                        }
                        ItemCursor marker = null;
                        try {
                            com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(op.value);
                            parser.nextToken();
                            marker = ItemCursorJson.parseFromJson(parser);
                        } catch (IOException e) {
                            com.facebook.c.a.a.b(logTag, "invalid marker format from realtime value:", e);
                        }
                        // The marker is applied only if it parsed and the thread is already
                        // stored; a parse failure is logged and the update is dropped.
                        if (marker != null) {
                            DirectThread directThread = DirectThreadStore.getInstance(this.session).getThreadById(threadId);
                            if (directThread != null) {
                                DirectThreadStore.getInstance(this.session).markSeenMessages(directThread, userId, marker);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    handleThreadItem(op);
                    return;
                } else if ((op.path.startsWith("/direct_v2/inbox") || op.path.startsWith("/direct_v2/visual_inbox")) && op.path.endsWith("unseen_count")) {
                    return;
                } else if (op.path.startsWith("/direct_v2/inbox/threads")) {
                    handleInboxThread(op);
                    return;
                } else if (op.path.startsWith("/direct_v2/visual_action_badge")) {
                    return;
                } else {
                    if (op.path.startsWith("/direct_v2/visual_thread")) {
                        return;
                    }
                    return;
                }
            case notify:
                // Notify operations on thread items fetch the thread and leave the notification to
                // DirectNotifyOperationHandler; notify on any other path is ignored.
                if (op.path.startsWith("/direct_v2/threads")) {
                    routeThreadOperation(op, "/direct_v2/threads/:direct_v2_thread_id/items/:direct_v2_item_id", this.session, new DirectNotifyOperationHandler(this, op));
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void handleInboxThread(RealtimeOperation op) {
        // Only paths matching the inbox thread template are handled; the parsed event is given to
        // an InboxRefreshRunnable on a background executor, so the refresh does not run on the
        // calling thread.
        if (EventRouter.match("/direct_v2/inbox/threads/:direct_v2_thread_id", op.path) != null) {
            ThreadActivityEvent event = null;
            try {
                com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(op.value);
                parser.nextToken();
                event = ThreadParser.parseFromJson(parser);
            } catch (IOException e) {
                com.facebook.c.a.a.b(logTag, "invalid message format from realtime value:", e);
            }
            // A value that fails to parse has already been logged and triggers no refresh.
            if (event != null) {
                BackgroundExecutors.getInstance().execute(com.facebook.tools.dextr.runtime.a.d.a(new InboxRefreshRunnable(this.session, event), -921121023));
            }
        }
    }

    /**
     * Static, needing only a thread key and the raw JSON: the parsed activity status is posted on
     * the event bus with the key, and a parse failure is only logged.
     */
    public static void handleActivityStatus(DirectThreadKey threadKey, String json) {
        try {
            com.fasterxml.jackson.core.JsonParser indicateActivityRealtimeEventParser = JsonFactories.factory.createParser(json);
            indicateActivityRealtimeEventParser.nextToken();
            EventBus.instance.post(new ActivityStatusEvent(threadKey, ActivityStatusParser.parseFromJson(indicateActivityRealtimeEventParser)));
        } catch (IOException e) {
            com.facebook.c.a.a.b(logTag, "invalid activityStatus format from realtime value:", e);
        }
    }

    /**
     * Shared by add and replace item operations; each call creates a new
     * DirectMessageOperationHandler bound to this operation.
     */
    private void handleThreadItem(RealtimeOperation op) {
        routeThreadOperation(op, "/direct_v2/threads/:direct_v2_thread_id/items/:direct_v2_item_id", this.session, new DirectMessageOperationHandler(this, op));
    }
}
