/*
 * Ends the broadcast as user initiated when the tapped dialog option equals the option given at
 * construction. Any other option does nothing.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.DialogInterface;

import com.bririnix.video.live.analytics.BroadcastEndReason;

final class ShareOptionClickListener implements DialogInterface.OnClickListener {
    final BroadcastView host;
    final CharSequence[] options;
    final CharSequence selectedOption;

    ShareOptionClickListener(BroadcastView host, CharSequence[] options, CharSequence selectedOption) {
        this.host = host;
        this.options = options;
        this.selectedOption = selectedOption;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.options[which].equals(this.selectedOption)) {
            // The isEnding check keeps a second tap from starting another end while one is already
            // in progress.
            if (!BroadcastView.isEnding(this.host)) {
                BroadcastView.endBroadcast(this.host, BroadcastEndReason.USER_INITIATED, null);
            }
        }

    }
}
