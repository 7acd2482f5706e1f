package com.bririnix.pendingmedia.service.upload;

/**
 * What one upload step (an UploadMetric) returns: int constants. SUCCESS and COMPLETED let the
 * next step run (COMPLETED: the media is shared, nothing is left to do); SKIPPED means the step
 * had nothing to do; FAILURE and FAILED stop the upload, the uploader holding the error.
 */
public final class UploadStepResult {
    public static final int SUCCESS = 1;
    public static final int SKIPPED = 2;
    public static final int COMPLETED = 3;
    public static final int FAILURE = 4;
    public static final int FAILED = FAILURE;

    private UploadStepResult() {
    }

}
