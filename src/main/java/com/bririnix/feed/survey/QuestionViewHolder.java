/*
 * Holds the views of a survey question header and binds them to a SurveyPager's current page.
 * bindQuestion takes the question at currentPage from questionSet and, depending on the page type,
 * sets the styled title, the question indicator and the back and forward arrows, with the
 * indicator gated by the block's hasIndicator flag and the arrows by hasNavigation.
 */
package com.bririnix.feed.survey;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.genericsurvey.model.QuestionBinder;
import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;
import com.bririnix.locale.LocaleUtils;

public final class QuestionViewHolder implements QuestionBinder {
    public TextView title;
    public View backArrow;
    public View forwardArrow;
    /**
     * Must be set before bindQuestion is called; SurveyViewFactory.createHeaderView leaves it
     * null.
     */
    public SurveyBlock questionSet;
    public TextView indicator;
    public View textContainer;

    @Override
    public final void bindQuestion(SurveyPager state, int pageType) {
        SurveyQuestion question = this.questionSet.getQuestion(state.currentPage);
        // Page type 1 refreshes the title, indicator and arrows, type 2 only the arrows, and any
        // other type changes nothing.
        if(1 == pageType) {
            this.title.setText(SurveyViewFactory.styleTitle(question.title));
            if(this.questionSet.hasIndicator) {
                this.bindIndicator(state, question);
            }

            if(this.questionSet.hasNavigation) {
                this.bindNavButtons(state, question);
            }

            return;
        }

        if(2 == pageType) {
            if(this.questionSet.hasNavigation) {
                this.bindNavButtons(state, question);
            }
        }
    }

    public final void bindIndicator(SurveyPager pagerState, SurveyQuestion question) {
        if(!question.isHidden) {
            this.indicator.setVisibility(View.VISIBLE);
            Context context = this.indicator.getContext();
            // The summary page is not counted as a question
            this.indicator.setText(context.getResources().getString(R.string.question_indicator, Integer.valueOf(pagerState.currentPage + 1), Integer.valueOf(this.questionSet.summaryPage != null ? this.questionSet.getQuestionCount() - 1 : this.questionSet.getQuestionCount())).toUpperCase(LocaleUtils.getLocale()));
        }
        else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout for hidden
            // questions.
            this.indicator.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindNavButtons(SurveyPager pagerState, SurveyQuestion question) {
        int forwardVisibility = 0;
        if(!question.isHidden) {
            // 8 and 0 are View.GONE and View.VISIBLE, so the back arrow is gone on the first page.
            int backVisibility = pagerState.currentPage == 0 || question.isHidden ? 8 : 0;
            this.backArrow.setVisibility(backVisibility);
            View forward = this.forwardArrow;
            // The forward arrow shows only when currentPage is below pageCount and the question is
            // answered; with pageCount 3, page 3 hides it.
            if(pagerState.pageCount <= pagerState.currentPage || question.isHidden || !question.isAnswered()) {
                forwardVisibility = 8;
            }

            forward.setVisibility(forwardVisibility);
        }
        else {
            // Hidden questions hide both arrows.
            this.backArrow.setVisibility(View.GONE);
            this.forwardArrow.setVisibility(View.GONE);
        }
    }
}
