package com.bririnix.video.live.livewith.controller;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.events.LiveWithStatusEvent;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.bririnix.video.live.livewith.ui.CameraPreviewController;
import com.bririnix.video.live.ui.comments.ViewContainer;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The viewer's side of a live-with invite: holds the invite being answered, the popups that ask
 * for the answer, the preview camera and the listener for the host's status changes.
 */
public final class LiveWithInviteController {
    public final LiveBroadcastItem media;
    public final UserSession session;
    public final BaseFragment fragment;
    public final User broadcaster;
    public final CameraPreviewController previewController;
    public final ViewContainer permissionsContainer;
    public final LiveWithLogger logger;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String mediaRef;
    public String inviteId;
    /** Opened lazily for the preview and kept for later invites. */
    public CameraController camera;
    public InviteEventListener eventListener;
    /** Answers the current invite. */
    public InviteResponseHandler delegate;

    public LiveWithInviteController(LiveBroadcastItem media, UserSession session, BaseFragment fragment, User broadcaster,
            CameraPreviewController previewController, ViewContainer permissionsContainer) {
        this.media = media;
        this.session = session;
        this.fragment = fragment;
        this.broadcaster = broadcaster;
        this.previewController = previewController;
        this.permissionsContainer = permissionsContainer;
        this.logger = new LiveWithLogger(fragment, media.id, broadcaster.id);
    }

    /**
     * Ends the current invite: no more status events, no pending timeout and the camera closed.
     */
    public final void release() {
        if (this.eventListener != null) {
            EventBus.instance.unregister(LiveWithStatusEvent.class, this.eventListener);
        }
        this.handler.removeCallbacksAndMessages(null);
        if (this.camera != null) {
            this.camera.releaseCamera();
        }
    }
}
