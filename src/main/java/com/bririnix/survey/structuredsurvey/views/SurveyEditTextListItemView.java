/*
 * Shows an EditTextItem as a full-width text field. bind puts the item's hint and answer text in
 * it, and getText reads back what is typed there now.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bririnix.survey.structuredsurvey.model.EditTextItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** The free-text answer row of a question: a text field showing the item's hint and answer. */
public class SurveyEditTextListItemView extends SurveyItemView {
    public final EditText editText;

    SurveyEditTextListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.EDITTEXT);
        this.editText = new EditText(getContext());
        addView(this.editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static SurveyEditTextListItemView create(ViewGroup parent) {
        return new SurveyEditTextListItemView(parent);
    }

    @Override
    protected void onBind(SurveyItem item) {
        EditTextItem editTextItem = (EditTextItem) item;
        this.editText.setHint(editTextItem.hint);
        // A missing answer, or an answer with no text, shows as an empty field.
        String answer = editTextItem.answer != null && editTextItem.answer.text != null ? editTextItem.answer.text : "";
        // The field is rewritten only when its text differs, since setText moves the cursor and
        // notifies text watchers even when the text is the same.
        if (!answer.equals(getText())) {
            this.editText.setText(answer);
        }
    }

    /**
     * Replaces the field's single focus listener, so a later call drops the earlier one.
     */
    public void setItemOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.editText.setOnFocusChangeListener(listener);
    }

    public String getText() {
        return this.editText.getText().toString();
    }
}
