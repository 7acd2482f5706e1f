/*
 * Shows one radio answer of a survey question and keeps the item's isChecked in step with the
 * button. The row takes the taps. setChecked and toggle change the button, and once an item is
 * bound they also write the same state to that RadioItem.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Checkable;

import com.bririnix.survey.structuredsurvey.model.RadioItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** A radio answer row; whether it is the chosen one is kept on its item. */
public class SurveyRadioListItemView extends SurveyItemView implements Checkable {
    private final RadioButton radioButton;

    SurveyRadioListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.RADIO);
        this.radioButton = new RadioButton(getContext());
        // The button is neither clickable nor focusable, so touches pass to the row instead of
        // checking the button directly.
        this.radioButton.setClickable(false);
        this.radioButton.setFocusable(false);
        addView(this.radioButton);
    }

    public static SurveyRadioListItemView create(ViewGroup parent) {
        return new SurveyRadioListItemView(parent);
    }

    @Override
    protected void onBind(SurveyItem item) {
        RadioItem checkboxItem = (RadioItem) item;
        this.radioButton.setText(checkboxItem.answer != null ? checkboxItem.answer.text : null);
    }

    @Override
    public void setChecked(boolean checked) {
        this.radioButton.setChecked(checked);
        if (this.item != null) {
            ((RadioItem) this.item).isChecked = checked;
        }
    }

    @Override
    public boolean isChecked() {
        // Reads the button's state, not the item's.
        return this.radioButton.isChecked();
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the item's isChecked flips along with the button.
        setChecked(!isChecked());
    }
}
