package com.bririnix.reels.dialog;

/**
 * The answer of a dialog that changes a story setting: off while the change is applied, on once
 * it is done (the options menu's mute reports so).
 */
public interface ReelDialogCallback extends MediaController {
    void onEnable();

    void onDisable();

    @Override
    default void onMuteApplied() {
        onDisable();
    }

    @Override
    default void onMuteFinished() {
        onEnable();
    }
}
