package com.bririnix.genericsurvey.fragment;

public final class GenericSurveyFragmentLifecycleUtil {
  /**
   * Clears listener, controller and view fields so they can be collected even if the fragment
   * object is kept. Later reads must allow null.
   */
  public static void cleanupReferences(GenericSurveyFragment genericSurveyFragment) {
    genericSurveyFragment.mEventListener = null;
    genericSurveyFragment.mFeedPairSectionController = null;
    genericSurveyFragment.mReelController = null;
    genericSurveyFragment.mContent = null;
    genericSurveyFragment.mLoadingView = null;
    genericSurveyFragment.mRetryStub = null;
    genericSurveyFragment.mRetryView = null;
  }
}
