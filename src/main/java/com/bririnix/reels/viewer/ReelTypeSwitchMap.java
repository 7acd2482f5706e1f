/*
 * Maps ReelType ordinals to switch case numbers: STORY to 1, REPLAY to 2, and every other constant
 * stays 0. Each assignment ignores NoSuchFieldError if that constant is absent at run time.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelType;

final class ReelTypeSwitchMap {
    static final int[] $SwitchMap$com$bririnix$reels$model$ReelType = new int[ReelType.values().length];
    static {
        try {
            $SwitchMap$com$bririnix$reels$model$ReelType[ReelType.STORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bririnix$reels$model$ReelType[ReelType.REPLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
