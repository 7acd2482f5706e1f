package com.bririnix.direct.inbox;

import com.bririnix.direct.api.DirectThreadApi;
import com.bririnix.direct.fragment.visual.VisualMessageFragment;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.DirectThreadItem;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.ThreadResponse;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.image.request.ImageManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

/**
 * Loads the visual (expiring) messages of threads, one per session: a page of a thread's visual
 * messages (at a cursor, or the next older page) goes into the thread store, and the viewer's next
 * items are fetched ahead so they show at once.
 */
public final class ExpiringMediaLoader {
    /** How many items after the current one the viewer fetches ahead. */
    static final int PREFETCH_COUNT = 2;

    final UserSession session;

    private ExpiringMediaLoader(UserSession session) {
        this.session = session;
    }

    public static synchronized ExpiringMediaLoader getInstance(UserSession session) {
        ExpiringMediaLoader loader = (ExpiringMediaLoader) session.components.get(ExpiringMediaLoader.class);
        if (loader == null) {
            loader = new ExpiringMediaLoader(session);
            session.components.put(ExpiringMediaLoader.class, loader);
        }
        return loader;
    }

    /** Loads the thread's visual messages from cursor (null: the newest); the listener may be null. */
    public final void load(DirectThread thread, ThreadFetchListener listener, String cursor) {
        fetch(thread, cursor, null, listener);
    }

    /** Loads the page of visual messages older than those the thread holds, at most limit. */
    public final void loadOlderMessages(DirectThread thread, ThreadFetchListener listener, Integer limit) {
        fetch(thread, thread.visualMessagesNextCursor, limit, listener);
    }

    private void fetch(DirectThread thread, String cursor, Integer limit, ThreadFetchListener listener) {
        ApiRequest request = DirectThreadApi.createFetchThreadRequest(this.session, thread.getThreadId(), null, null, limit, null, cursor);
        request.callback = new PageCallback(this.session, thread, cursor, listener);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }

    /** Fetches the photos (or video covers) of the items after the viewer's current one. */
    public final void prefetch(VisualMessageFragment.Pager pager) {
        for (int i = pager.index + 1; i < pager.items.size() && i <= pager.index + PREFETCH_COUNT; i++) {
            DirectThreadItem item = pager.getItem(i);
            FeedItem media = item.content.media;
            String url = media.getImageInfo(AppContextHolder.context).url;
            if (url != null) {
                ImageRequest request = ImageManager.instance.load(url);
                request.prefetch = true;
                request.submit();
            }
        }
    }

    /** Puts a fetched page of the thread's visual messages into the store. */
    static final class PageCallback extends ApiCallback {
        final DirectThread thread;
        final String cursor;
        final ThreadFetchListener listener;

        PageCallback(UserSession session, DirectThread thread, String cursor, ThreadFetchListener listener) {
            super(session);
            this.thread = thread;
            this.cursor = cursor;
            this.listener = listener;
        }

        @Override
        protected final void onSuccessInBackground(UserSession session, Object response) {
            ThreadActivityEvent event = ((ThreadResponse) response).thread;
            if (event != null && event.visualMessages != null) {
                DirectThreadStore.getInstance(session).applyThreadPage(this.thread.getThreadKey(), event.visualMessages, this.cursor);
                this.thread.visualMessagesNextCursor = event.visualMessages.nextCursor;
            }
        }

        @Override
        protected final void onSuccess(UserSession session, Object response) {
            if (this.listener != null) {
                this.listener.onThreadLoaded(this.thread);
            }
        }

        @Override
        public final void onFail(ApiError error) {
            if (this.listener != null) {
                this.listener.onError();
            }
        }
    }
}
