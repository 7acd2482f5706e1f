/*
 * Maps a preset's filter type to its uniform binder; any type other than PRESET_COLOR or ENHANCE
 * yields null.
 */
package com.bririnix.filterkit.filter;

public final class FilterFactory {
    public static UniformBinder create(FilterPreset preset) {
        if (preset.filterType == FilterType.PRESET_COLOR) {
            return new PresetColorFilter(preset);
        } else if (preset.filterType == FilterType.ENHANCE) {
            return new EnhanceFilter(preset);
        }

        return null;
    }
}
