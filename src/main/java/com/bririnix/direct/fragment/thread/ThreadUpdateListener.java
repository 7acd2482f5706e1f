/*
 * Applies thread update events to the open thread in two stages. First, if the fragment is waiting
 * for a thread it does not yet hold and the event's id matches, it loads that thread from
 * threadManager and sets it. Then, if the fragment is resumed and the event's key matches the
 * shown thread, the event is either queued while events are deferred or applied. Applying it
 * updates the thread id and rebuilds the new and changed rows, on the fragment's scheduler when
 * async building is on and inline through buildItems and updateItems otherwise.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.messagerow.ItemKey;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.experiments.AccessExperiments;

import java.util.List;

/**
 * Applies a thread event to the open thread. Only ThreadUpdatedEvent may be delivered here; any other
 * event type fails the cast.
 */
final class ThreadUpdateListener implements EventReceiver {
   final DirectThreadFragment fragment;

   ThreadUpdateListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(Event event) {
      ThreadUpdatedEvent threadEvent = (ThreadUpdatedEvent)event;
      // A thread set in this first stage can let the same event pass the second check below and be
      // applied straight away.
      if(this.fragment.awaitingThread && this.fragment.thread == null && this.fragment.threadId != null && this.fragment.threadId.equals(threadEvent.threadKey.threadId)) {
         DirectThread thread = this.fragment.threadManager.getThread(this.fragment.threadId);
         // If threadManager does not have the thread yet, the fragment keeps waiting and a later
         // event can try again.
         if(thread != null) {
            DirectThreadFragment.setThread(this.fragment, thread);
         }
      }

      if(this.fragment.isResumed() && this.fragment.thread != null && this.fragment.thread.getThreadKey().equals(threadEvent.threadKey)) {
         // Events arriving while deferred are replayed later by PendingEventDrainer
         if(this.fragment.deferringEvents) {
            this.fragment.pendingEvents.add(threadEvent);
         } else {
            // A key with a null thread id leaves the fragment's thread id unchanged.
            if(threadEvent.threadKey.threadId != null) {
               DirectThreadFragment.updateThreadId(this.fragment, threadEvent.threadKey.threadId);
            }

            // The item key is computed once, and both the scheduled and the inline path use it.
            ItemKey itemKey = DirectThreadFragment.getItemKey(this.fragment);
            if(AccessExperiments.directAsyncBuildingEnabled.getValue().booleanValue()) {
               ThreadScheduler scheduler = this.fragment.scheduler;
               scheduler.executor.schedule(new ThreadUpdateTask(scheduler, itemKey, threadEvent));
            } else {
               // Only new and changed items are built into rows; removed items are passed to
               // updateItems as given.
               List<ThreadMessageItem> newItems = this.fragment.buildItems(itemKey, threadEvent.newItems, false);
               List<ThreadMessageItem> changedItems = this.fragment.buildItems(itemKey, threadEvent.changedItems, false);
               this.fragment.updateItems(itemKey, newItems, threadEvent.removedItems, changedItems);
            }
         }
      }

   }
}
