/*
 * Click listener for the owner image in a brand poll header; a tap calls
 * SurveyPresenter.openOwnerProfile, which pushes the survey owner's profile fragment onto the
 * host's back stack.
 */
package com.bririnix.feed.survey;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.model.SurveyData;

final class OwnerProfileClickListener implements View.OnClickListener {
    final SurveyPresenter presenter;
    final SurveyData item;

    OwnerProfileClickListener(SurveyPresenter presenter, SurveyData item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1108939539);
        SurveyPresenter.openOwnerProfile(this.presenter, this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1955897298, traceCookie);
    }
}
