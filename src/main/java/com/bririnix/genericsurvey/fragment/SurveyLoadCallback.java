/*
 * Receives the survey list result: a failure posts the retry screen to the UI thread, while a
 * success appends each entry's answers and id to the fragment, then resets and binds the survey.
 */
package com.bririnix.genericsurvey.fragment;

import com.bririnix.genericsurvey.model.SurveyEntry;
import com.bririnix.genericsurvey.model.SurveyListResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.api.base.ApiCallback;

import java.util.Iterator;

final class SurveyLoadCallback extends ApiCallback {
    final AdBakeOffFragment fragment;

    SurveyLoadCallback(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFailInBackground(ApiError error) {
        this.fragment.getActivity().runOnUiThread(new ShowRetryRunnable(this));
    }

    public final void onSuccess(Object result) {
        SurveyListResponse response = (SurveyListResponse) result;
        this.fragment.totalCount = response.totalCount;
        Iterator iterator = response.entries.iterator();

        while (iterator.hasNext()) {
            SurveyEntry entry = (SurveyEntry) iterator.next();
            // Answers and ids are appended together, so index i in items and surveyIds refers to
            // the same entry.
            this.fragment.items.add(entry.answers);
            this.fragment.surveyIds.add(entry.id);
        }

        // Set before the reset and bind so that later type checks, such as the animation
        // listener's, see the new response.
        this.fragment.response = response;
        AdBakeOffFragment.resetState(this.fragment);
        AdBakeOffFragment.bindSurvey(this.fragment);
    }
}
