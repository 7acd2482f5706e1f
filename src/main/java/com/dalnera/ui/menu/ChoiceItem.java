package com.dalnera.ui.menu;

import android.widget.RadioGroup;

import java.util.List;

/**
 * A group of radio options in a menu, the one whose key equals selectedKey checked. The listener
 * hears the index of the option chosen (the radio buttons' ids are their indexes).
 */
public final class ChoiceItem {
    public final List<ChoiceOption> options;
    public String selectedKey;
    public final RadioGroup.OnCheckedChangeListener listener;

    public ChoiceItem(List<ChoiceOption> options, String selectedKey, RadioGroup.OnCheckedChangeListener listener) {
        this.options = options;
        this.selectedKey = selectedKey;
        this.listener = listener;
    }
}
