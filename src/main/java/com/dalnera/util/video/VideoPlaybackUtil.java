package com.dalnera.util.video;

import android.app.Activity;
import android.media.AudioManager;

/**
 * Prepares a screen for playing video.
 */
public final class VideoPlaybackUtil {

    /** Lets the volume keys of the activity control the media volume while a video plays. */
    public static void warmUp(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
