package com.bririnix.feed.survey;

import android.content.Context;
import android.view.View;

import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.dalnera.common.util.DisplayUtil;

/**
 * The Next / Submit button of a survey question: the last question (or one that must be
 * submitted) hands the block to the survey as its response; any other moves to the next page.
 */
public final class NextButtonClickListener implements View.OnClickListener {
    final boolean hasNextBlock;
    final SurveyOption question;
    final FeedSurvey feedSurvey;
    final SurveyBlock block;
    final SurveyPager pager;
    final Context context;

    public NextButtonClickListener(boolean hasNextBlock, SurveyOption question, FeedSurvey feedSurvey,
                                   SurveyBlock block, SurveyPager pager, Context context) {
        this.hasNextBlock = hasNextBlock;
        this.question = question;
        this.feedSurvey = feedSurvey;
        this.block = block;
        this.pager = pager;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (!this.question.isAnswered()) {
            return;
        }
        DisplayUtil.hideKeyboard(view);
        if (this.question.isLastQuestion || this.question.requiresSubmit) {
            this.feedSurvey.onSurveyResponse(this.block, this.pager);
            if (this.hasNextBlock && !this.question.isLastQuestion) {
                this.pager.setCurrentPage(this.pager.currentPage + 1);
            }
        } else {
            this.pager.setCurrentPage(this.pager.currentPage + 1);
        }
    }
}
