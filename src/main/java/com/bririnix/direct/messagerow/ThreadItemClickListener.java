/*
 * Forwards a click on a message row to the fragment as a click on the sender of the message the
 * holder currently shows, so the sender id is read at click time.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ThreadItemClickListener implements View.OnClickListener {
    final DirectMessageViewHolder holder;

    ThreadItemClickListener(DirectMessageViewHolder messageViewHolder) {
        holder = messageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1509871292);
        this.holder.fragment.onSenderClicked(this.holder.messageItem.message.senderId);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -696997340, entryId);
    }
}
