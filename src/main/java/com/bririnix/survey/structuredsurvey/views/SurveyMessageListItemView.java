/*
 * Shows a MessageItem's text in one TextView, with no control to answer.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.survey.structuredsurvey.model.MessageItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** A row of text that asks nothing. */
public class SurveyMessageListItemView extends SurveyItemView {
    private final TextView textView;

    SurveyMessageListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.MESSAGE);
        // Adds 12dp above and below, keeping the same 16dp sides the base constructor set; the
        // base gave no top or bottom padding.
        setPadding(dp(16), dp(12), dp(16), dp(12));
        this.textView = new TextView(getContext());
        addView(this.textView);
    }

    public static SurveyMessageListItemView create(ViewGroup parent) {
        return new SurveyMessageListItemView(parent);
    }

    @Override
    protected void onBind(SurveyItem item) {
        // Throws ClassCastException if the item bound is not a MessageItem.
        this.textView.setText(((MessageItem) item).text);
    }
}
