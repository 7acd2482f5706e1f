/*
 * Forwards taps on the skip button to the controller's SurveyActionListener as onSecondClick,
 * between two Logger calls where the second receives the id the first returned.
 */
package com.bririnix.genericsurvey.bakeoff;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Represents the secondary navigational button in the action bar (skip).
 */
final class SecondaryClickListener implements View.OnClickListener {
  final SurveyActionBarController controller;

  SecondaryClickListener(SurveyActionBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    int onClickTraceId =
        Logger.a(com.facebook.profilo.provider.a.a.b, 1,
            1325411599);
    SurveyActionBarController actionbarController = this.controller;
    actionbarController.listener.onSecondClick();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 705122076, onClickTraceId);
  }
}
