package com.bririnix.direct.inbox;

/**
 * A change the viewer made (a message, a like, a reaction, a reshare) that waits in the thread
 * store until the server takes it. Its status is "queued", "uploading", "upload_failed_transient"
 * or "upload_failed_permanent"; older code reads it as state, status or lifecycleState, and its
 * retry count as retryCount or sendRetryCount: the setters keep them together.
 */
public abstract class SendMessageBase {
    /** Sends that failed for now are retried up to this many times. */
    static final int MAX_RETRIES = 5;

    public String state = "queued";
    public String status = "queued";
    public String lifecycleState = "queued";
    public int retryCount;
    public int sendRetryCount;

    /** The type string the mutation is stored under ("send_text_message", "send_reaction", ...). */
    public abstract String getType();

    public final String getMutationType() {
        return getType();
    }

    public final void setState(String state) {
        this.state = state;
        this.status = state;
        this.lifecycleState = state;
        if ("upload_failed_transient".equals(state)) {
            setRetryCount(this.retryCount + 1);
        }
    }

    public final void setStatus(String status) {
        setState(status);
    }

    final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        this.sendRetryCount = retryCount;
    }

    /** Whether a failed send may be tried again: not failed for good, and retries left. */
    public final boolean canRetry() {
        return !"upload_failed_permanent".equals(this.state) && this.retryCount < MAX_RETRIES;
    }

    /** Brings the other names in line after a parser set lifecycleState and sendRetryCount. */
    final void syncParsedFields() {
        String parsed = this.lifecycleState == null ? "queued" : this.lifecycleState;
        this.state = parsed;
        this.status = parsed;
        this.lifecycleState = parsed;
        this.retryCount = this.sendRetryCount;
    }
}
