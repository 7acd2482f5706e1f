/*
 * Handles the server reply to turning comments on or off, where enabled is true for a mute
 * request. The analytics flag flips as soon as the callback is built. The controllers change only
 * on success, and a failure shows a toast.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.api.response.ActivityFeedResponse;
import android.content.Context;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

final class CommentsToggleCallback extends ApiCallback {
    final BroadcastView owner;
    private boolean enabled;

    public CommentsToggleCallback(BroadcastView broadcastView, boolean enabled) {
        this.owner = broadcastView;
        this.enabled = enabled;
        // Set before any reply arrives, and onFail does not undo it.
        broadcastView.analytics.commentsEnabled = !enabled;
    }

    @Override
    public final void onFail(ApiError error) {
        super.onFail(error);
        Context context = this.owner.getContext();
        Resources resources = context.getResources();
        // A failed mute shows the unable-to-disable text, and a failed unmute shows the
        // unable-to-enable text.
        int id = this.enabled ? R.string.unable_to_disable_comments : R.string.unable_to_enable_comments;
        Toasts.showToastText(context, resources.getString(id));
    }

    @Override
    public final void onSuccess(Object response) {
        super.onSuccess((ActivityFeedResponse) response);
        // The controller is updated only on success; enabled is true when comments were muted.
        if (owner.broadcasterController != null) {
            owner.broadcasterController.commentsMuted = enabled;
        }
        owner.controller.setCommentsEnabled(!enabled);
    }
}
