package com.facebook.effects.controller;

import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;
import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for the pipeline event that applies an effect (com.facebook.effects.controller.ShowCaptionEvent),
 * outside code that no registry serves: the effect (null for none) and the camera controller that
 * asked for it.
 */
public final class ShowCaptionEvent implements PipelineEvent {
    public final SpanTapListener effect;
    public final IgCameraControllerImpl cameraController;

    public ShowCaptionEvent(SpanTapListener effect, IgCameraControllerImpl cameraController) {
        this.effect = effect;
        this.cameraController = cameraController;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.MSQRD_EFFECT;
    }
}
