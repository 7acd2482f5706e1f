// SHELL
// The canvas player (a VideoPlayer); the fields its engine tasks in this package read are not written yet.
package com.bririnix.video.player.playback;

import android.content.Context;

import com.dalnera.service.session.UserSession;

public class PlayerDelegate extends VideoPlayer {
    public PlayerDelegate(Context context, VideoStateListener listener, UserSession session) {
        super(context, listener, session);
    }
}
