/*
 * Confirms leaving the broadcast: a tap in the exit dialog finishes it with sharing on, then drops
 * the host's reference to that dialog.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.DialogInterface;

public final class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final BroadcastView host;

    public ConfirmExitClickListener(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.broadcastActions.finishBroadcast(true);
        this.host.exitDialog = null;
    }
}
