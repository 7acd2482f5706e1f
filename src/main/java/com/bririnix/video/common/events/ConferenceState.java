package com.bririnix.video.common.events;

/** One participant's state in a video call conference, at a version of the conference. */
public final class ConferenceState {
    public final String videoCallId;
    public final String userId;
    public final int state;
    public final int version;

    public ConferenceState(String videoCallId, String userId, int state, int version) {
        this.videoCallId = videoCallId;
        this.userId = userId;
        this.state = state;
        this.version = version;
    }
}
