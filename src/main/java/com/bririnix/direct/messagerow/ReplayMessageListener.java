/*
 * A message action that makes the same onPlayMessage call as PlayMessageListener but with true as
 * the third argument. It then logs a "replay" event and always returns true.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.DisplayUtil;

final class ReplayMessageListener implements MessageAction {
    final DirectThreadFragment host;

    ReplayMessageListener(DirectThreadFragment host) {
        this.host = host;
    }

    @Override
    public final boolean handle(ThreadMessageItem messageItem) {
        DirectMessage message = messageItem.message;
        this.host.fragment.onPlayMessage(message, message.media, true, false, DisplayUtil.getViewBounds(this.host.messageContent), this.host);
        this.host.logPlaybackEvent(messageItem.message, "replay");
        return true;
    }
}
