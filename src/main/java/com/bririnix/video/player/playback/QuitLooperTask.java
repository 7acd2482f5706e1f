package com.bririnix.video.player.playback;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Quits the thread behind the handler's looper. The cast throws ClassCastException unless that
 * thread is a HandlerThread.
 */
final class QuitLooperTask implements Runnable {

    /** Player. */
    final Player player;

    /** Player handler. */
    final Handler handler;

    /**
     * Constructor
     *
     * @param player parent
     * @param handler handler whose looper thread is quit
     */
    QuitLooperTask(final Player player, final Handler handler) {
        this.player = player;
        this.handler = handler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        ((HandlerThread) handler.getLooper().getThread()).quit();
    }
}
