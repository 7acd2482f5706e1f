/*
 * Lookup tables that turn StickerType ordinals and DashboardRowType ints into small case numbers
 * for switch statements. Each table is sized to its type's value count and filled in a static
 * block. Slots left unassigned stay 0, which no case number uses.
 */
package com.bririnix.reels.dashboard;

import com.bririnix.reels.model.DashboardRowType;
import com.bririnix.reels.model.StickerType;

// Switch lookup tables for StickerType and DashboardRowType values.
final class CtaSwitchMaps {
    static final int[] $SwitchMap$com$bririnix$reels$model$StickerType = new int[StickerType.values().length];
    static final int[] $SwitchMap$com$bririnix$reels$model$DashboardRowType;

    static {
        try {
            // Each entry sits in its own try block, so a NoSuchFieldError for one missing constant
            // still leaves the other entries filled.
            $SwitchMap$com$bririnix$reels$model$StickerType[StickerType.HASHTAG.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$bririnix$reels$model$StickerType[StickerType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$bririnix$reels$model$DashboardRowType = new int[DashboardRowType.values().length];
        try {
            // DashboardRowType constants are used as ints offset by one from the array index.
            // HEADER maps to 1, ITEM to 2 and FOOTER to 3.
            $SwitchMap$com$bririnix$reels$model$DashboardRowType[DashboardRowType.HEADER - 1] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$bririnix$reels$model$DashboardRowType[DashboardRowType.ITEM - 1] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$bririnix$reels$model$DashboardRowType[DashboardRowType.FOOTER - 1] = 3;
        } catch (NoSuchFieldError unused5) {
        }
    }
    /** The kind of a multi-author story's owner (ReelViewersAdapter): 1 location, 2 hashtag. */
    static final int[] mediaTypeOrdinals = new int[StickerType.values().length];

    static {
        // These writes have no NoSuchFieldError guard. Their numbering also differs from the
        // StickerType table above, which gives HASHTAG 1 and LOCATION 2.
        mediaTypeOrdinals[StickerType.LOCATION.ordinal()] = 1;
        mediaTypeOrdinals[StickerType.HASHTAG.ordinal()] = 2;
    }

    /** The table MegaphoneRowAdapter reads for a notice's kind (CtaKind, 1-based like DashboardRowType). */
    static final int[] ctaKindOrdinals = $SwitchMap$com$bririnix$reels$model$DashboardRowType;
}
