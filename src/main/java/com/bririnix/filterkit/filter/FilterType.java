package com.bririnix.filterkit.filter;

/**
 * What a preset's shader needs fed: nothing beyond the image (BASIC), colour-grading values
 * (PRESET_COLOR, see PresetColorFilter) or enhancement values (ENHANCE, see EnhanceFilter).
 */
public enum FilterType {
    BASIC,
    PRESET_COLOR,
    ENHANCE
}
