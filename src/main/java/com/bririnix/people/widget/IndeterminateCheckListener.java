/*
 * Undoes each toggle of the box's check box by setting it back to the opposite of the new value.
 */
package com.bririnix.people.widget;

import android.widget.CompoundButton;

final class IndeterminateCheckListener implements CompoundButton.OnCheckedChangeListener {

    final IndeterminateCheckBox box;

    IndeterminateCheckListener(IndeterminateCheckBox box) {
        this.box = box;
    }

    @Override
    public final void onCheckedChanged(CompoundButton unused, boolean checked) {
        box.checkBox.setChecked(!checked);
    }
}
