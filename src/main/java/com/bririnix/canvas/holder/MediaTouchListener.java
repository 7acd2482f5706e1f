package com.bririnix.canvas.holder;

import android.view.View;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.playback.VideoPlaybackController;
import com.bririnix.canvas.section.VodSection;

/**
 * A tap on a canvas video block: while that video plays, its sound goes on or off, and the
 * canvas's audio flag (which the header's audio icon shows) follows.
 */
public final class MediaTouchListener implements View.OnClickListener {
    final TranslateAnimator canvas;
    final VodSection video;

    public MediaTouchListener(TranslateAnimator canvas, VodSection video) {
        this.canvas = canvas;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        if (canvas.playbackController == null) {
            return;
        }
        VideoPlaybackController controller = canvas.playbackController.controller;
        if (controller.getCurrentItem() != video) {
            return;
        }
        boolean audioOn = !canvas.playbackFlags.audioEnabled;
        canvas.playbackFlags.audioEnabled = audioOn;
        if (audioOn) {
            controller.unmute();
        } else {
            controller.mute();
        }
    }
}
