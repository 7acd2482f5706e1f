/*
 * Shows one button labelled from structuredsurvey_imageblock_button, and shows no data from its
 * item.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.ViewGroup;
import android.widget.Button;

import com.bririnix.android.R;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** The row with the button that adds an image to the answer (R.id.survey_imageblock_button). */
public class SurveyImageBlockListItemView extends SurveyItemView {
    SurveyImageBlockListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.IMAGEBLOCK);
        Button button = new Button(getContext());
        // The fixed id lets other code find this button within the row by id.
        button.setId(R.id.survey_imageblock_button);
        button.setText(R.string.structuredsurvey_imageblock_button);
        addView(button);
    }

    public static SurveyImageBlockListItemView create(ViewGroup parent) {
        return new SurveyImageBlockListItemView(parent);
    }

    /**
     * Every image block row looks the same, so binding leaves the button as it is.
     */
    @Override
    protected void onBind(SurveyItem item) {
    }
}
