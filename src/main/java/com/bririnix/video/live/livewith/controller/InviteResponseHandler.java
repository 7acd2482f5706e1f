package com.bririnix.video.live.livewith.controller;

import android.os.Bundle;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.TaskScheduler;

/**
 * Answers one live-with invite exactly once: with the viewer's choice when a popup closes, or
 * with a decline when the invite times out. An accept joins the broadcast as its guest
 * (live/{id}/livewith/join/) and opens the guest's screen, whose result comes back to the viewer
 * (request code 5151).
 */
public final class InviteResponseHandler {
    public final LiveWithInviteController controller;
    public final ResultCallback callback;
    public final Runnable timeoutRunnable;
    boolean answered;

    public InviteResponseHandler(LiveWithInviteController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
        controller.delegate = this;
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                InviteResponseHandler.this.controller.previewController.dismissPopups();
                respond(false);
            }
        };
    }

    /** Stops the timeout and the status listener, closes the camera and hands on the choice. */
    public final void respond(boolean accepted) {
        if (this.answered) {
            return;
        }
        this.answered = true;
        this.controller.handler.removeCallbacks(this.timeoutRunnable);
        this.controller.release();
        if (!accepted) {
            this.callback.onSuccess(Boolean.FALSE);
            return;
        }
        final LiveWithInviteController invite = this.controller;
        ApiRequest<String> request = new ApiRequest<>(invite.session);
        request.method = HttpMethod.POST;
        request = request.setPath("live/%s/livewith/join/", invite.media.id);
        request.params.add("invite_id", invite.inviteId);
        request.signed = true;
        request.callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(Boolean.TRUE);
                if (invite.fragment.isAdded()) {
                    Bundle arguments = new Bundle();
                    arguments.putString(IgLiveWithGuestFragment.ARGUMENT_BROADCAST_ID, invite.media.id);
                    arguments.putString(IgLiveWithGuestFragment.ARGUMENT_HOST_ID, invite.broadcaster.id);
                    new TransparentModalRequest(ModalActivity.class, "live_with_guest", arguments, invite.fragment.getActivity(),
                            invite.session.userId).startForResult(invite.fragment, 5151);
                }
            }

            @Override
            public void onFail(ApiError<String> error) {
                callback.onFailure(new Exception("Couldn't join the live video"));
            }
        };
        TaskScheduler.INSTANCE.schedule(request.build());
    }
}
