/*
 * Toggles a canvas's audio when the header audio button is tapped, and keeps the shared
 * PlaybackFlags, the button icon, the video controller and the stored audio preference in step.
 * The click first annotates the CANVAS_LOAD perf marker keyed by the canvas id's hash. It then
 * flips audioEnabled, and every later step reads the flipped value. Profilo trace calls wrap the
 * handler, with the opening call's id passed to the closing one.
 */
package com.bririnix.canvas.block;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.playback.CanvasPlaybackController;
import com.bririnix.canvas.playback.PlaybackFlags;
import com.bririnix.canvas.playback.VideoPlaybackController;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.common.util.StringUtil;

public final class AudioButtonClickListener implements View.OnClickListener {
    public AudioButtonClickListener(TranslateAnimator translateAnimator, CanvasHeaderHolder canvasHeaderHolder) {
        this.canvas = translateAnimator;
        this.holder = canvasHeaderHolder;
    }

    final TranslateAnimator canvas;
    final CanvasHeaderHolder holder;

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1734959312);
        TranslateAnimator canvas = this.canvas;
        CanvasHeaderHolder holder = this.holder;
        // Logs the state the audio is switched to by this tap.
        PerfLogger.getInstance().markerLogger
                .markerAnnotate(PerfMarkers.CANVAS_LOAD, canvas.canvasId.hashCode(), "audio_button_tapped",
                StringUtil.format("%s=%s", new Object[]{"audio_enabled", canvas.playbackFlags.audioEnabled ? "0" : "1"}));
        PlaybackFlags playbackFlags = canvas.playbackFlags;
        // The flip comes before the icon and controller read the flag, so one tap moves them
        // together: false becomes true, the icon shows sound_on and enableAudio runs.
        playbackFlags.audioEnabled = !playbackFlags.audioEnabled;
        AudioIconHelper.setAudioIcon(holder, canvas.playbackFlags.audioEnabled);
        CanvasPlaybackController playbackController = canvas.playbackController;
        boolean audioEnabled = canvas.playbackFlags.audioEnabled;
        VideoPlaybackController videoController = playbackController.controller;
        // Key control follows the new state even when no player exists yet; only the enable and
        // disable calls need a player.
        videoController.keyControlEnabled = audioEnabled;
        if (videoController.player != null) {
            if (audioEnabled) {
                videoController.enableAudio();
            } else {
                videoController.disableAudio();
            }
        }
        // The same value, 3, is stored on every tap, whichever way the audio was switched.
        AnalyticsPrefs.getInstance(canvas.userSession).setCanvasAudioState(3);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1369486742, traceId);
    }
}
