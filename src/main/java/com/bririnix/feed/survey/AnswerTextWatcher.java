/*
 * Keeps a question's free-text answer in step with the comment input of a MultipleChoiceHolder and
 * shows the holder's submit button only while there is text; the question's answerText is
 * rewritten on every edit.
 */
package com.bririnix.feed.survey;

import android.text.Editable;
import android.text.TextWatcher;

import com.bririnix.genericsurvey.ui.model.SurveyQuestion;

public final class AnswerTextWatcher implements TextWatcher {
    final MultipleChoiceHolder holder;
    final SurveyQuestion question;

    public AnswerTextWatcher(MultipleChoiceHolder holder, SurveyQuestion question) {
        this.holder = holder;
        this.question = question;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.question.answerText = holder.commentInput.getText().toString();
        boolean isVisible = s.length() != 0;
        SurveyUtils.setVisible(isVisible, holder.submitButton);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Here s is the text before the edit, so visibility follows the old length until
        // afterTextChanged runs with the new one.
        SurveyUtils.setVisible(s.length() != 0, holder.submitButton);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
