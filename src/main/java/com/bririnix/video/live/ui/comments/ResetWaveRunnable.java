/*
 * Clears the wave sender's sending flag and then calls send again, so send runs with the flag
 * already false.
 */
package com.bririnix.video.live.ui.comments;

final class ResetWaveRunnable implements Runnable {
    final WaveSender waveSender;

    ResetWaveRunnable(WaveSender waveSender) {
        this.waveSender = waveSender;
    }

    @Override
    public final void run() {
        this.waveSender.sending = false;
        this.waveSender.send();
    }
}
