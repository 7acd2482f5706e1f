package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.DirectMessageManager;

/**
 * The failed icon of a message row: a tap sends the message again.
 */
final class RetryClickListener implements View.OnClickListener {
    final MessageMetadataHolder holder;

    RetryClickListener(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.listener == null || this.holder.messageItem == null) {
            return;
        }
        ThreadFragment fragment = this.holder.listener.owner;
        DirectMessage message = this.holder.messageItem.message;
        DirectMessageManager.getInstance(fragment.userSession).resend(fragment, message.threadKey, message);
    }
}
