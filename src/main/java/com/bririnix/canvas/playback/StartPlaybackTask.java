/*
 * Starts one canvas video. It builds a new PlaybackSession with the shared audio preference, turns
 * audio on when key control is enabled and the item autoplays, then hands the session to the
 * player. PlaybackHandler runs it directly, or onPaused runs it later.
 */
package com.bririnix.canvas.playback;

import com.bririnix.audio.VolumeState;
import com.bririnix.canvas.section.VodSection;
import com.bririnix.canvas.viewholder.SmallMediaRowHelper;

final class StartPlaybackTask implements Runnable {
    final VideoPlaybackController controller;
    final VodSection item;
    final SmallMediaRowHelper holder;
    final int position;
    final String source;

    StartPlaybackTask(VideoPlaybackController controller, VodSection item, SmallMediaRowHelper holder, int position, String source) {
        this.controller = controller;
        this.item = item;
        this.holder = holder;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void run() {
        controller.playbackState = new PlaybackSession(item, holder, VolumeState.instance.shouldPlayAudio(controller.keyControlEnabled));
        if (controller.keyControlEnabled && item.autoplay) {
            controller.unmute();
        }
        // position is the saved offset to start from. Passing the session as content makes it the
        // object the player returns to the controller's callbacks.
        controller.player.startVideo(null, item.videoSource, false, controller.playbackState.holder.mediaFrame, controller.playbackState, position, item.getId(), source);
    }
}
