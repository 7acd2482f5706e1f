package com.bririnix.newsfeed.adapters;

// Maps a 1-based FooterType value to the case number used in the see-all switches.
final class FooterTypeSwitchMap {
    static final int[] caseForType = new int[FooterType.values().length];

    static {
        // Each entry is guarded on its own, so a missing constant leaves only its slot at 0, which
        // the switches treat as default.
        try {
            caseForType[FooterType.SUGGESTIONS - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseForType[FooterType.CHRONO_LIKES - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseForType[FooterType.CHRONO_FOLLOWS - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
