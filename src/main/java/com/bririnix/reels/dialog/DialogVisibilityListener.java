package com.bririnix.reels.dialog;

/**
 * Told when a reel's options dialog is shown and when it goes away (e.g. to pause a tray).
 */
public interface DialogVisibilityListener {
    void onDialogShown();

    void onDialogDismissed();
}
