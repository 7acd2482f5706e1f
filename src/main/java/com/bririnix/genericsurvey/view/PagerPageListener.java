/*
 * Reacts to survey page selection by scrolling the pager to the page index stored in the survey
 * state.
 */
package com.bririnix.genericsurvey.view;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import com.bririnix.genericsurvey.model.QuestionBinder;
import com.bririnix.genericsurvey.model.SurveyPager;

/**
 * page listener for survey pager
 */
public final class PagerPageListener implements QuestionBinder {

    /**
     * Must be assigned before a selection at position 1 arrives, because onPageSelected
     * dereferences it then.
     */
    public ReboundViewPager pager;

    @Override
    public final void onPageSelected(SurveyPager state, int position) {
        // Only position 1 triggers the scroll; with currentIndex 3, selecting position 1 calls
        // scrollToPosition(3, 0.0, true).
        if (1 == position) {
            pager.scrollToPosition(state.currentIndex, 0.0d, true);
        }
    }
}
