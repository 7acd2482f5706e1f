package com.bririnix.reels.dialog;

/**
 * Hears the option picked in a reel's options dialog (its index), and when the action it
 * started has completed.
 */
public interface ReelOptionListener {
    void onOptionSelected(int option);

    void onActionCompleted();
}
