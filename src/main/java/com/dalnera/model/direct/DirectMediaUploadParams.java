package com.dalnera.model.direct;

/**
 * Ties a pending upload to the direct message it belongs to: the thread and the client context
 * of the local message that the finished upload updates.
 */
public class DirectMediaUploadParams {
    public DirectThreadKey threadKey;
    public String messageClientContext;

    public DirectMediaUploadParams() {
    }

    public DirectMediaUploadParams(DirectThreadKey threadKey, String messageClientContext) {
        this.threadKey = threadKey;
        this.messageClientContext = messageClientContext;
    }
}
