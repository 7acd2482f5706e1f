/*
 * Tooltip state with a mode and an index that starts at -1; it is active once mode is not NONE.
 */
package com.bririnix.feed.ui.visibility;

public class ToolTipState implements Activatable {
    public int mode = SurveyLoadState.NONE;
    public int index = -1;

    @Override
    public final boolean isActive() {
        return mode != SurveyLoadState.NONE;
    }
}
