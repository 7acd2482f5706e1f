package com.bririnix.video.videocall.model;

/** A participant's media in a call: its stream id, and whether its audio and video are on. */
public final class VideoCallParticipant {
    public final String participantId;
    public final boolean audioEnabled;
    public final boolean videoEnabled;

    VideoCallParticipant(VideoCallParticipantBuilder builder) {
        this.participantId = builder.participantId;
        this.audioEnabled = builder.audioEnabled;
        this.videoEnabled = builder.videoEnabled;
    }

    @Override
    public String toString() {
        return "VideoCallParticipant{" + this.participantId + " audio=" + this.audioEnabled + " video=" + this.videoEnabled + "}";
    }
}
