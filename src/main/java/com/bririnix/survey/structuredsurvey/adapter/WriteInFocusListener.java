/*
 * Treats focus on a radio write-in field the way a tap selects a radio row. Gaining focus records
 * the question in focusedId, checks the row, reports the question answered, clears the row
 * previously selected for that question in viewsById, and records this row in its place. Losing
 * focus changes nothing.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.view.View;
import android.widget.Checkable;

import com.bririnix.survey.structuredsurvey.model.ViewType;
import com.bririnix.survey.structuredsurvey.views.SurveyItemView;

final class WriteInFocusListener implements View.OnFocusChangeListener {
    final SurveyAdapter adapter;

    WriteInFocusListener(SurveyAdapter surveyAdapter) {
        this.adapter = surveyAdapter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SurveyItemView parentView = (SurveyItemView) v.getParent();
        if (hasFocus) {
            this.adapter.focusedId = parentView.item.questionId;
        }
        if (hasFocus) {
            // focusing the write-in field selects its row
            View parent = (View) v.getParent();
            Checkable checkableRow = (Checkable) parent;
            checkableRow.setChecked(true);
            SurveyItemView surveyItemView = (SurveyItemView) parent;
            if (surveyItemView.item != null) {
                String id = surveyItemView.item.questionId;
                this.adapter.answerListener.onAnswerChanged(id, true);
                if (this.adapter.viewsById.containsKey(id)) {
                    SurveyItemView previousRow = this.adapter.viewsById.get(id);
                    if (previousRow != null && previousRow != checkableRow) {
                        // Two write-in rows of the same question leave each other checked; any
                        // other pair clears the earlier row.
                        if (previousRow.item.viewType != ((SurveyItemView) parent).item.viewType || previousRow.item.viewType != ViewType.RADIOWRITEIN) {
                            ((Checkable) previousRow).setChecked(false);
                        }
                    }
                }
                // This row is then the one that a later tap or focus on the question will clear.
                this.adapter.viewsById.put(id, surveyItemView);
            }
        }
    }
}
