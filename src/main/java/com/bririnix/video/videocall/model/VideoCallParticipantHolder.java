package com.bririnix.video.videocall.model;

import com.dalnera.user.account.User;

/** One user in a call, with their media. */
public final class VideoCallParticipantHolder {
    public final User user;
    public VideoCallParticipant media;

    public VideoCallParticipantHolder(User user, VideoCallParticipant media) {
        this.user = user;
        this.media = media;
    }

    /** Whether this is the given user (by id). */
    public boolean isUser(User other) {
        return other != null && this.user != null && this.user.id != null && this.user.id.equals(other.id);
    }

    /** The same test as {@link #isUser(User)}. */
    public boolean matches(User other) {
        return isUser(other);
    }
}
