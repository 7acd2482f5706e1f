/*
 * Handles taps on selectable survey rows, choosing the path by the ViewType stored as the row's
 * tag. Plain checkbox and radio rows first hide the soft keyboard, then share the path of their
 * write-in variants. Checkbox rows toggle and keep a per-question count of checked boxes in the
 * adapter's checkCounts, reporting the question answered while that count is above zero. Radio
 * rows are checked, reported answered, and clear the row previously selected for the same
 * question, as recorded in viewsById.
 */
package com.bririnix.survey.structuredsurvey.adapter;

import android.view.View;
import android.view.WindowManager;
import android.widget.Checkable;

import com.facebook.profilo.logger.Logger;
import com.bririnix.survey.controller.SurveyAnswerListener;
import com.bririnix.survey.structuredsurvey.model.ViewType;
import com.bririnix.survey.structuredsurvey.views.SurveyItemView;
import com.dalnera.common.util.KeyboardUtil;

final class ItemClickListener implements View.OnClickListener {
    final SurveyAdapter adapter;

    ItemClickListener(SurveyAdapter surveyAdapter) {
        this.adapter = surveyAdapter;
    }

    @Override
    public final void onClick(View row) {
        // The id returned by this opening call is handed to the closing call after the switch, so
        // the pair brackets the whole handler.
        int traceEntryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1180460507);
        // The row's tag must be a ViewType; a row tagged with anything else fails this cast.
        ViewType viewType = (ViewType) row.getTag();
        switch (viewType) {
            case CHECKBOX:
                KeyboardUtil.hideKeyboard(row.getRootView());
                // 3 keeps the soft keyboard hidden
                this.adapter.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // falls through to toggle the row
            case CHECKBOXWRITEIN:
                SurveyAdapter surveyAdapter = this.adapter;
                boolean isChecked = true;
                Checkable checkableRow = (Checkable) row;
                checkableRow.toggle();
                SurveyItemView itemView = (SurveyItemView) row;
                if (itemView.item != null) {
                    String id = itemView.item.questionId;
                    if (checkableRow.isChecked()) {
                        // Example: checking two boxes of one question takes its count from no
                        // entry to 1 and then 2; unchecking one brings it to 1, still reported
                        // answered, and unchecking the other brings it to 0, reported unanswered.
                        surveyAdapter.checkCounts.put(id, Integer.valueOf(surveyAdapter.checkCounts.get(id) == null ? 1 : surveyAdapter.checkCounts.get(id).intValue() + 1));
                    } else {
                        // An uncheck with no entry yet stores 0 rather than -1.
                        surveyAdapter.checkCounts.put(id, Integer.valueOf(surveyAdapter.checkCounts.get(id) == null ? 0 : surveyAdapter.checkCounts.get(id).intValue() - 1));
                    }
                    SurveyAnswerListener answerListener = surveyAdapter.answerListener;
                    if (surveyAdapter.checkCounts.get(id).intValue() <= 0) {
                        isChecked = false;
                    }
                    answerListener.onAnswerChanged(id, isChecked);
                }
                break;
            case RADIO:
                KeyboardUtil.hideKeyboard(row.getRootView());
                this.adapter.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // falls through to select the row
            case RADIOWRITEIN:
                Checkable checkable = (Checkable) row;
                // setChecked(true) rather than toggle, so tapping an already selected radio row
                // keeps it selected.
                checkable.setChecked(true);
                SurveyItemView surveyItemView = (SurveyItemView) row;
                if (surveyItemView.item != null) {
                    String id2 = surveyItemView.item.questionId;
                    this.adapter.answerListener.onAnswerChanged(id2, true);
                    // viewsById holds the last selected row per question. That row, if it still shows
                    // this question, is unchecked unless both it and the new row are RADIOWRITEIN.
                    if (this.adapter.viewsById.containsKey(id2)) {
                        SurveyItemView previousRow = this.adapter.viewsById.get(id2);
                        if (previousRow != null && previousRow != checkable && id2.equals(previousRow.item.questionId)) {
                            if (previousRow.item.viewType != ((SurveyItemView) row).item.viewType || previousRow.item.viewType != ViewType.RADIOWRITEIN) {
                                ((Checkable) previousRow).setChecked(false);
                            }
                        }
                    }
                    // The tapped row becomes the one to clear on the next selection for this
                    // question.
                    this.adapter.viewsById.put(id2, surveyItemView);
                }
                break;
            // Other view types do nothing besides the two trace calls.
            default:
                break;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1135150644, traceEntryId);
    }
}
