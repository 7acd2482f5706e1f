/*
 * Dialog button handler that hides the captured thread through ThreadHider, using the fragment's
 * user session, its current context and the thread key. It ignores which button was pressed, so
 * ThreadOptionsDialogListener attaches it only to the Delete button.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.DialogInterface;

import com.bririnix.direct.inbox.ThreadHider;
import com.bririnix.direct.model.DirectThread;

public final class DeleteThreadDialogListener implements DialogInterface.OnClickListener {
    final DirectInboxFragment fragment;
    final DirectThread thread;

    public DeleteThreadDialogListener(DirectInboxFragment fragment, DirectThread thread) {
        this.fragment = fragment;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ThreadHider.hideThread(this.fragment.userSession, this.fragment.getContext(), this.thread.getThreadKey());
    }
}
