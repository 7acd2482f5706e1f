package com.bririnix.igrtc.signaling;

/**
 * The reasons an error of the signaling server gives (ErrorDetail.reason), as int constants; 0
 * means that the message named none.
 */
public final class ErrorReason {
    public static final int REASON_0 = 1;
    public static final int REASON_1 = 2;
    public static final int REASON_2 = 3;
    public static final int REASON_3 = 4;
    public static final int REASON_4 = 5;
    public static final int REASON_5 = 6;
    public static final int REASON_6 = 7;
    /** A code this client does not know. */
    public static final int REASON_OTHER = 8;

    private ErrorReason() {
    }
}
