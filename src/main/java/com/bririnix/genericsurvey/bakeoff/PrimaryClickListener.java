/*
 * Forwards taps on the done button to the controller's SurveyActionListener as onFirstClick,
 * between two Logger calls where the second receives the id the first returned.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Represents the primary navigational button in the action bar (done).
 */
final class PrimaryClickListener implements View.OnClickListener {
  final SurveyActionBarController controller;

  PrimaryClickListener(SurveyActionBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    int onClickTraceId =
        Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2089341711);
    SurveyActionBarController actionbarController = this.controller;
    actionbarController.listener.onFirstClick();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 60601505, onClickTraceId);
  }
}
