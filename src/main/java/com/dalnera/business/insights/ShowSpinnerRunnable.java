/*
 * Runnable that slides and fades the root view in with InsightsUtil.animateIn, then makes its
 * loading_spinner child visible.
 */
package com.dalnera.business.insights;

import android.view.View;

import com.bririnix.android.R;

public final class ShowSpinnerRunnable implements Runnable {

  final View rootView;

  public ShowSpinnerRunnable(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public final void run() {
    InsightsUtil.animateIn(rootView);
    View loadingSpinner = rootView.findViewById(R.id.loading_spinner);
    // Layouts without a loading_spinner view still get the animation.
    if (loadingSpinner != null) {
      loadingSpinner.setVisibility(View.VISIBLE);
    }
  }
}
