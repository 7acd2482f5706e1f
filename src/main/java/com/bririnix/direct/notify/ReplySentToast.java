/*
 * Shows a short toast with the reply-sent string, using the holder's application context, each
 * time it runs.
 */
package com.bririnix.direct.notify;

import android.widget.Toast;

import com.bririnix.android.R;

public final class ReplySentToast implements Runnable {
    final DirectContextHolder holder;

    public ReplySentToast(DirectContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Toast needs a thread with a looper, so this must run on one, for example by being posted
        // through the holder's mainHandler.
        Toast.makeText(this.holder.appContext, this.holder.appContext.getString(R.string.direct_reply_sent), Toast.LENGTH_SHORT).show();
    }
}
