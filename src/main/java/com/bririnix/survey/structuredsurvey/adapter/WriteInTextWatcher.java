/*
 * Copies a write-in field's text into its WriteInItem through setText after each edit, without
 * reporting to the answer listener; selecting the row is reported by the click and focus handlers
 * instead. getView adds one watcher per bind and removes it before the next, so each edit lands
 * only in the item currently shown.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.bririnix.survey.structuredsurvey.model.WriteInItem;
import com.bririnix.survey.structuredsurvey.views.SurveyWriteInListItemView;

final class WriteInTextWatcher implements TextWatcher {
    final SurveyAdapter adapter;
    final WriteInItem item;
    final SurveyWriteInListItemView itemView;

    WriteInTextWatcher(SurveyAdapter surveyAdapter, WriteInItem writeInItem, SurveyWriteInListItemView surveyWriteInListItemView) {
        this.adapter = surveyAdapter;
        this.item = writeInItem;
        this.itemView = surveyWriteInListItemView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.item.setText(this.itemView.getText());
    }
}
