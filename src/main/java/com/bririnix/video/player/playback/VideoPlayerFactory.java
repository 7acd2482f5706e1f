package com.bririnix.video.player.playback;

import android.content.Context;

import com.dalnera.service.session.UserSession;

/** Makes the video players of the screens that play one video at a time. */
public final class VideoPlayerFactory {
    private VideoPlayerFactory() {
    }

    /** A new player whose state listener is the given one. */
    public static VideoPlayer create(Context context, VideoStateListener listener, UserSession session) {
        return new VideoPlayer(context, listener, session);
    }
}
