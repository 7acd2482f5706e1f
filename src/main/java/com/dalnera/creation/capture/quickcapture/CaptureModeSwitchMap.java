/*
 * Holds lookup tables that map the ordinals of CaptureAction and CaptureMode to small case
 * numbers, filled once when the class is first loaded. Indexing a table with a constant's
 * ordinal() gives its case number, or 0 for any constant not listed.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.capture.CaptureAction;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

final class CaptureModeSwitchMap {
    /**
     * Sized to every CaptureAction constant, but only SELECT_FACE_EFFECT gets a non-zero entry
     * (1), so every other action looks up 0.
     */
    static final int[] $SwitchMap$com$instagram$common$capture$CaptureAction = new int[CaptureAction.values().length];
    static final int[] $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode;

    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that slot at 0 and the rest are still filled.
        try {
            $SwitchMap$com$instagram$common$capture$CaptureAction[CaptureAction.SELECT_FACE_EFFECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Entries run 1 to 9 in the order LIVE, TEXT, NORMAL, BOOMERANG, SUPERZOOM, PORTRAIT,
        // SLOWMO, HANDSFREE, REVERSE; for example, the entry at CaptureMode.PORTRAIT.ordinal() is
        // 6.
        $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode = new int[CaptureMode.values().length];
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.BOOMERANG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.SUPERZOOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.PORTRAIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.SLOWMO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.HANDSFREE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$instagram$creation$capture$quickcapture$mode$CaptureMode[CaptureMode.REVERSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
