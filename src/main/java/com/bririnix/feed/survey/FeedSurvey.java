package com.bririnix.feed.survey;

import com.bririnix.feed.ui.visibility.SurveyLoadState;
import com.bririnix.feed.ui.visibility.ToolTipState;

/**
 * What a survey row of a feed reports to: an answer given to the survey (data) in the row's
 * state, and the row closed by the user.
 */
public interface FeedSurvey {
    void onSurveyResponse(Object data, Object state);

    /** The user closed the survey: the row counts as done and is no longer asked. */
    default void onDismiss(Object data, Object state) {
        ((ToolTipState) state).mode = SurveyLoadState.DONE;
    }
}
