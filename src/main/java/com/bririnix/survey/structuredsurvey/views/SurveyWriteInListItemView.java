/*
 * Shows the written answer of a CHECKBOXWRITEIN or RADIOWRITEIN question as a check control beside
 * a text field. bind takes the field's hint from the answer's text and fills the field from the
 * item's written text. setChecked and toggle change the control and the WriteInItem's isChecked
 * together. Focus changes in the field reach whatever focusChangeListener holds at that moment.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;
import com.bririnix.survey.structuredsurvey.model.WriteInItem;

/**
 * The answer row that takes a written answer: a checkbox or a radio (after its ViewType) and a
 * text field. The field's focus changes go to focusChangeListener, set by the adapter.
 */
public class SurveyWriteInListItemView extends SurveyItemView implements Checkable {
    private final CompoundButton button;
    public final EditText editText;
    public View.OnFocusChangeListener focusChangeListener;

    SurveyWriteInListItemView(ViewGroup parent, ViewType viewType) {
        super(parent.getContext(), viewType);
        // RADIOWRITEIN gets a RadioButton, and any other type, CHECKBOXWRITEIN included, gets a
        // CheckBox.
        this.button = viewType == ViewType.RADIOWRITEIN ? new RadioButton(getContext()) : new CheckBox(getContext());
        this.button.setClickable(false);
        this.button.setFocusable(false);
        this.editText = new EditText(getContext());
        // The field's own listener is set once and forwards to focusChangeListener, so that
        // listener can be swapped between binds. While it is null, focus changes are dropped.
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        addView(this.button);
        // Width 0 with weight 1 makes the field fill whatever width is left beside the button.
        addView(this.editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public static SurveyWriteInListItemView create(ViewGroup parent, ViewType viewType) {
        return new SurveyWriteInListItemView(parent, viewType);
    }

    @Override
    protected void onBind(SurveyItem item) {
        WriteInItem writeIn = (WriteInItem) item;
        this.editText.setHint(writeIn.answer != null ? writeIn.answer.text : null);
        String text = writeIn.text != null ? writeIn.text : "";
        // Sets the text only when it differs, because setText moves the cursor and notifies text
        // watchers even when the text is equal.
        if (!text.equals(getText())) {
            this.editText.setText(text);
        }
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        this.button.setChecked(checked);
        if (this.item != null) {
            ((WriteInItem) this.item).isChecked = checked;
        }
    }

    @Override
    public boolean isChecked() {
        return this.button.isChecked();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
