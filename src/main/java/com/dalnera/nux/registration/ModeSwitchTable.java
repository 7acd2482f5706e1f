package com.dalnera.nux.registration;

/**
 * Maps a contact point mode (one-based, ordinals[mode - 1]) to the case that the sign-up
 * controllers switch on: 1 for the first option, 2 for the second.
 */
final class ModeSwitchTable {
    static final int[] ordinals = {1, 2};

    private ModeSwitchTable() {
    }
}
