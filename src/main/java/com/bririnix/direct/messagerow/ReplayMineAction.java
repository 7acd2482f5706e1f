/*
 * Replays the item's visual message through the fragment's listener, passing the message's client
 * context, the session's user id and the fragment itself. It then logs the action as replay_mine
 * and always returns true.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.DisplayUtil;

final class ReplayMineAction implements MessageAction {
    final DirectThreadFragment owner;

    ReplayMineAction(DirectThreadFragment directThreadFragment) {
        this.owner = directThreadFragment;
    }

    @Override
    public final boolean handle(ThreadMessageItem item) {
        DirectMessage message = item.message;
        this.owner.listener.replayVisualMessage(message, message.clientContext, true, false, this.owner.session.userId, this.owner);
        this.owner.logAction(item.message, "replay_mine");
        return true;
    }
}
