package com.bririnix.survey.controller;

/** Hears whether a survey question has an answer after each change of its rows. */
public interface SurveyAnswerListener {
    void onAnswerChanged(String questionId, boolean answered);
}
