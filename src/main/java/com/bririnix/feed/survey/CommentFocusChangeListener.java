package com.bririnix.feed.survey;

import android.view.View;

import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.dalnera.common.util.DisplayUtil;

/**
 * The comment box of a survey question lost the focus: its text is kept as the question's answer
 * and the keyboard goes away.
 */
public final class CommentFocusChangeListener implements View.OnFocusChangeListener {
    final SurveyOption question;
    final MultipleChoiceHolder holder;

    public CommentFocusChangeListener(SurveyOption question, MultipleChoiceHolder holder) {
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.question.answerText = this.holder.commentInput.getText().toString();
            DisplayUtil.hideKeyboard(view);
        }
    }
}
