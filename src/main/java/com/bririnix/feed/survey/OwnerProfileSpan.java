/*
 * Clickable span over the owner's name in a brand poll title; a tap opens the same owner profile
 * as the header image.
 */
package com.bririnix.feed.survey;

import android.view.View;

import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.text.StyledClickableSpan;

final class OwnerProfileSpan extends StyledClickableSpan {
    final SurveyPresenter presenter;
    final SurveyData item;

    OwnerProfileSpan(SurveyPresenter presenter, SurveyData item) {
        // The span only receives taps when its TextView uses LinkMovementMethod, which the row
        // adapter sets.
        super(true, -1);
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SurveyPresenter.openOwnerProfile(this.presenter, this.item);
    }
}
