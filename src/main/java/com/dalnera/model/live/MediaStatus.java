package com.dalnera.model.live;

/**
 * The status of a live broadcast, as its "broadcast_status" gives it: on air, stopped (its replay
 * may be posted), stopped for good, interrupted, or its replay being posted or failed to post.
 */
public enum MediaStatus {
    ACTIVE("active"),
    INTERRUPTED("interrupted"),
    STOPPED("stopped"),
    HARD_STOPPED("hard_stop"),
    POST_LIVE_POSTING_INITIATED("post_live_posting_initiated"),
    POST_LIVE_POST_REQUEST_FAILED("post_live_post_request_failed"),
    UNKNOWN("unknown");

    public final String value;

    MediaStatus(String value) {
        this.value = value;
    }

    /** The status of that JSON value; an unknown or missing one gives UNKNOWN. */
    public static MediaStatus fromValue(String value) {
        for (MediaStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return UNKNOWN;
    }

    /** The broadcast was stopped, softly or for good. */
    public final boolean isStopped() {
        return this == STOPPED || this == HARD_STOPPED;
    }

    /** The stream is over and a broadcaster's stream ends with it. */
    public final boolean isFinished() {
        return isStopped();
    }

    /** The broadcast is no longer on air: stopped, or its replay posting or failed. */
    public final boolean isEnded() {
        return isStopped() || this == POST_LIVE_POSTING_INITIATED || this == POST_LIVE_POST_REQUEST_FAILED;
    }

    /** Nothing more comes of the broadcast: stopped for good, with no replay. */
    public final boolean isTerminal() {
        return this == HARD_STOPPED;
    }

    /** Its replay is being posted. */
    public final boolean isPending() {
        return this == POST_LIVE_POSTING_INITIATED;
    }

    /** Stopped, its replay not yet posted: the replay is being sealed for posting. */
    public final boolean isSealing() {
        return this == STOPPED;
    }

    /** Stopped for good: its replay can no longer be posted. */
    public final boolean hasFailedPermanently() {
        return isTerminal();
    }

    /** Its replay is being posted (as isPending). */
    public final boolean isInProgress() {
        return isPending();
    }
}
