/*
 * Binds a fixed label to a menu: when an option is picked, the chosen id and this label are passed
 * to the fragment's applyMenuSelection.
 */
package com.bririnix.reels.fragment;

import com.dalnera.ui.menu.MenuOptionListener;

final class MenuSelectionListener implements MenuOptionListener {
    final ReelMoreOptionsFragment fragment;
    final String label;
    
    MenuSelectionListener(ReelMoreOptionsFragment reelSettingsFragment, String label) {
        this.fragment = reelSettingsFragment;
        this.label = label;
    }
    
    public final void onOptionSelected(String reelId) {
        ReelMoreOptionsFragment.applyMenuSelection(this.fragment, reelId, this.label);
    }
}
