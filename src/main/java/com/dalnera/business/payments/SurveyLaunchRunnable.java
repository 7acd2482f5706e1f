/*
 * Wraps a survey prompt in a Runnable; when run, it uses whichever activity is current at that
 * moment and reads the session from the stored activity at that time.
 */
package com.dalnera.business.payments;

import com.dalnera.common.appstate.activity.ActivityTracker;
import com.bririnix.survey.prompt.SurveyPrompter;

final class SurveyLaunchRunnable implements Runnable {
   final PaymentsWebViewActivity activity;

   SurveyLaunchRunnable(PaymentsWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      SurveyPrompter.maybeShowSurvey(ActivityTracker.getInstance().getCurrentActivity(), this.activity.session, "506096706245756");
   }
}
