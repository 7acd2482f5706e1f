/*
 * Nulls the fragment's listener, controller and view references so they can be collected; unlike
 * the bake-off utility it leaves surveyView set.
 */
package com.bririnix.genericsurvey.fragment;

public final class GenericSurveyFragmentLifecycleUtil {
  public static void cleanupReferences(AdBakeOffFragment genericSurveyFragment) {
    genericSurveyFragment.eventListener = null;
    genericSurveyFragment.feedPairSectionController = null;
    genericSurveyFragment.reelController = null;
    genericSurveyFragment.content = null;
    genericSurveyFragment.loadingView = null;
    genericSurveyFragment.retryStub = null;
    genericSurveyFragment.retryView = null;
  }
}
