package com.bririnix.reels.dialog;

/**
 * The answer of a dialog that turns a story setting on or off.
 */
public interface ReelDialogCallback {
    void onEnable();

    void onDisable();
}
