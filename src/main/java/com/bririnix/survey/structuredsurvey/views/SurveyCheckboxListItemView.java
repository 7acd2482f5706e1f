/*
 * Shows one checkbox answer of a survey question and keeps the item's isChecked in step with the
 * box. The row takes the taps, not the box. setChecked and toggle change the box, and once bind
 * has set an item they also write the same state to that CheckboxItem.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.bririnix.survey.structuredsurvey.model.CheckboxItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** A checkbox answer row; its ticked state is kept on its item. */
public class SurveyCheckboxListItemView extends SurveyItemView implements Checkable {
    private final CheckBox checkBox;

    SurveyCheckboxListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.CHECKBOX);
        this.checkBox = new CheckBox(getContext());
        // The box is neither clickable nor focusable, so touches pass to the row and the state
        // changes only through the Checkable methods.
        this.checkBox.setClickable(false);
        this.checkBox.setFocusable(false);
        addView(this.checkBox);
    }

    public static SurveyCheckboxListItemView create(ViewGroup parent) {
        return new SurveyCheckboxListItemView(parent);
    }

    @Override
    protected void onBind(SurveyItem item) {
        CheckboxItem checkboxItem = (CheckboxItem) item;
        this.checkBox.setText(checkboxItem.answer != null ? checkboxItem.answer.text : null);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
        // Before the first bind there is no item, so only the box changes.
        if (this.item != null) {
            ((CheckboxItem) this.item).isChecked = checked;
        }
    }

    @Override
    public boolean isChecked() {
        return this.checkBox.isChecked();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
