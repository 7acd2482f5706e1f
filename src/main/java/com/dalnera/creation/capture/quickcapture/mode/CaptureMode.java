package com.dalnera.creation.capture.quickcapture.mode;

import com.bririnix.android.R;

/**
 * The capture formats of the quick capture camera, each with the value it is logged and stored
 * under and the label the format picker shows.
 */
public enum CaptureMode {
    LIVE("live", R.string.capture_format_live),
    TEXT("type", R.string.capture_format_type),
    NORMAL("normal", R.string.capture_format_normal),
    BOOMERANG("boomerang", R.string.capture_format_boomerang),
    SUPERZOOM("superzoom", R.string.capture_format_superzoom),
    PORTRAIT("portrait", R.string.capture_format_portrait),
    SLOWMO("slowmo", R.string.capture_format_slowmo),
    HANDSFREE("handsfree", R.string.capture_format_handsfree),
    REVERSE("rewind", R.string.capture_format_rewind),
    IMPORT("import", R.string.capture_format_import),
    UNKNOWN("unknown", R.string.capture_format_normal);

    public final String value;
    public final int labelResId;
    /** The name the capture's analytics log the mode under (its stored value). */
    public final String analyticsName;

    CaptureMode(String value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
        this.analyticsName = value;
    }

    /**
     * The mode stored under the given value; UNKNOWN for null or a value no mode has.
     */
    public static CaptureMode fromValue(String value) {
        for (CaptureMode mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return UNKNOWN;
    }

    /**
     * Whether a long press on the preview may start this format's recording: the formats that
     * record from the shutter (not live, text, import or unknown).
     */
    public static boolean supportsLongPress(CaptureMode mode) {
        switch (mode) {
            case NORMAL:
            case BOOMERANG:
            case SUPERZOOM:
            case PORTRAIT:
            case SLOWMO:
            case HANDSFREE:
            case REVERSE:
                return true;
            default:
                return false;
        }
    }
}
