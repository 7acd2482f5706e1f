/*
 * Keeps the adapter's focus record and an edit-text item's answer in step with focus on its field.
 * Gaining focus stores the row's question id in focusedId, which getView reads to refocus the
 * field after a rebind, and losing focus saves the field's text as the item's answer.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.view.View;

import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.SurveyAnswer;
import com.bririnix.survey.structuredsurvey.views.SurveyEditTextListItemView;
import com.bririnix.survey.structuredsurvey.views.SurveyItemView;

final class EditTextFocusListener implements View.OnFocusChangeListener {
    final SurveyAdapter adapter;

    EditTextFocusListener(SurveyAdapter surveyAdapter) {
        this.adapter = surveyAdapter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // v is the text field itself, so its parent is the row view that carries the bound item.
        SurveyItemView parentView = (SurveyItemView) v.getParent();
        if (hasFocus) {
            this.adapter.focusedId = parentView.item.questionId;
        }
        if (!hasFocus) {
            SurveyEditTextListItemView itemView = (SurveyEditTextListItemView) v.getParent();
            ((EditTextItem) itemView.item).answer = new SurveyAnswer(itemView.getText());
        }
    }
}
