package com.bririnix.feed.ui.visibility;

/**
 * The state of a feed survey row (ToolTipState.mode), as an int: IDLE (the same as NONE, where a
 * row's state starts) while the survey waits for an answer, LOADING while the answer is sent,
 * DONE once answered.
 */
public final class SurveyLoadState {
    public static final int NONE = 0;
    public static final int IDLE = NONE;
    public static final int LOADING = 2;
    public static final int DONE = 3;

    private SurveyLoadState() {
    }
}
