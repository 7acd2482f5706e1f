/*
 * A message action that passes the tapped message and its media to the host's onPlayMessage with
 * the on-screen bounds of the host's content view and false as the third argument. It then logs a
 * "play" event and always returns true.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.DisplayUtil;

final class PlayMessageListener implements MessageAction {
    final DirectThreadFragment host;

    PlayMessageListener(DirectThreadFragment host) {
        this.host = host;
    }

    @Override
    public final boolean handle(ThreadMessageItem messageItem) {
        DirectMessage message = messageItem.message;
        this.host.fragment.onPlayMessage(message, message.media, false, false, DisplayUtil.getViewBounds(this.host.messageContent), this.host);
        this.host.logPlaybackEvent(message, "play");
        return true;
    }
}
