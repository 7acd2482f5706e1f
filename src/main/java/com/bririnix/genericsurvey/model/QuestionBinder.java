package com.bririnix.genericsurvey.model;

/**
 * A view of a survey's question pager that follows its state: told of every change (1: another
 * question is shown, 2: the shown question's answer changed). Rows that show the question call it
 * bindQuestion, the pager row onPageSelected; one is the other.
 */
public interface QuestionBinder {
    default void bindQuestion(SurveyPager state, int change) {
        onPageSelected(state, change);
    }

    default void onPageSelected(SurveyPager state, int change) {
    }
}
