package com.bririnix.audience.api;

import com.dalnera.user.account.User;

/**
 * A media as the audience screens see it: its id, owner, kind, audio label and subtitle, and
 * whether it may be shared.
 */
public interface PeopleCallbacks {
    String getMediaId();

    String getSubtitle();

    int getMediaTypeValue();

    User getUser();

    boolean isVideo();

    String getAudioLabel();

    boolean canShare();
}
