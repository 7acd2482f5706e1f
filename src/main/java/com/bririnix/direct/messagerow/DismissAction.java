/*
 * Always asks the owning fragment's listener to dismiss the item's message and always reports the
 * item as handled.
 */
package com.bririnix.direct.messagerow;

final class DismissAction implements MessageAction {
    final DirectThreadFragment owner;

    DismissAction(DirectThreadFragment directThreadFragment) {
        this.owner = directThreadFragment;
    }

    @Override
    public final boolean handle(ThreadMessageItem item) {
        this.owner.listener.dismissMessage(item.message);
        return true;
    }
}
