/*
 * Initialises the shared hero video player manager with the stored context when the message queue
 * goes idle, then removes itself by returning false.
 */
package com.bririnix.process.lifecycle;

import android.content.Context;
import android.os.MessageQueue;

import com.bririnix.video.player.hero.HeroPlayerManager;

final class VideoPlayerIdleHandler implements MessageQueue.IdleHandler {
    final Context context;

    VideoPlayerIdleHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        HeroPlayerManager.INSTANCE.init(this.context);
        return false;
    }
}
