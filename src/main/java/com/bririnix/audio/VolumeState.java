package com.bririnix.audio;

/**
 * The app-wide choice of sound for videos: off until the user turns it on (a tap on the audio
 * toggle, or a volume key that leaves the volume above zero), and kept for every video after that
 * until it is turned off again.
 */
public class VolumeState {
    public static final VolumeState instance = new VolumeState();

    private volatile boolean audioEnabled;

    /** The user tapped the audio toggle on or off. */
    public void setAudioToggled(boolean on) {
        this.audioEnabled = on;
    }

    /** A volume key changed the media volume; sound is on while it stays above zero. */
    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    /** A volume key was pressed in a player; {@code hasVolume} tells whether the volume is above zero. */
    public void setHasVolume(boolean hasVolume) {
        this.audioEnabled = hasVolume;
    }

    /** Sound plays when the caller's conditions allow it and the user has turned it on. */
    public boolean shouldPlayAudio(boolean allowed) {
        return allowed && audioEnabled;
    }
}
