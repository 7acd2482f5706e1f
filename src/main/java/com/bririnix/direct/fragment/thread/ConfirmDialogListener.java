/*
 * Dialog click handler that deletes one message from the fragment's current thread through
 * DirectItemDeleter, using the fragment's session, context and thread key as read at click time.
 */
package com.bririnix.direct.fragment.thread;

import android.content.DialogInterface;

import com.bririnix.direct.messaging.DirectItemDeleter;
import com.bririnix.direct.model.DirectMessage;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final DirectMessage message;
    final ThreadFragment fragment;

    public ConfirmDialogListener(ThreadFragment fragment, final DirectMessage message)
    {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The which argument is ignored, so every button this listener is attached to deletes; the
        // fragment's thread must be non-null when clicked.
        DirectItemDeleter.deleteMessage(this.fragment.userSession, this.fragment.getContext(), this.fragment.thread.getThreadKey(), this.message);
    }
}
