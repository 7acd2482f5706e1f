/*
 * Fills a static array, sized to the number of modes, that maps each ReelViewerMode constant taken
 * as a 1-based index to a case number from 1 to 5; slots never set stay 0.
 */
package com.bririnix.reels.viewer;

/** Case numbers for switches over {@link ReelViewerMode} values. */
public final class ReelViewerModeSwitchMap {
    public static final int[] caseIndex = new int[ReelViewerMode.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0 while the rest are still filled.
        try {
            caseIndex[ReelViewerMode.FIRST - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[ReelViewerMode.SECOND - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[ReelViewerMode.THIRD - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[ReelViewerMode.FIFTH - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndex[ReelViewerMode.FOURTH - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
