/*
 * Records the question id of a checkbox write-in field in the adapter's focusedId when the field
 * gains focus; unlike the radio variant it checks no row, and focus loss is ignored.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.view.View;

import com.bririnix.survey.structuredsurvey.views.SurveyItemView;

final class ItemFocusListener implements View.OnFocusChangeListener {
    final SurveyAdapter adapter;

    ItemFocusListener(SurveyAdapter surveyAdapter) {
        this.adapter = surveyAdapter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SurveyItemView itemView = (SurveyItemView) v.getParent();
        if (hasFocus) {
            this.adapter.focusedId = itemView.item.questionId;
        }
    }
}
