/*
 * Draws a light grey line across the row, inset by the 16dp side padding the base row gives.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** A thin grey line between two rows. */
public class SurveyDividerListItemView extends SurveyItemView {
    SurveyDividerListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.DIVIDER);
        View line = new View(getContext());
        line.setBackgroundColor(Color.LTGRAY);
        // The height 1 is in pixels, not dp, so the line is one pixel thick at any screen density.
        addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public static SurveyDividerListItemView create(ViewGroup parent) {
        return new SurveyDividerListItemView(parent);
    }

    /**
     * The line looks the same for any item, so binding changes nothing.
     */
    @Override
    protected void onBind(SurveyItem item) {
    }
}
