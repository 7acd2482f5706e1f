/*
 * Shows a blank gap whose height bind sets from the SpaceItem's extra space.
 */
package com.bririnix.survey.structuredsurvey.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.survey.structuredsurvey.model.SpaceItem;
import com.bririnix.survey.structuredsurvey.model.SurveyItem;
import com.bririnix.survey.structuredsurvey.model.ViewType;

/** The blank gap after a question: 16dp plus the item's extra space. */
public class SurveySpaceListItemView extends SurveyItemView {
    private final View space;

    SurveySpaceListItemView(ViewGroup parent) {
        super(parent.getContext(), ViewType.WHITESPACE);
        this.space = new View(getContext());
        // The gap starts at the plain 16dp until an item is bound.
        addView(this.space, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(16)));
    }

    public static SurveySpaceListItemView create(ViewGroup parent) {
        return new SurveySpaceListItemView(parent);
    }

    @Override
    protected void onBind(SurveyItem item) {
        // Reuses the layout params given in the constructor. For extraSpace 8 the height becomes
        // dp(24), which is 48 pixels at density 2. requestLayout is needed for the new height to
        // take effect.
        this.space.getLayoutParams().height = dp(16 + ((SpaceItem) item).extraSpace);
        this.space.requestLayout();
    }
}
