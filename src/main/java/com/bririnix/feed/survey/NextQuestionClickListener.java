/*
 * Moves a survey pager forward one page when its forward arrow is tapped, then hides the soft
 * keyboard from the question's text container.
 */
package com.bririnix.feed.survey;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.genericsurvey.model.SurveyPager;
import com.dalnera.common.util.DisplayUtil;

public final class NextQuestionClickListener implements View.OnClickListener {
    final QuestionViewHolder holder;
    final SurveyPager pagerState;

    public NextQuestionClickListener(SurveyPager pagerState, QuestionViewHolder holder) {
        this.pagerState = pagerState;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1487681962);
        // currentPage + 1 is passed to setCurrentPage as is; QuestionViewHolder.bindNavButtons
        // hides the forward arrow for hidden or unanswered questions and when currentPage is not
        // below pageCount.
        this.pagerState.setCurrentPage(this.pagerState.currentPage + 1);
        DisplayUtil.hideKeyboard(this.holder.textContainer);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -718932888, traceCookie);
    }
}
