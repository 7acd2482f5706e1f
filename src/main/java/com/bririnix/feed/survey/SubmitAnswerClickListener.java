package com.bririnix.feed.survey;

import android.view.View;

import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.visibility.ToolTipState;

/**
 * The submit button of a multiple-choice brand poll: the picked answers are the poll's response.
 */
final class SubmitAnswerClickListener implements View.OnClickListener {
    final MultipleChoiceHolder holder;
    final SurveyPresenter presenter;
    final SurveyData surveyData;
    final ToolTipState state;

    SubmitAnswerClickListener(MultipleChoiceHolder holder, SurveyPresenter presenter, SurveyData surveyData, ToolTipState state) {
        this.holder = holder;
        this.presenter = presenter;
        this.surveyData = surveyData;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        if (this.surveyData.questions.isEmpty() || !this.surveyData.questions.get(0).isAnswered()) {
            return;
        }
        this.holder.submitButton.setEnabled(false);
        this.presenter.onSurveyResponse(this.surveyData, this.state);
    }
}
