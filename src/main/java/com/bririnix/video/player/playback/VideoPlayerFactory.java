package com.bririnix.video.player.playback;

import android.content.Context;

import com.dalnera.service.session.UserSession;

/** Makes the video players of the screens that play one video at a time. */
public final class VideoPlayerFactory {
    private VideoPlayerFactory() {
    }

    /**
     * A new player whose state listener is the given one. These screens start a video only on an
     * idle player (the direct thread's once onIdle comes), so pause(true) there lets the video go:
     * the player stops, puts back the still, and turns idle.
     */
    public static VideoPlayer create(Context context, VideoStateListener listener, UserSession session) {
        return new VideoPlayer(context, listener, session) {
            @Override
            public void pause(boolean release) {
                super.pause(release);
                if (release) {
                    stop(true);
                }
            }
        };
    }
}
