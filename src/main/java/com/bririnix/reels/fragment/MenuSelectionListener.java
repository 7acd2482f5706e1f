package com.bririnix.reels.fragment;

import com.dalnera.ui.menu.MenuOptionListener;

/**
 * Binds a menu label to the fragment so that the chosen reel id is applied together with that
 * label.
 */
final class MenuSelectionListener implements MenuOptionListener {
    final ReelSettingsFragment fragment;
    final String label;
    
    MenuSelectionListener(ReelSettingsFragment reelSettingsFragment, String str) {
        this.fragment = reelSettingsFragment;
        this.label = str;
    }
    
    public final void onOptionSelected(String reelId) {
        ReelSettingsFragment.applyMenuSelection(this.fragment, reelId, this.label);
    }
}
