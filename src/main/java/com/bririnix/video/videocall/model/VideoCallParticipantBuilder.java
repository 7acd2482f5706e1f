/*
 * Holds a participant's stream id and audio and video flags in mutable fields; build() freezes
 * them into an immutable VideoCallParticipant, and the copy constructor lets one flag change on an
 * otherwise equal copy.
 */
package com.bririnix.video.videocall.model;

/** Builds a {@link VideoCallParticipant}, from scratch or from a copy of one. */
public final class VideoCallParticipantBuilder {
    public String participantId;
    public boolean audioEnabled;
    public boolean videoEnabled;

    public VideoCallParticipantBuilder() {
    }

    public VideoCallParticipantBuilder(VideoCallParticipant participant) {
        this.participantId = participant.participantId;
        this.audioEnabled = participant.audioEnabled;
        this.videoEnabled = participant.videoEnabled;
    }

    public VideoCallParticipant build() {
        return new VideoCallParticipant(this);
    }
}
