package com.bririnix.audience;

import com.bririnix.audience.AudienceSection;

/**
 * Lookup table that turns an AudienceSection ordinal into a switch case number: MEMBERS maps to 1,
 * SUGGESTIONS to 2, and any other section to 0.
 */
final class FavoritesTabSwitchMap {
    static final int[] $SwitchMap$com$bririnix$audience$config$AudienceSection = new int[AudienceSection.values().length];

    static {
        // Catching NoSuchFieldError leaves that slot at 0 instead of failing class initialization
        // when the constant cannot be resolved.
        try {
            $SwitchMap$com$bririnix$audience$config$AudienceSection[AudienceSection.MEMBERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bririnix$audience$config$AudienceSection[AudienceSection.SUGGESTIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
