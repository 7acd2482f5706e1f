// SHELL
package com.bririnix.genericsurvey.fragment;

/**
 * The generic survey screen (FeedSurveyAdapter's host): still to write. It must implement
 * com.bririnix.feed.survey.FeedSurvey (SurveyFeedAdapter's question rows) and
 * genericsurvey.view.OnPreviewClickListener (SurveyReelAdapter's story previews), and show a
 * FeedSurveyAdapter filled from survey/get/ (SurveyFetcher; each SurveyEntry's answers go to
 * addItems). FeedSurveyAdapter, QuestionAdapter and SponsoredFeedDelegate do not compile yet.
 */
public class SurveyContainerFragment {
}
