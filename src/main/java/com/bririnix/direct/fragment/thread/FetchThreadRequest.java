/*
 * Callback for loading one page of a direct thread from the server. A null cursor marks the first
 * full fetch and any other cursor marks a request for older messages. onStart sets the fragment's
 * loading state and, for a full fetch, logs the start of the fetch event. onSuccessInBackground
 * stores or updates the thread in threadManager and may mark it seen. onSuccess then copies paging
 * state from the response onto the fragment. onFail resets the fetch time and reports the error.
 * onFinish refreshes the action bar while the fragment is resumed.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.send.DirectMessageManager;
import com.bririnix.direct.send.ResultCallback;
import android.os.SystemClock;

import com.bririnix.direct.analytics.AnalyticsThreadType;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.tracking.FetchThreadEvent;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.messagerow.ThreadAdapter;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.shortcuts.DirectShortcutManager;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.ThreadResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.threading.ThreadChecks;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;

final class FetchThreadRequest extends ApiCallback {
   final DirectThreadFragment fragment;
   private final boolean isFetchThread;
   private final boolean markRead;
   private final long startTime;

   public FetchThreadRequest(DirectThreadFragment fragment, String cursor, boolean markRead, long startTime) {
      super(fragment.userSession);
      this.fragment = fragment;
      boolean fetchThread;
      // Only the null-ness of the cursor is kept; the cursor value itself is not stored by this
      // callback.
      if(cursor == null) {
         fetchThread = true;
      } else {
         fetchThread = false;
      }

      this.isFetchThread = fetchThread;
      this.markRead = markRead;
      // startTime is subtracted from SystemClock.elapsedRealtime() when logging, so callers must
      // take it from that same clock.
      this.startTime = startTime;
   }

   @Override
   public final void onStart() {
      String action;
      if(this.isFetchThread) {
         action = "fetchThread";
      } else {
         action = "fetchMore";
      }

      DLog.d(DLogTag.DIRECT_HTTP, "%s, id=%s", action, this.fragment.threadId);
      // Fragment fields are changed right after this line, so onStart must run on the UI thread.
      ThreadChecks.assertOnUiThread();
      // The final flag is false here and in onSuccess, and true only in onFail.
      DirectThreadFragment.setLoading(this.fragment, true, this.fragment.cursor, this.fragment.hasMoreMessages, false);
      if(this.isFetchThread) {
         FetchThreadEvent fetchEvent = this.fragment.fetchThreadEvent;
         // Only the first full fetch is tracked. reportResult in onSuccess or onFail closes the
         // event with true or false.
         fetchEvent.tracker.logEvent(fetchEvent, "FETCH_THREAD_STARTED");
      }

   }

   @Override
   public final void onFail(ApiError error) {
      DirectAnalytics.logFetch(SystemClock.elapsedRealtime() - this.startTime, AnalyticsThreadType.Thread, this.isFetchThread, this.fragment.threadId, "fail");
      this.fragment.lastFetchTime = 0L;
      if(this.fragment.isResumed()) {
         // The error toast appears only while the fragment is resumed. The flag tells whether the
         // ApiError carries an exception.
         DirectAnalytics.showFetchError(this.fragment.getContext(), error.exception != null);
      }

      if(this.isFetchThread) {
         this.fragment.fetchThreadEvent.reportResult(false);
      }

      DirectThreadFragment.setLoading(this.fragment, false, this.fragment.cursor, this.fragment.hasMoreMessages, true);
   }

   @Override
   protected final void onSuccessInBackground(UserSession session, Object response) {
      ThreadResponse threadResponse = (ThreadResponse)response;
      ThreadActivityEvent thread = threadResponse.thread;
      // A response without a thread skips all storing and seen-marking. onSuccess then only
      // reports the result and clears loading.
      if(thread != null) {
         DirectAnalytics.logFetch(SystemClock.elapsedRealtime() - this.startTime, AnalyticsThreadType.Thread, this.isFetchThread, threadResponse.thread.threadId, "success");
         // With the experiment on, a page of older messages updates the existing thread by its
         // key, which needs fragment.thread to be set already. Every other case replaces
         // fragment.thread with the thread that addThread returns.
         if(AccessExperiments.irisUpdateThreadRefactor.getValue().booleanValue() && !this.isFetchThread) {
            this.fragment.threadManager.updateThread(this.fragment.thread.getThreadKey(), threadResponse.thread);
         } else {
            this.fragment.thread = this.fragment.threadManager.addThread(threadResponse.thread, DirectThreadFragment.getThreadContext(this.fragment), this.markRead);
         }

         ThreadAdapter adapter = this.fragment.adapter;
         ItemCursor readCursor = this.fragment.thread.getReadCursor(this.fragment.userSession.userId);
         // threadSettings is filled once, from the first read cursor seen, and later fetches leave
         // it as it is.
         if(adapter.threadSettings == null) {
            adapter.threadSettings = readCursor;
         }

         if(this.markRead) {
            // With the experiment on, marking read only triggers an inbox sync for the thread. The
            // branch below instead marks an item seen first.
            if(AccessExperiments.irisUpdateThreadRefactor.getValue().booleanValue()) {
               DirectInboxSyncer.getInstance(session).sync(this.fragment.thread.getThreadKey());
            } else {
               List items = thread.items;
               // A null or empty item list skips the local mark, the server mark and the sync.
               if(items != null && !items.isEmpty()) {
                  // Sorting changes the response's own item list in place, and the item at index 0
                  // after sorting under DirectMessage.COMPARATOR is the one marked seen.
                  Collections.sort(items, DirectMessage.COMPARATOR);
                  DirectMessage firstMessage = (DirectMessage)items.get(0);
                  this.fragment.threadManager.markSeen(this.fragment.thread.getThreadKey(), firstMessage.itemId);
                  // The server learns of it too, so the other members see it seen (the manager lives on the UI thread).
                  final String threadId = this.fragment.thread.getThreadId();
                  // The thread id and item id are copied into finals because the Runnable runs
                  // later on the UI thread, after this method has returned.
                  final String itemId = firstMessage.itemId;
                  BackgroundExecutor.postOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        DirectMessageManager.getInstance(session).markItemSeen(threadId, itemId, false, new ResultCallback() {
                           @Override
                           protected void onSuccess() {
                           }

                           @Override
                           protected boolean onFailure(boolean invalid) {
                              // Both result callbacks do nothing, so a failed server mark leaves
                              // the local seen state in place.
                              return false;
                           }
                        });
                     }
                  });
                  DirectInboxSyncer.getInstance(session).sync(this.fragment.thread.getThreadKey());
               }
            }
         }
      }
   }

   @Override
   protected final void onSuccess(UserSession session, Object response) {
      ThreadActivityEvent thread = ((ThreadResponse)response).thread;
      if(thread != null) {
         // The server's thread id replaces the fragment's, and the id reported for the shortcut
         // below is that server value.
         this.fragment.threadId = thread.threadId;
         this.fragment.lastReadTimestamp = thread.lastSeenAt;
         this.fragment.hasMoreMessages = thread.hasOlder();
         // The next page is the one older than the oldest message held.
         this.fragment.cursor = this.fragment.thread != null ? this.fragment.thread.getOldestCursor() : thread.oldestCursor;
         // Each successful fetch that carries a thread reports the shortcut as used, including
         // pages of older messages.
         DirectShortcutManager.getInstance(session).reportShortcutUsed(this.fragment.threadId);
      }

      if(this.isFetchThread) {
         this.fragment.fetchThreadEvent.reportResult(true);
      }

      // Loading is cleared with the cursor and hasMoreMessages values just updated above.
      DirectThreadFragment.setLoading(this.fragment, false, this.fragment.cursor, this.fragment.hasMoreMessages, false);
   }

   @Override
   public final void onFinish() {
      // The activity is only cast and used while the fragment is resumed.
      if(this.fragment.isResumed()) {
         ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().refresh();
      }

   }
}
