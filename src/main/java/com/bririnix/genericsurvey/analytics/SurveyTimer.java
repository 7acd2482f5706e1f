/*
 * Measures time spent on a screen in milliseconds: onResume stamps the start and onPause adds the
 * time since that stamp to elapsedTime, which keeps growing across resume and pause cycles.
 */
package com.bririnix.genericsurvey.analytics;

import com.dalnera.common.lifecycle.base.ViewModelBase;

public final class SurveyTimer extends ViewModelBase {
  /**
   * In milliseconds.
   */
  public long elapsedTime;

  /**
   * In milliseconds.
   */
  public long startTime;

  @Override
  public final void onResume() {
    startTime = System.currentTimeMillis();
  }

  @Override
  public final void onPause() {
    long now = System.currentTimeMillis();
    elapsedTime += (now - startTime);
  }
}
