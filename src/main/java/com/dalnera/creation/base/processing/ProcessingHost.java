package com.dalnera.creation.base.processing;

/**
 * The creation host (MediaCaptureActivity): its progress view shows while an editor processes.
 */
public interface ProcessingHost {
    ProcessingController getProcessingController();

    /** The album editor's name for getProcessingController. */
    default ProcessingController getProgressController() {
        return getProcessingController();
    }
}
