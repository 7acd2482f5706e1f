/*
 * Shows a QuestionItem as two stacked lines: the label, then the question text in bold. A null
 * label hides the first line altogether.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.survey.structuredsurvey.model.QuestionItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** The header row of a question: its number ("Question 2 of 5", hidden for a message) and text. */
public class SurveyQuestionListItemView extends SurveyItemView {
    private final TextView labelView;
    private final TextView textView;

    SurveyQuestionListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.QUESTION);
        // Vertical orientation puts the label above the text instead of beside it.
        setOrientation(VERTICAL);
        setPadding(dp(16), dp(12), dp(16), dp(12));
        this.labelView = new TextView(getContext());
        this.textView = new TextView(getContext());
        this.textView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(this.labelView);
        addView(this.textView);
    }

    public static SurveyQuestionListItemView create(ViewGroup parent) {
        return new SurveyQuestionListItemView(parent);
    }

    @Override
    protected void onBind(SurveyItem item) {
        QuestionItem question = (QuestionItem) item;
        // GONE rather than INVISIBLE, so a row with no label takes no room for it. Because rows
        // are reused, a later bind with a label makes it visible again.
        this.labelView.setVisibility(question.label == null ? View.GONE : View.VISIBLE);
        this.labelView.setText(question.label);
        this.textView.setText(question.text);
    }
}
