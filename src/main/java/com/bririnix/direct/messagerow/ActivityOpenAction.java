/*
 * Opens the activity view for an item only when its key allows activity and the message has
 * reached the uploaded state, then logs the action and returns true; otherwise it does nothing and
 * returns false.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;

final class ActivityOpenAction implements MessageAction {
    final DirectThreadFragment owner;

    ActivityOpenAction(DirectThreadFragment directThreadFragment) {
        this.owner = directThreadFragment;
    }

    @Override
    public final boolean handle(ThreadMessageItem item) {
        DirectMessage message = item.message;
        boolean handled = false;
        if (item.itemKey.showActivity && message.deliveryState == DeliveryState.UPLOADED) {
            this.owner.listener.showMessageActivity(message.itemId);
            this.owner.logAction(item.message, "activity");
            handled = true;
        }
        return handled;
    }
}
