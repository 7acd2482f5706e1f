/*
 * Immutable participant: a name plus host and verified flags, all fixed when it is built.
 */
package com.bririnix.video.live.guest;

public final class Participant {
    public final String name;
    public final boolean isHost;
    public final boolean isVerified;

    public Participant(String name, boolean isHost, boolean isVerified) {
        this.name = name;
        this.isHost = isHost;
        this.isVerified = isVerified;
    }
}
