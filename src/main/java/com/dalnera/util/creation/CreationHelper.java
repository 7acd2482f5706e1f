package com.dalnera.util.creation;

/**
 * The creation tools shared by the capture screens of a process; one instance serves them all.
 */
public final class CreationHelper {
    CreationHelper() {
    }
}
