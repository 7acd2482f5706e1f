/*
 * Mirrors the xpost switch into the stored menu item's checked flag, then saves the new value
 * through CreationUtil.
 */
package com.bririnix.reels.fragment;

import android.widget.CompoundButton;

import com.dalnera.util.creation.CreationUtil;

final class StoryXpostToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ReelSettingsFragment settingsFragment;

    StoryXpostToggleListener(ReelSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Updating the item keeps the menu model in step with the switch if the list is rebuilt.
        settingsFragment.storyXpostItem.checked = b;
        CreationUtil.setXpostEnabled(b, settingsFragment);
    }
}
