package com.bririnix.reels.dialog;

/**
 * Told when a reel's options dialog changes the tray and when that change is done (e.g. to
 * redraw a tray): the mute of the options menu is applied, then finished.
 */
public interface DialogVisibilityListener extends MediaController {
    void onDialogShown();

    void onDialogDismissed();

    @Override
    default void onMuteApplied() {
        onDialogShown();
    }

    @Override
    default void onMuteFinished() {
        onDialogDismissed();
    }
}
