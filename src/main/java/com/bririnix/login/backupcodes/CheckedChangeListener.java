/*
 * Holds a ToggleScreen and receives a compound button's checked-state changes, but its callback
 * changes neither the button nor the screen.
 */
package com.bririnix.login.backupcodes;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleScreen owner;

    CheckedChangeListener(ToggleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
