/*
 * Click handler for the next button that VideoCropCallback wires up. With no pending media it
 * cancels. When the stitched video file is absent it shows an import error toast and cancels.
 * Otherwise it copies the session's crop aspect ratio onto the media and proceeds.
 */
package com.dalnera.creation.capture;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.flow.CreationStateTracker;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.util.Toasts;

import java.io.File;

final class EditVideoClickListener implements View.OnClickListener {
    final VideoCropCallback cropCallback;

    EditVideoClickListener(VideoCropCallback videoCropCallback) {
        this.cropCallback = videoCropCallback;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1526429241);
        PendingMedia pendingMedia = CaptureFragment.getPendingMedia(this.cropCallback.fragment);
        // No pending media means there is nothing to edit, so the flow is cancelled without a
        // toast.
        if (pendingMedia == null) {
            this.cropCallback.fragment.delegate.cancel();
        } else if (pendingMedia.stitchedVideoInfo == null || !new File(pendingMedia.stitchedVideoInfo.filePath).exists()) {
            Toasts.show(AppContextHolder.context, R.string.video_import_error);
            this.cropCallback.fragment.delegate.cancel();
        } else {
            CreationStateTracker.getInstance().track("edit_video");
            // Copies the ratio that VideoCropCallback.onAspectRatio stored in the session, so the
            // media carries the crop set during preview.
            pendingMedia.aspectPostCrop = ((CreationHost) this.cropCallback.fragment.getContext()).getSession().editState.crop.aspectRatio;
            this.cropCallback.fragment.delegate.proceed();
        }
        Logger.a(a.b, 2, -1306252121, traceId);
    }
}
