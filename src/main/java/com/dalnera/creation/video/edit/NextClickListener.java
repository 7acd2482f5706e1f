/*
 * Handles the editor's next button. If the current crop's aspect ratio is valid, it logs the next
 * step, starts the PROCESSING state and posts a MediaChangeEvent for the pending media with reset
 * turned off. If the ratio is invalid, it only reports the bad ratio. ShareEventListener stops the
 * same PROCESSING state.
 */
package com.dalnera.creation.video.edit;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.CreationStateTracker;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.util.creation.aspect.AspectRatioUtils;

final class NextClickListener implements View.OnClickListener {
    final VideoEditFragment fragment;

    NextClickListener(VideoEditFragment videoEditFragment) {
        this.fragment = videoEditFragment;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1798418796);
        CreationSession session = ((CreationHost) this.fragment.getContext()).getCreationSession();
        // With an invalid ratio nothing is logged, started or posted.
        if (AspectRatioUtils.isValid(session.currentMedia.cropInfo.aspectRatio, 0)) {
            String nextStep;
            // The logged step name depends only on whether carousel info is present.
            if (session.carouselInfo != null) {
                nextStep = "edit_carousel";
            } else {
                nextStep = "share_screen";
            }
            CreationStateTracker.getInstance().logNextStep(nextStep, true);
            this.fragment.processingController.startProcessing(ProcessingState.PROCESSING);
            PendingMedia pendingMedia = VideoEditFragment.getPendingMedia(this.fragment.getContext());
            // ToolEventListener compares this key with the pending media key, and the false value
            // keeps resetOnReturn off for the later event.
            EventBus.instance.post(new MediaChangeEvent(pendingMedia.key, false));
        } else {
            ErrorLogger.report("VideoEditFragment", "Invalid aspect ratio: " + session.currentMedia.cropInfo.aspectRatio);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 525308438, traceId);
    }
}
