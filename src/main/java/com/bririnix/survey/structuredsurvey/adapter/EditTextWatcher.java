/*
 * Reports and stores a free-text answer after each edit: it tells the adapter's answer listener
 * whether the field is non-empty, then replaces the item's answer with the current text. getView
 * attaches one watcher per bind and removes it before the next, so a recycled field writes only
 * into the item it currently shows.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.SurveyAnswer;
import com.bririnix.survey.structuredsurvey.views.SurveyEditTextListItemView;

final class EditTextWatcher implements TextWatcher {
    final SurveyAdapter adapter;
    final EditTextItem item;
    final SurveyEditTextListItemView itemView;

    EditTextWatcher(SurveyAdapter surveyAdapter, SurveyEditTextListItemView surveyEditTextListItemView, EditTextItem editTextItem) {
        this.adapter = surveyAdapter;
        this.itemView = surveyEditTextListItemView;
        this.item = editTextItem;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String editText = this.itemView.getText();
        // A null or empty text reports the question as unanswered; e.g. deleting the last
        // character of "a" sends false.
        this.adapter.answerListener.onAnswerChanged(this.itemView.item.questionId, (editText == null || editText.equals("")) ? false : true);
        this.item.answer = new SurveyAnswer(this.itemView.getText());
    }
}
