package com.bririnix.filterkit.filter;

/**
 * The filters the camera and the editors offer, and the shaders they draw with: each has the id
 * that pending media and settings store, the label shown, the key its strength is saved under,
 * and the kind of values its shader takes. fromId gives NORMAL for an unknown id.
 */
public enum FilterPreset {
    NORMAL(0, "Normal", "normal", FilterType.BASIC),
    YUV(1, "YUV", "yuv", FilterType.BASIC),
    OES(2, "OES", "oes", FilterType.BASIC),
    CLARENDON(10, "Clarendon", "clarendon", FilterType.PRESET_COLOR),
    GINGHAM(11, "Gingham", "gingham", FilterType.PRESET_COLOR),
    MOON(12, "Moon", "moon", FilterType.PRESET_COLOR),
    SUBTLECOLOR(13, "Subtle Color", "subtle_color", FilterType.PRESET_COLOR),
    BRIGHTCONTRAST(14, "Bright Contrast", "bright_contrast", FilterType.PRESET_COLOR),
    CRAZYCOLOR(15, "Crazy Color", "crazy_color", FilterType.PRESET_COLOR),
    TINT_YELLOW(20, "Tint Yellow", "tint_yellow", FilterType.PRESET_COLOR),
    TINT_BLUE(21, "Tint Blue", "tint_blue", FilterType.PRESET_COLOR),
    DRAMATIC_BLACK_WHITE(22, "Dramatic Black & White", "dramatic_bw", FilterType.PRESET_COLOR),
    CINEMA_RED(23, "Cinema Red", "cinema_red", FilterType.PRESET_COLOR),
    CINEMA_GREEN(24, "Cinema Green", "cinema_green", FilterType.PRESET_COLOR),
    CINEMA_BLUE(25, "Cinema Blue", "cinema_blue", FilterType.PRESET_COLOR),
    CRYSTAL_CLEAR(26, "Crystal Clear", "crystal_clear", FilterType.PRESET_COLOR),
    VINTAGE(27, "Vintage", "vintage", FilterType.PRESET_COLOR),
    INSTANT(28, "Instant", "instant", FilterType.PRESET_COLOR),
    PASTEL_PINK(29, "Pastel Pink", "pastel_pink", FilterType.PRESET_COLOR),
    PASTEL_SKY(30, "Pastel Sky", "pastel_sky", FilterType.PRESET_COLOR),
    PIXELATED(31, "Pixelated", "pixelated", FilterType.BASIC),
    ENHANCE(40, "Enhance", "enhance", FilterType.ENHANCE),
    ENHANCE_SOFT(41, "Enhance Soft", "enhance_soft", FilterType.ENHANCE),
    ENHANCE_SHARP(42, "Enhance Sharp", "enhance_sharp", FilterType.ENHANCE),
    FADEFRAME(50, "Fade Frame", "fade_frame", FilterType.BASIC),
    CIRCLEFRAME(51, "Circle Frame", "circle_frame", FilterType.BASIC),
    SQUAREFRAME(52, "Square Frame", "square_frame", FilterType.BASIC);

    public final int id;
    public final String label;
    public final String key;
    public final String settingsKey;
    public final FilterType filterType;

    FilterPreset(int id, String label, String key, FilterType filterType) {
        this.id = id;
        this.label = label;
        this.key = key;
        this.settingsKey = key;
        this.filterType = filterType;
    }

    public static FilterPreset fromId(int id) {
        for (FilterPreset preset : values()) {
            if (preset.id == id) {
                return preset;
            }
        }
        return NORMAL;
    }

    public static FilterPreset forId(int id) {
        return fromId(id);
    }
}
