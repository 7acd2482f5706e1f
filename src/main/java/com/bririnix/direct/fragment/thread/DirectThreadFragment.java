package com.bririnix.direct.fragment.thread;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bririnix.direct.api.DirectThreadApi;
import com.bririnix.direct.fragment.tracking.FetchThreadEvent;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ItemAddedEvent;
import com.bririnix.direct.inbox.MessageRemovedEvent;
import com.bririnix.direct.inbox.ThreadDeletedEvent;
import com.bririnix.direct.inbox.ThreadLabelChangedEvent;
import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.messagerow.ItemKey;
import com.bririnix.direct.messagerow.ListItem;
import com.bririnix.direct.messagerow.ThreadAdapter;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.feed.ui.text.HashtagClickEvent;
import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.video.videocall.controller.CallEndListener;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.dalnera.util.ListViewUtil;
import com.dalnera.util.startup.tracking.StartupTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The messages of one thread: it fetches the thread page by page, keeps the adapter's rows in step
 * with the store's thread events, and defers events while a row animation runs.
 */
public abstract class DirectThreadFragment extends DirectFragment {
    public static final String ARGUMENT_SHOW_PERMISSIONS = "DirectThreadFragment.ARGUMENT_SHOW_PERMISSIONS";

    public UserSession userSession;
    public DirectThreadStore threadManager;
    public ThreadAdapter adapter;
    public String cursor;
    public boolean hasMoreMessages;
    public boolean loading;
    public FetchThreadEvent fetchThreadEvent;
    public long lastFetchTime;
    public Map<String, ItemCursor> lastReadTimestamp;
    public ThreadHeaderController headerController;
    public View headerView;
    /** Shown after a fetch of the thread failed: a tap fetches it again. */
    public View retryView;
    public boolean isScrolling;
    /** Set while the thread id is known but its thread not yet in the store. */
    public boolean awaitingThread;
    public boolean deferringEvents;
    public final List<Event> pendingEvents = new ArrayList<>();
    public ThreadScheduler scheduler;
    public CallEndListener callEndListener;
    public final EventReceiver eventListener = new ThreadUpdateListener(this);
    private final EventReceiver itemAddedListener = new ItemAddedListener(this);
    private final EventReceiver deletedListener = new BackStackPopListener(this);
    private final EventReceiver labelListener = new ThreadRemovedListener(this);
    private final EventReceiver mentionListener = new MentionClickListener(this);
    private final EventReceiver hashtagListener = new HashtagClickListener(this);
    /** Takes the row of a message that left the thread (unsent, expired) off the screen. */
    private final EventReceiver<MessageRemovedEvent> removedListener = new EventReceiver<MessageRemovedEvent>() {
        @Override
        public void onEvent(MessageRemovedEvent event) {
            if (thread != null && thread.getThreadKey().equals(event.threadKey)) {
                DirectMessage removed = new DirectMessage();
                removed.itemId = event.itemId;
                updateItems(getItemKey(DirectThreadFragment.this), null, Collections.singletonList(removed), null);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = this.session;
        this.threadManager = DirectThreadStore.getInstance(this.userSession);
        this.scheduler = new ThreadScheduler(this);
        this.fetchThreadEvent = new FetchThreadEvent(StartupTracker.getInstance(), this.threadId);
        if (this.threadId != null) {
            DirectThread stored = this.threadManager.getThread(this.threadId);
            if (stored != null) {
                this.thread = stored;
            } else {
                this.awaitingThread = true;
            }
        } else if (getArguments() != null && getArguments().getStringArrayList(ARGUMENT_RECIPIENTS) != null) {
            // A new message to the picked people: their thread, else a draft that the first send makes on the server (canonical, so that the server's thread takes its place).
            List<PendingRecipient> recipients = new ArrayList<>();
            for (String pk : getArguments().getStringArrayList(ARGUMENT_RECIPIENTS)) {
                User user = UserStore.getInstance(this.userSession).get(pk);
                PendingRecipient recipient = user != null ? new PendingRecipient(user) : new PendingRecipient();
                recipient.id = pk;
                recipients.add(recipient);
            }
            DirectThread stored = this.threadManager.getThreadByRecipients(recipients);
            this.thread = stored != null ? stored : this.threadManager.createDraftThread(null, recipients, null, true);
            this.threadId = this.thread.getThreadId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.instance.register(ThreadUpdatedEvent.class, this.eventListener)
                .register(ItemAddedEvent.class, this.itemAddedListener)
                .register(MessageRemovedEvent.class, this.removedListener)
                .register(ThreadDeletedEvent.class, this.deletedListener)
                .register(ThreadLabelChangedEvent.class, this.labelListener)
                .register(MentionClickEvent.class, this.mentionListener)
                .register(HashtagClickEvent.class, this.hashtagListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.instance.unregister(ThreadUpdatedEvent.class, this.eventListener)
                .unregister(ItemAddedEvent.class, this.itemAddedListener)
                .unregister(MessageRemovedEvent.class, this.removedListener)
                .unregister(ThreadDeletedEvent.class, this.deletedListener)
                .unregister(ThreadLabelChangedEvent.class, this.labelListener)
                .unregister(MentionClickEvent.class, this.mentionListener)
                .unregister(HashtagClickEvent.class, this.hashtagListener);
    }

    /** Fetches the newest page (cursor null) or the page older than cursor. */
    public void fetchThread(String pageCursor, boolean markRead) {
        if (this.threadId == null || this.loading) {
            return;
        }
        this.lastFetchTime = System.currentTimeMillis();
        ApiRequest request = DirectThreadApi.createFetchThreadRequest(this.userSession, this.threadId, pageCursor, pageCursor == null ? null : "older", null, null, null);
        request.callback = new FetchThreadRequest(this, pageCursor, markRead, SystemClock.elapsedRealtime());
        schedule(request);
    }

    /** Whether the thread is a message request not yet approved. */
    public static boolean isPendingRequest(DirectThreadFragment fragment) {
        return fragment.getArguments() != null && fragment.getArguments().getBoolean(ARGUMENT_SHOW_PERMISSIONS, false);
    }

    /** Whether a fetched thread goes into the pending (request) list of the store. */
    public static boolean getThreadContext(DirectThreadFragment fragment) {
        return isPendingRequest(fragment);
    }

    /** The key every row of this thread carries: its id, and whether it is pending. */
    public static ItemKey getItemKey(DirectThreadFragment fragment) {
        return new ItemKey(fragment.threadId, false, isPendingRequest(fragment));
    }

    public static void setLoading(DirectThreadFragment fragment, boolean loading, String cursor, boolean hasMore, boolean failed) {
        fragment.loading = loading;
        fragment.cursor = cursor;
        fragment.hasMoreMessages = hasMore;
        if (fragment.getView() != null) {
            ListViewUtil.setLoading(loading && !fragment.adapter.hasItems(), fragment.getView());
            if (fragment.retryView != null) {
                fragment.retryView.setVisibility(failed ? View.VISIBLE : View.GONE);
            }
            if (!loading && !failed) {
                // The load-more row shows the ended load, and a row in view loads the next page.
                fragment.adapter.notifyItemChanged(fragment.adapter.indexOfRow(fragment.adapter.loadMoreItem));
            }
        }
    }

    /** A thread that got its server id (a draft that was sent) keeps the new id; a draft has none yet. */
    public static void updateThreadId(DirectThreadFragment fragment, String threadId) {
        if (threadId != null && !threadId.equals(fragment.threadId)) {
            fragment.threadId = threadId;
            if (fragment.getArguments() != null) {
                fragment.getArguments().putString(ARGUMENT_THREAD_ID, threadId);
            }
        }
    }

    /** Shows a thread: its rows are rebuilt from the store's messages. */
    public static void setThread(DirectThreadFragment fragment, DirectThread thread) {
        fragment.thread = thread;
        fragment.threadInfo = thread;
        fragment.awaitingThread = false;
        updateThreadId(fragment, thread.getThreadId());
        if (fragment.headerController != null) {
            fragment.headerController.bind(thread);
        }
        if (fragment.adapter == null) {
            return;
        }
        ItemKey key = getItemKey(fragment);
        List<DirectMessage> messages = fragment.threadManager.getMessages(thread.getThreadKey());
        if (messages != null) {
            fragment.updateItems(key, fragment.buildItems(key, messages, false), null, null);
        }
        fragment.onThreadChanged();
    }

    /** Adds rows for new messages and refreshes the rows of changed ones. */
    public static void addItems(DirectThreadFragment fragment, ItemKey key, List<DirectMessage> newMessages, List<DirectMessage> changedMessages, List<DirectMessage> removed) {
        fragment.updateItems(key, fragment.buildItems(key, newMessages, false), removed, fragment.buildItems(key, changedMessages, false));
    }

    public static void appendItems(DirectThreadFragment fragment, ItemKey key, List<ThreadMessageItem> newItems, List<DirectMessage> removed, List<ThreadMessageItem> changedItems) {
        fragment.updateItems(key, newItems, removed, changedItems);
    }

    /** One row per message; offUiThread is set when called from the row-building executor. */
    public List<ThreadMessageItem> buildItems(ItemKey key, List<DirectMessage> messages, boolean offUiThread) {
        List<ThreadMessageItem> items = new ArrayList<>();
        if (messages != null) {
            for (DirectMessage message : messages) {
                items.add(ThreadMessageItem.create(this.userSession, key, message));
            }
        }
        return items;
    }

    /** Applies built rows: new ones are added, changed ones replace theirs, removed ones leave. */
    public void updateItems(ItemKey key, List<ThreadMessageItem> newItems, List<DirectMessage> removedMessages, List<ThreadMessageItem> changedItems) {
        ThreadAdapter threadAdapter = this.adapter;
        threadAdapter.rows.beginUpdates();
        if (removedMessages != null) {
            for (DirectMessage message : removedMessages) {
                ThreadMessageItem row = threadAdapter.getItemByKey(message.itemId != null ? message.itemId : message.clientContext);
                if (row != null) {
                    threadAdapter.rows.remove(row);
                    threadAdapter.itemsByItemId.remove(message.itemId);
                    threadAdapter.itemsByClientId.remove(message.clientContext);
                }
            }
        }
        addRows(threadAdapter, newItems);
        addRows(threadAdapter, changedItems);
        threadAdapter.rows.endUpdates();
        onItemsChanged();
    }

    private static void addRows(ThreadAdapter threadAdapter, List<ThreadMessageItem> items) {
        if (items == null) {
            return;
        }
        for (ThreadMessageItem item : items) {
            ThreadMessageItem old = threadAdapter.getItemByKey(item.message.itemId != null ? item.message.itemId : item.message.clientContext);
            if (old != null) {
                threadAdapter.rows.remove(old);
            }
            threadAdapter.rows.addItem((ListItem) item);
            threadAdapter.indexItem(item);
        }
    }

    /** Called after the rows changed (scrolls to the newest message). */
    protected abstract void onItemsChanged();

    /** Called after setThread showed a new thread (header, menu). */
    protected abstract void onThreadChanged();

    /** Answers a message with the camera; the reply names the message. */
    public static void replyToMessage(DirectFragment fragment, DirectMessage message, String moduleName, RectF bounds) {
        fragment.openReplyCamera(bounds, message, moduleName, false, false);
    }

    /** Opens a link of a message: the server gives its address, which InboxLinkRequestCallback opens in the in-app browser. */
    public static void openUrl(DirectThreadFragment fragment, String url, String source, String senderId) {
        ApiRequest request = DirectThreadApi.createLinkRequest(fragment.userSession, fragment.threadId, url, senderId);
        request.callback = new InboxLinkRequestCallback((ThreadFragment) fragment, fragment.userSession);
        fragment.schedule(request);
    }
}
