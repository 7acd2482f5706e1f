/*
 * Builds, once per class load, a table from a branding type value minus one to the case number
 * that setBrandingType switches on.
 */
package com.bririnix.reels.ui.badge;

import com.bririnix.reels.model.ReelBadgeType;

final class ReelBrandingTypeMap {
    static final int[] typeOrdinals;

    static {
        typeOrdinals = new int[ReelBadgeType.values().length];
        // Each entry is guarded so that a constant missing at run time (NoSuchFieldError) leaves
        // its slot at 0 instead of failing class setup, and no case matches 0.
        try {
            typeOrdinals[ReelBadgeType.LOCATION - 1] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            typeOrdinals[ReelBadgeType.HASHTAG - 1] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            typeOrdinals[ReelBadgeType.STICKER - 1] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            typeOrdinals[ReelBadgeType.PBIA - 1] = 4;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
