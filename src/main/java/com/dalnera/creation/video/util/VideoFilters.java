/*
 * Maps filter ids to positions among the unlocked picker items, and builds VideoFilter instances
 * from a filter preset and the uniform binder made for it.
 */
package com.dalnera.creation.video.util;

import android.content.Context;

import com.bririnix.filterkit.filter.FilterFactory;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.UniformBinder;
import com.bririnix.filterkit.filter.VideoFilter;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerItem;
import com.dalnera.creation.base.ui.effectpicker.FilterPickerItem;

import java.util.List;

public final class VideoFilters {
    public static int indexOfEffect(
            final List<EffectPickerItem> effectItems, final int filterId) {
        // The index counts only unlocked items before the match: for A unlocked, B locked, C
        // unlocked, C gives 1, and B or an absent id gives -1. Every item is cast to
        // FilterPickerItem.
        int index = 0;
        for (final EffectPickerItem effectItem : effectItems) {
            final boolean locked = ((FilterPickerItem) effectItem).effectItem.locked;
            if (effectItem.getEffectId() == filterId) {
                return locked ? -1 : index;
            }
            if (locked) {
                continue;
            }
            index++;
        }
        return -1;
    }
    
    public static VideoFilter createVideoFilter(final Context context, final int filterId) {
        final FilterPreset preset = FilterPreset.fromId(filterId);
        final UniformBinder binder = FilterFactory.create(preset);
        return new VideoFilter(context, preset, binder);
    }
}
