/*
 * Dialog callback that switches auto-save on the vertical list's feed adapter: onEnable turns it
 * on and onDisable turns it off.
 */
package com.bririnix.reels.fragment;

import com.bririnix.reels.dialog.ReelDialogCallback;

public final class ReelSettingsToggleCallback implements ReelDialogCallback {
    final ReelVerticalListFragment fragment;

    public ReelSettingsToggleCallback(ReelVerticalListFragment reelVerticalListFragment) {
        this.fragment = reelVerticalListFragment;
    }

    @Override
    public final void onDisable() {
        fragment.feedAdapter.setAutoSaveEnabled(false);
    }

    @Override
    public final void onEnable() {
        fragment.feedAdapter.setAutoSaveEnabled(true);
    }
}
