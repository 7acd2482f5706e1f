/*
 * Listens to the video preview. Once the video is prepared, it shows and plays the preview, picks
 * the session's aspect mode from the video's shape and wires up the next button. It also stores
 * each reported aspect ratio in the session crop and in the media item.
 */
package com.dalnera.creation.capture;

import android.view.View;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewListener;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.CaptureModes;
import com.dalnera.util.creation.aspect.AspectRatioUtils;

final class VideoCropCallback extends VideoPreviewListener {
    final CaptureFragment fragment;
    final PendingMediaItem mediaItem;

    VideoCropCallback(CaptureFragment captureFragment, PendingMediaItem pendingMediaItem) {
        this.fragment = captureFragment;
        this.mediaItem = pendingMediaItem;
    }

    @Override
    public final void onPrepared(int width, int height) {
        CaptureFragment.onVideoPrepared(this.fragment);
        // Setting previewReady lets CycleModeClickListener lay out the preview again on later mode
        // changes.
        this.fragment.previewReady = true;
        this.fragment.isSquare = width == height;
        // 0 is View.VISIBLE and 8 is View.GONE, so a 1080 by 1920 video shows the aspect button
        // and a 1080 by 1080 one hides it.
        this.fragment.aspectRatioButton.setVisibility(!this.fragment.isSquare ? 0 : 8);
        CreationSession session = ((CreationHost) this.fragment.getContext()).getSession();
        // Square video is forced to SQUARE; otherwise the mode last saved by
        // CycleModeClickListener is restored.
        session.aspectMode = this.fragment.isSquare ? CaptureModes.SQUARE : session.preferredAspectMode;
        this.fragment.previewView.setVisibility(View.VISIBLE);
        this.fragment.previewView.startPlayback();
        this.fragment.nextButton.setOnClickListener(new EditVideoClickListener(this));
    }

    @Override
    public final void onAspectRatio(float aspectRatio) {
        ((CreationHost) this.fragment.getContext()).getSession().editState.crop.aspectRatio = aspectRatio;
        this.mediaItem.aspectRatio = aspectRatio;
        // An invalid ratio is still stored above and is only logged.
        if (!AspectRatioUtils.isValid(aspectRatio, 0)) {
            ErrorLogger.logError("VideoCropFragment", "Invalid aspect ratio: " + aspectRatio);
        }
    }
}
