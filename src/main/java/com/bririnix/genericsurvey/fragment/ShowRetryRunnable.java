/*
 * Switches the fragment into its error state on the UI thread after a failed survey load, hiding
 * the loading and survey views and showing the retry view.
 */
package com.bririnix.genericsurvey.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;

final class ShowRetryRunnable implements Runnable {
    final SurveyLoadCallback callback;

    ShowRetryRunnable(SurveyLoadCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        this.callback.fragment.loadingView.setVisibility(View.GONE);
        this.callback.fragment.surveyView.setVisibility(View.GONE);
        // The stub is inflated and the retry listener attached only on the first failure; later
        // failures reuse the same view, since a view stub cannot be inflated twice.
        if (this.callback.fragment.retryView == null) {
            this.callback.fragment.retryView = (ViewGroup) this.callback.fragment.retryStub.inflate();
            this.callback.fragment.retryView.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this.callback.fragment));
        }

        this.callback.fragment.retryView.setVisibility(View.VISIBLE);
    }
}
