package com.bririnix.genericsurvey.model;

import com.bririnix.feed.survey.QuestionViewHolder;

/**
 * The state of a survey's question pager, shared by its rows: the question shown (currentIndex,
 * also read as currentPage), the last page, the measured heights that keep every question the
 * same size (-1 until measured), the kind of the last media row, and the list's scroll position
 * to restore after a call to action. Changing the page tells the pager row and the title row.
 */
public class SurveyPager {
    public int currentIndex;
    public int currentPage;
    /** The index of the last page. */
    public int pageCount;
    public int minTitleHeight = -1;
    public int listHeight = -1;
    public SurveyItemType itemType;
    public int scrollPosition;
    public int savedScrollPosition;
    public boolean restorePending;
    private QuestionBinder pagerHolder;
    private QuestionBinder questionHolder;

    public void setPagerHolder(QuestionBinder holder) {
        this.pagerHolder = holder;
    }

    /** The title row, bound to the block whose questions this pager pages through. */
    public void setQuestionHolder(QuestionViewHolder holder) {
        this.questionHolder = holder;
        if (holder.questionSet != null) {
            this.pageCount = holder.questionSet.getQuestionCount() - 1;
        }
    }

    public void setCurrentPage(int page) {
        this.currentIndex = page;
        this.currentPage = page;
        notifyChanged(1);
    }

    /** Tells both rows of a change (see QuestionBinder). */
    public void notifyChanged(int change) {
        if (this.pagerHolder != null) {
            this.pagerHolder.bindQuestion(this, change);
        }
        if (this.questionHolder != null) {
            this.questionHolder.bindQuestion(this, change);
        }
    }
}
