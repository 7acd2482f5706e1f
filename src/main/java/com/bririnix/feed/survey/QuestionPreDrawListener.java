/*
 * Runs once before the next draw of a question's text container, saving the container's current
 * height to the pager as minTitleHeight, pinning it as the container's minimum height and then
 * setting the styled question title.
 */
package com.bririnix.feed.survey;

import android.view.ViewTreeObserver;

import com.bririnix.genericsurvey.model.SurveyPager;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;

public final class QuestionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final QuestionViewHolder holder;
    final SurveyPager pagerState;
    final SurveyQuestion question;

    public QuestionPreDrawListener(QuestionViewHolder holder, SurveyPager pagerState, SurveyQuestion question) {
        this.holder = holder;
        this.pagerState = pagerState;
        this.question = question;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first makes it run only once; returning false cancels the current
        // draw so the new minimum height and title are laid out before anything is drawn.
        this.holder.textContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        // Keep the question area at its first measured height
        this.pagerState.minTitleHeight = this.holder.textContainer.getHeight();
        this.holder.textContainer.setMinimumHeight(this.holder.textContainer.getHeight());
        this.holder.title.setText(SurveyViewFactory.styleTitle(this.question.title));
        return false;
    }
}
