package com.bririnix.feed.ui.visibility;

/**
 * The state of a survey row of the main feed, kept per survey across rebuilds: the survey's
 * progress (as a ToolTipState, which the survey presenter reads) and the row's position.
 */
public class SurveyRowState extends ToolTipState {
    public int position = -1;
}
