/*
 * Handles a tap on the retry button by showing the loading and survey views, hiding the retry view
 * and requesting the survey again.
 */
package com.bririnix.genericsurvey.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;

public final class RetryClickListener implements View.OnClickListener {
    final AdBakeOffFragment fragment;

    public RetryClickListener(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // The id returned here pairs this start log entry with the end entry written after the
        // reload is requested.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1591739479);
        this.fragment.loadingView.setVisibility(View.VISIBLE);
        this.fragment.surveyView.setVisibility(View.VISIBLE);
        this.fragment.retryView.setVisibility(View.GONE);
        AdBakeOffFragment.loadSurvey(this.fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1881372063, entryId);
    }
}
