package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.visibility.SurveyLoadState;
import com.bririnix.feed.ui.visibility.ToolTipState;

/**
 * An option of a feed survey row tapped: the survey is done, its row shows the thank-you with the
 * check mark and the feed drops the survey.
 */
final class SurveyDataOptionClickListener implements View.OnClickListener {
    final TombstoneRowBinder binder;
    final SurveyData survey;
    final int index;
    final ToolTipState state;
    final TombstoneViewHolder holder;

    SurveyDataOptionClickListener(TombstoneRowBinder binder, SurveyData survey, int index, ToolTipState state, TombstoneViewHolder holder) {
        this.binder = binder;
        this.survey = survey;
        this.index = index;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.state.mode = SurveyLoadState.DONE;
        this.holder.resetVisibility();
        TombstoneRowBinder.fadeInImage(this.holder);
        this.binder.callbacks.onItemDismissed(this.survey);
    }
}
