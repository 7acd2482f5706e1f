package com.facebook.videocodec.effects.pipeline.core;

/**
 * Stand-in for the effects pipeline's event kinds (com.facebook.videocodec.effects.pipeline.core.PipelineEventType),
 * outside code that no registry serves: each event on a PipelineEventBus names one of these, and
 * listeners subscribe per kind.
 */
public enum PipelineEventType {
    DOODLE_DATA,
    MSQRD_EFFECT,
    WARM_UP_EFFECT,
    INPUT_RESET,
    INPUT_PREVIEW_SIZE,
    INPUT_FACING,
    INPUT_ROTATION,
    INPUT_PREVIEW,
    TOUCH_INPUT_CONFIG,
    INPUT_START_RECORDING,
    INPUT_STOP_RECORDING,
    INPUT_CAPTURE_PHOTO,
    INPUT_STOP_CAPTURE_PHOTO,
    PREVIEW_VIEW_SIZE
}
