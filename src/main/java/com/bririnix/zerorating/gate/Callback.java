package com.bririnix.zerorating.gate;

/**
 * Told when the user chose to go on past a data-charges gate or dialog, so the action it held
 * back can run.
 */
public interface Callback {
    void onContinue();
}
