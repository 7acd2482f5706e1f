package com.bririnix.genericsurvey.bakeoff;

/**
 * Used for receiving callbacks when user makes selections in the
 * action bar. The action bar class will decide what callbacks to send.
 */
public interface SurveyActionListener {

  /**
   * Sent when the done button is tapped.
   */
  void onFirstClick();

  /**
   * Sent when the skip button is tapped.
   */
  void onSecondClick();
}
