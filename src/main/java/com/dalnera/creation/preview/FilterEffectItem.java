package com.dalnera.creation.preview;

import com.dalnera.creation.base.ui.effectpicker.EffectPickerCallback;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerItem;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

/**
 * A filter item of the picker: the photo filter it applies, and whether it is locked (shown but
 * not offered).
 */
public class FilterEffectItem extends EffectPickerItem {
    public final PhotoFilter photoFilter;
    public boolean locked;

    public FilterEffectItem(int id, String name, PhotoFilter photoFilter, EffectPickerCallback callback) {
        super(id, name, null, callback);
        this.photoFilter = photoFilter;
    }
}
