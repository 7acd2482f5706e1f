package com.dalnera.common.video.player.ipc;

import android.os.IInterface;

/**
 * The app's end of the video player service's callback channel: a binder that the app hands to
 * the service (PlayerServiceApi.setPlaybackCallback), and through which the service reports back.
 */
public interface PlaybackCallback extends IInterface {
}
