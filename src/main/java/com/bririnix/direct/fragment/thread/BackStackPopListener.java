package com.bririnix.direct.fragment.thread;

import android.support.v4.app.FragmentManager;
import com.bririnix.direct.inbox.ThreadDeletedEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

/**
 * Leaves the thread once its deletion is announced.
 */
final class BackStackPopListener implements EventReceiver {
   final DirectThreadFragment fragment;

   BackStackPopListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(Event event) {
      ThreadDeletedEvent deletedEvent = (ThreadDeletedEvent)event;
      if(this.fragment.thread != null && this.fragment.thread.getThreadKey().equals(deletedEvent.threadKey) && this.fragment.isResumed()) {
         // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the named entry itself is popped as well.
         this.fragment.getFragmentManager().popBackStack("DirectThreadToggleFragment.BACK_STACK_NAME", FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

   }
}
