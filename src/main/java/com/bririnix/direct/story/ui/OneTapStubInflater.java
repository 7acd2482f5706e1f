/*
 * Runs when a row's one-tap stub inflates and builds the OneTapSendButton over the row container,
 * storing it in the holder where RecipientRowBinder.bindRow reads it.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.dalnera.common.ui.widget.viewstub.ViewStubInflateListener;

final class OneTapStubInflater implements ViewStubInflateListener {
    final RecipientRowHolder holder;

    OneTapStubInflater(RecipientRowHolder recipientRowHolder) {
        this.holder = recipientRowHolder;
    }

    @Override
    public final void onInflate(View view) {
        this.holder.actionHandler = new OneTapSendButton(this.holder.container, 0);
    }
}
