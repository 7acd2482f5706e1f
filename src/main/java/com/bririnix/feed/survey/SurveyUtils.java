package com.bririnix.feed.survey;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.feed.tracking.ViewVisibilityUtil;

/**
 * View helpers of the feed's survey rows.
 */
final class SurveyUtils {
    private SurveyUtils() {
    }

    /** A question row (answer list, comment box, button row) with its MultipleChoiceHolder as tag. */
    static View createQuestionView(Context context, ViewGroup parent) {
        return ViewVisibilityUtil.createView(context, parent);
    }

    /** Shows the view, or hides it keeping its space so the row does not jump. */
    static void setVisible(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
