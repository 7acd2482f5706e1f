package com.bririnix.feed.ui.visibility;

/**
 * The state of a feed survey row (ToolTipState.mode), as an int: NONE until the survey is shown,
 * IDLE while it waits for an answer, LOADING while the answer is sent, DONE once answered.
 */
public final class SurveyLoadState {
    public static final int NONE = 0;
    public static final int IDLE = 1;
    public static final int LOADING = 2;
    public static final int DONE = 3;

    private SurveyLoadState() {
    }
}
