/*
 * Takes the option chosen in the survey dialog, stores its id as the row state's mode and shows
 * the action sheet for that survey.
 */
package com.bririnix.feed.survey;

import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.visibility.ToolTipState;

public final class SurveyResponseListener {
    final SurveyPresenter presenter;
    final ToolTipState state;
    final SurveyData item;

    public SurveyResponseListener(SurveyPresenter presenter, ToolTipState state, SurveyData data) {
        this.presenter = presenter;
        this.state = state;
        this.item = data;
    }

    public final void selectAnswer(int optionId) {
        // Any id other than SurveyLoadState.IDLE makes the brand poll row render as a single
        // placeholder.
        this.state.mode = optionId;
        this.presenter.presentSurvey(this.item, this.state);
    }
}
