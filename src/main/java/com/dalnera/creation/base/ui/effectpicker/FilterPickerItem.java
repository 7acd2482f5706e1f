package com.dalnera.creation.base.ui.effectpicker;

import com.dalnera.creation.preview.FilterEffectItem;

/**
 * A filter of the video filter picker. Its entry (effectItem) says whether the filter is locked.
 */
public class FilterPickerItem extends EffectPickerItem {
    public final FilterEffectItem effectItem;

    public FilterPickerItem(FilterEffectItem effectItem) {
        super(effectItem.getId(), effectItem.getName(), effectItem.getTool(), effectItem.getCallback());
        this.effectItem = effectItem;
    }
}
