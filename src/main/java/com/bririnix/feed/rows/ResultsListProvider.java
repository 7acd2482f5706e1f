package com.bririnix.feed.rows;

/**
 * The feed list that hosts a row's action sheet: it is told which row's item the sheet was opened
 * for (SurveyPresenter, SimpleActionHandler).
 */
public interface ResultsListProvider {
    void markAsSelected(Object item);
}
