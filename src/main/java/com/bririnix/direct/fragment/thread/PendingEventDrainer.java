/*
 * Ends event deferral on the fragment and, if it is resumed, replays the queued pending events in
 * order through its eventListener, then empties the queue.
 */
package com.bririnix.direct.fragment.thread;


final class PendingEventDrainer implements Runnable {
   final DirectItemListener wrapper;

   PendingEventDrainer(DirectItemListener wrapper) {
      this.wrapper = wrapper;
   }

   @Override
   public final void run() {
      // The flag is cleared before replaying, so a listener that checks deferringEvents handles
      // the replayed events instead of queuing them again.
      this.wrapper.fragment.deferringEvents = false;
      // When the fragment is not resumed, deferral still ends but the queued events stay in the
      // list.
      if(this.wrapper.fragment.isResumed()) {
         int size = this.wrapper.fragment.pendingEvents.size();

         for(int i = 0; i < size; ++i) {
            this.wrapper.fragment.eventListener.onEvent(this.wrapper.fragment.pendingEvents.get(i));
         }

         this.wrapper.fragment.pendingEvents.clear();
      }

   }
}
