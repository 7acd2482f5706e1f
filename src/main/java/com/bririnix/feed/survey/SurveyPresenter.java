/*
 * Links a feed survey to its host list fragment: it logs an answer, marks the row as loading and
 * shows the follow-up action sheet, and it opens the survey owner's profile. Its context,
 * analytics session and fragment host are used by this package's click listeners and dialog opener
 * through its public fields.
 */
package com.bririnix.feed.survey;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import android.content.Context;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.rows.ResultsListProvider;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.genericsurvey.analytics.SurveyAnalytics;
import com.bririnix.feed.ui.visibility.SurveyLoadState;
import com.bririnix.feed.ui.visibility.ToolTipState;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class SurveyPresenter implements FeedSurvey {
    private final UserSession userSession;
    public final AnalyticsSession analyticsModule;
    public final Context context;
    public final BaseListFragment fragmentHost;
    /**
     * Passed to the action sheet; the constructor does not set it, so it stays null until
     * assigned.
     */
    public ResultsListProvider surveyCallbacks;

    public SurveyPresenter(Context context, UserSession userSession, BaseListFragment fragmentHost, AnalyticsSession analyticsModule) {
        this.context = context;
        this.userSession = userSession;
        this.fragmentHost = fragmentHost;
        this.analyticsModule = analyticsModule;
    }

    /**
     * Shows the ActionSheet on the host's list view; the overscroll helper is passed only when the
     * host is a refresh fragment, which the cast to OverscrollHelperProvider relies on, and null
     * otherwise.
     */
    final void presentSurvey(SurveyData data, ToolTipState tooltipState) {
        ActionSheet actionSheet = new ActionSheet(data, tooltipState);
        actionSheet.show(this.fragmentHost.getListView(),
                RefreshOverscrollHelper.isRefreshFragment(this.fragmentHost)
                        ? ((OverscrollHelperProvider) this.fragmentHost).getOverscrollHelper() : null,
                this.surveyCallbacks);
    }

    @Override
    public final void onSurveyResponse(Object data, Object state) {
        ToolTipState tooltipState = (ToolTipState) state;
        SurveyData surveyData = (SurveyData) data;
        // Setting LOADING first makes the next buildViewTypes pass render this survey as a single
        // placeholder row.
        tooltipState.mode = SurveyLoadState.LOADING;
        AnalyticsSession analyticsSession = this.analyticsModule;
        // Only the first question is reported: its id and answer key go into the event with the
        // survey's tracking token and the FEED_SURVEY item type.
        SurveyQuestion question = surveyData.questions.get(0);
        String eventName = SurveyAnalytics.buildEventName("survey_question_response");
        SponsoredInfo sponsoredInfo = (SponsoredInfo) analyticsSession;
        FeedEventBuilder feedEventBuilder = new FeedEventBuilder(eventName, sponsoredInfo);
        feedEventBuilder.trackingId = surveyData.trackingToken;
        feedEventBuilder.questionId = question.questionId;
        feedEventBuilder.answerKey = question.getAnswerKey();
        feedEventBuilder.itemType = FeedItemType.FEED_SURVEY.toString();
        // The event is logged at LOW priority before the action sheet is shown.
        FeedAnalytics.log(feedEventBuilder.build(), AnalyticsPriority.LOW);
        presentSurvey(surveyData, tooltipState);
    }

    public static void openOwnerProfile(final SurveyPresenter presenter, SurveyData data) {
        BackStackRequest backStackRequest = new BackStackRequest(presenter.fragmentHost.getFragmentManager());
        // The profile opened is the survey owner's, built for the current user session, and the
        // back stack entry is named survey_owner.
        backStackRequest.fragment = ProfileNavigation.getInstance().createProfileFragment(presenter.userSession, data.owner.userId);
        backStackRequest.backStackName = "survey_owner";
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
