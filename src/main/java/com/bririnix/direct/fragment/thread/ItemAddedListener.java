/*
 * When an ItemAddedEvent names the thread currently shown and the fragment is resumed, looks up
 * that item in the adapter by its id. If found, it passes the item's message back through
 * DirectThreadFragment.addItems under the fragment's current item key.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ItemAddedEvent;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

import java.util.ArrayList;

final class ItemAddedListener implements EventReceiver {
   final DirectThreadFragment fragment;

   ItemAddedListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(Event event) {
      ItemAddedEvent itemEvent = (ItemAddedEvent)event;
      if(this.fragment.isResumed() && this.fragment.thread != null && this.fragment.thread.getThreadKey().equals(itemEvent.threadKey)) {
         // Only items already in the adapter are handled. An unknown id, or a row with no message,
         // makes the event do nothing.
         ThreadMessageItem item = this.fragment.adapter.getItemByKey(itemEvent.itemId);
         DirectMessage message;
         if(item == null) {
            message = null;
         } else {
            message = item.message;
         }

         if(message != null) {
            ArrayList messages = new ArrayList<>();
            messages.add(message);
            // The message is passed alone in a one-element list, and the other two item arguments
            // are null.
            DirectThreadFragment.addItems(this.fragment, DirectThreadFragment.getItemKey(this.fragment), null, messages, null);
         }
      }

   }
}
