/*
 * Handles a click on a survey's dismiss control by hiding the owning MultipleChoiceHolder's
 * container and then passing the survey data and tooltip state to FeedSurvey.onDismiss.
 */
package com.bririnix.feed.survey;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.visibility.ToolTipState;

final class SurveyDismissListener implements View.OnClickListener {
	final MultipleChoiceHolder owner;
	final FeedSurvey listener;
	final SurveyData model;
	final ToolTipState callback;

	SurveyDismissListener(final MultipleChoiceHolder owner, final FeedSurvey listener, final SurveyData model, final ToolTipState callback) {
		this.owner = owner;
		this.listener = listener;
		this.model = model;
		this.callback = callback;
	}

	@Override
	public final void onClick(final View view) {
		int traceId = Logger.a(a.b, 1, -1440732857);
		// The container is hidden before the listener runs, and both steps sit between the
		// profiler start and end markers.
		this.owner.container.setVisibility(View.GONE);
		this.listener.onDismiss(this.model, this.callback);
		Logger.a(a.b, 2, -1780153897, traceId);
	}
}
