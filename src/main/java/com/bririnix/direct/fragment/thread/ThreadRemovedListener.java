/*
 * On a ThreadLabelChangedEvent whose thread id matches the fragment's thread id, refreshes the
 * action bar of the hosting activity.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadLabelChangedEvent;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.util.lang.ObjectUtil;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ThreadRemovedListener implements EventReceiver {
   final DirectThreadFragment fragment;

   ThreadRemovedListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(Event event) {
      ThreadLabelChangedEvent labelEvent = (ThreadLabelChangedEvent)event;
      // Only the thread id is compared, not the whole thread key.
      if(ObjectUtil.equal(this.fragment.threadId, labelEvent.threadKey.threadId)) {
         ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().refresh();
      }

   }
}
