package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the live-streaming library's error report
 * (com.facebook.video.common.livestreaming.LiveStreamingError), outside code that no registry
 * serves; the maker's live-streaming engine is not part of this build. An error has a code, the
 * domain it arose in, a reason, a description, a full description, the exception behind it (a)
 * and three flags.
 */
public class LiveStreamingError {
    public final int errorCode;
    public final String domain;
    public final String reason;
    public final String descripton;
    public final String fullDescription;
    public final boolean isNetworkError;
    public final boolean isRecoverable;
    public final boolean isFatal;
    public final Throwable a;

    public LiveStreamingError(int errorCode, String domain, String reason, String description, String fullDescription,
            boolean isNetworkError, boolean isRecoverable, boolean isFatal) {
        this.errorCode = errorCode;
        this.domain = domain;
        this.reason = reason;
        this.descripton = description;
        this.fullDescription = fullDescription;
        this.isNetworkError = isNetworkError;
        this.isRecoverable = isRecoverable;
        this.isFatal = isFatal;
        this.a = null;
    }

    /** An error that the exception raised in the domain. */
    public LiveStreamingError(String domain, Throwable error) {
        this.errorCode = -1;
        this.domain = domain;
        this.reason = error.getClass().getSimpleName();
        this.descripton = String.valueOf(error.getMessage());
        this.fullDescription = error.toString();
        this.isNetworkError = false;
        this.isRecoverable = false;
        this.isFatal = false;
        this.a = error;
    }

    @Override
    public String toString() {
        return domain + " " + errorCode + ": " + reason + " (" + descripton + ")";
    }
}
