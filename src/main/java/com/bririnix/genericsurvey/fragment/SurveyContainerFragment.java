/*
 * Fetches one survey when created, turns the items of all its pages into rows of a single list,
 * and reacts to what those rows report back. onCreate builds the adapter and the feed component
 * that drives its autoplay and row events, then schedules the fetch. The reply's items are
 * appended to that same adapter, which onViewCreated has already set as the list's adapter. An
 * answered question block with no block after it pops the screen off the back stack. A tapped
 * story preview pushes the story viewer.
 */
package com.bririnix.genericsurvey.fragment;

import android.os.Bundle;
import android.view.View;

import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.survey.FeedSurvey;
import com.bririnix.genericsurvey.api.SurveyFetcher;
import com.bririnix.genericsurvey.feedadapter.FeedSurveyAdapter;
import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyEntry;
import com.bririnix.genericsurvey.model.SurveyListResponse;
import com.bririnix.genericsurvey.model.SurveyType;
import com.bririnix.genericsurvey.view.OnPreviewClickListener;
import com.bririnix.genericsurvey.view.PreviewViewHolder;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.List;
import java.util.UUID;

/**
 * The generic survey screen: the survey of survey/get/ (the type and extra data token of
 * AdBakeOffFragment's arguments) as one list of its pages' items (posts, stories and question
 * lists) in a FeedSurveyAdapter. Its question rows report their answers here, and its story
 * previews open the story viewer.
 */
public class SurveyContainerFragment extends BaseListFragment implements SponsoredInfo, FeedSurvey, OnPreviewClickListener {
    private UserSession userSession;
    private FeedSurveyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession();
        // The fragment is passed in twice beside the session, so the adapter's rows can call back
        // into this class's survey and preview callbacks.
        this.adapter = new FeedSurveyAdapter(getContext(), this, this.userSession, this);
        // The component is built around the same adapter and session. Its autoplay controller and
        // row listener are handed back to the adapter, and it is registered so that it follows
        // this fragment's lifecycle.
        FeedComponent component = new FeedComponentFactory(getContext(), this, getFragmentManager(), this.adapter, this, this.userSession).createFeedComponent();
        this.adapter.setAutoplayController(component.autoplayController);
        this.adapter.setRowListener(component.rowListener);
        registerLifecycleListenerSet(component);
        Bundle arguments = getArguments();
        // Each argument falls back to null on its own. A missing type becomes BAKEOFF_FEED_ITEM's
        // server value below, while a missing extra data token is passed on as null.
        String type = arguments != null ? arguments.getString(AdBakeOffFragment.ARGUMENT_SURVEY_TYPE) : null;
        String extraData = arguments != null ? arguments.getString(AdBakeOffFragment.ARGUMENT_EXTRA_DATA) : null;
        ApiRequest<SurveyListResponse> request = SurveyFetcher.fetchSurvey(this.userSession,
                type != null ? type : SurveyType.BAKEOFF_FEED_ITEM.serverValue, extraData);
        // The callback has to be in place before schedule sends the request, or the reply would
        // reach no one.
        request.callback = new ApiCallback<SurveyListResponse>() {
            @Override
            public void onSuccess(SurveyListResponse response) {
                // Pages are appended in reply order, each with its items in order. For example,
                // pages of 3 and 2 items give 5 rows. Pages and items the parsers dropped never
                // reach this loop.
                for (SurveyEntry entry : response.entries) {
                    adapter.addItems(entry.answers);
                }
            }
        };
        schedule(request);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is attached before the base class runs its own view setup.
        setListAdapter(this.adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    /** A question list was answered: once the last one is, the survey is done and the screen closes. */
    @Override
    public void onSurveyResponse(Object data, Object state) {
        // Anything other than a block, or a block with a nextBlock, leaves the screen open. An
        // answer reported while the fragment is not resumed also leaves it open.
        if (data instanceof SurveyBlock && ((SurveyBlock) data).nextBlock == null && isResumed()) {
            getFragmentManager().popBackStack();
        }
    }

    /** Opens the tapped story in the story viewer, with the list's other stories after it. */
    @Override
    public void onPreviewClick(CachedReel reel, PreviewViewHolder holder, List<CachedReel> items) {
        // Without an activity there is nothing to push the viewer onto.
        if (getActivity() == null) {
            return;
        }
        // The tray holds the whole preview list, and the tapped reel's id marks where viewing
        // starts.
        ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(new ReelTrayArgs(items, reel.id, this.userSession));
        builder.source = com.bririnix.reels.model.FeedSource.FEED_ITEM_HEADER;
        // A fresh random id is used for each tap, so every opening of the viewer is its own
        // session.
        builder.viewerSessionId = UUID.randomUUID().toString();
        builder.userId = this.userSession.userId;
        BackStackRequest request = new BackStackRequest(getActivity());
        request.fragment = MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
        request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        request.commit(BackStackTransition.PUSH);
    }

    @Override
    public String getModuleName() {
        return "generic_survey";
    }

    @Override
    public boolean isOrganicEligible() {
        return false;
    }

    @Override
    public boolean isSponsoredEligible() {
        return true;
    }
}
