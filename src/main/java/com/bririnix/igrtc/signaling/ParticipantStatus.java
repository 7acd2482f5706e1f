package com.bririnix.igrtc.signaling;

/**
 * The states of a call participant that the signaling server sends (ParticipantState.state), as
 * int constants; 0 means that the message named none.
 */
public final class ParticipantStatus {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    /** A code this client does not know. */
    public static final int STATE_OTHER = 13;

    private ParticipantStatus() {
    }
}
