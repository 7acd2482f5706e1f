package com.bririnix.feed.survey;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.feed.ui.visibility.ToolTipState;
import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.bririnix.genericsurvey.ui.model.SurveyAnswer;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;

import java.util.List;

/**
 * A tap on an answer of a survey question: a multiple-choice answer is toggled, a single choice
 * replaces the earlier one. Then, in a survey page (SurveyPager), a single choice that needs no
 * button moves on (to the next page, or submits the block when it is the last question) and any
 * other question updates its button; in the feed's brand poll, a single choice is the response
 * and a multiple choice enables the submit button.
 */
public final class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    private final SurveyQuestion question;
    private final boolean isMultiple;
    private final SurveyAnswerAdapter adapter;
    private final MultipleChoiceHolder holder;
    // survey page
    private SurveyPager pager;
    private SurveyBlock block;
    private FeedSurvey feedSurvey;
    // brand poll row
    private SurveyPresenter presenter;
    private SurveyData surveyData;
    private ToolTipState toolTipState;

    public AnswerItemClickListener(SurveyPager pager, Context context, SurveyOption question, boolean isMultiple,
                                   MultipleChoiceHolder holder, SurveyBlock block, FeedSurvey feedSurvey,
                                   SurveyAnswerAdapter adapter) {
        this.question = question;
        this.isMultiple = isMultiple;
        this.adapter = adapter;
        this.holder = holder;
        this.pager = pager;
        this.block = block;
        this.feedSurvey = feedSurvey;
    }

    public AnswerItemClickListener(SurveyQuestion question, boolean isMultiple, SurveyAnswerAdapter adapter,
                                   MultipleChoiceHolder holder, SurveyPresenter presenter, SurveyData surveyData,
                                   ToolTipState toolTipState) {
        this.question = question;
        this.isMultiple = isMultiple;
        this.adapter = adapter;
        this.holder = holder;
        this.presenter = presenter;
        this.surveyData = surveyData;
        this.toolTipState = toolTipState;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<SurveyAnswer> answers = this.question.answers;
        if (position < 0 || position >= answers.size()) {
            return;
        }
        if (this.isMultiple) {
            answers.get(position).selected = !answers.get(position).selected;
        } else {
            for (int i = 0; i < answers.size(); i++) {
                answers.get(i).selected = i == position;
            }
        }
        this.adapter.notifyDataSetChanged();
        if (this.presenter != null) {
            if (this.isMultiple) {
                this.holder.submitButton.setEnabled(this.question.isAnswered());
            } else {
                this.presenter.onSurveyResponse(this.surveyData, this.toolTipState);
            }
            return;
        }
        SurveyOption option = (SurveyOption) this.question;
        boolean needsButton = this.isMultiple || option.requiresSubmit
                || (option.isLastQuestion && this.block.hasSubmitButton);
        if (needsButton) {
            ViewVisibilityUtil.updateButtonState(option.isAnswered(), this.holder.submitButton);
        } else if (option.isLastQuestion) {
            this.feedSurvey.onSurveyResponse(this.block, this.pager);
        } else {
            this.pager.setCurrentPage(this.pager.currentPage + 1);
        }
    }
}
