/*
 * Joins a live broadcast whenever a live status is reported. It uses the shared LiveController in
 * SINGLE request mode with the camera fragment's session. The fragment adds this listener to
 * LiveController when its view is created and removes it when the view is destroyed.
 */
package com.bririnix.reels.fragment;

import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.guest.RequestMode;
import com.bririnix.video.live.guest.StatusListener;
import com.dalnera.model.live.LiveStatus;

final class CameraLiveCallback implements StatusListener {
    final ReelVerticalListCameraFragment fragment;

    CameraLiveCallback(ReelVerticalListCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatus(LiveStatus liveStatus) {
        LiveController livePlayerController = LiveController.instance;
        livePlayerController.joinLive(liveStatus.broadcastId, fragment.userSession, RequestMode.SINGLE, null, liveStatus);
    }
}
