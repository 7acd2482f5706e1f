package com.bririnix.genericsurvey.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.genericsurvey.analytics.SurveyTimer;
import com.bririnix.genericsurvey.api.SurveyFetcher;
import com.bririnix.genericsurvey.bakeoff.ChoiceClickListener;
import com.bririnix.genericsurvey.bakeoff.ChoiceTouchListener;
import com.bririnix.genericsurvey.bakeoff.QuestionSectionHolder;
import com.bririnix.genericsurvey.bakeoff.SurveyActionBarController;
import com.bririnix.genericsurvey.bakeoff.SurveyActionListener;
import com.bririnix.genericsurvey.bakeoff.SurveyPageHolder;
import com.bririnix.genericsurvey.model.SurveyAnswer;
import com.bririnix.genericsurvey.model.SurveyListResponse;
import com.bririnix.genericsurvey.model.SurveyType;
import com.bririnix.genericsurvey.view.HintViews;
import com.bririnix.genericsurvey.view.OnPreviewClickListener;
import com.bririnix.genericsurvey.view.PreviewViewHolder;
import com.bririnix.genericsurvey.view.PreviewViews;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.TransitionListener;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.viewpager.BakeOffViewPager;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The ad bake-off survey: page after page, two ads (two feed posts in a pager, or two stories
 * shown as previews) and the question which is better, or skip. The choices open once the user
 * has looked at both ads of the page; each choice is logged with the time spent, and the last
 * page closes the screen. The survey comes from survey/get/ with the type of the arguments.
 */
public final class AdBakeOffFragment extends BaseFragment implements SponsoredInfo, OnPreviewClickListener, ActionBarConfigurer, SurveyActionListener {
    /** Argument: the survey type's server value. */
    public static final String ARGUMENT_SURVEY_TYPE = "AdBakeOffFragment.ARGUMENT_SURVEY_TYPE";
    /** Argument: the extra data token sent back with the fetch and each logged answer. */
    public static final String ARGUMENT_EXTRA_DATA = "AdBakeOffFragment.ARGUMENT_EXTRA_DATA";

    /** The survey's pages, each the pair of ads to compare; pages is the same list. */
    final List<List<SurveyAnswer>> items = new ArrayList<>();
    public final List<List<SurveyAnswer>> pages = this.items;
    /** The id of each page, logged with its answer; pageNames is the same list. */
    final List<String> surveyIds = new ArrayList<>();
    public final List<String> pageNames = this.surveyIds;
    /** How many pages the survey has in all. */
    int totalCount;
    /** The page answered; currentIndex follows it once the page change is shown. */
    public int pageIndex;
    int currentIndex;
    /** The fetched survey; survey is the one shown (set with the page). */
    SurveyListResponse response;
    public SurveyListResponse survey;
    public String extraData;
    /** The stories of the page the user has watched to the end. */
    final List<String> answers = new ArrayList<>();
    /** The ad pages of the pair the user has looked at. */
    public final Set<Integer> selectedChoices = new HashSet<>();
    public final SurveyTimer timer = new SurveyTimer();
    FragmentEventListener eventListener;
    BakeoffFeedPairSectionController feedPairSectionController;
    /** The story page; pageHolder is the same holder. */
    SurveyPageHolder reelController;
    public SurveyPageHolder pageHolder;
    /** The question and its choices; choiceSection is the same holder. */
    public QuestionSectionHolder questionSection;
    public QuestionSectionHolder choiceSection;
    ViewGroup content;
    View loadingView;
    View surveyView;
    ViewStub retryStub;
    ViewGroup retryView;
    private SurveyActionBarController actionBarController;

    @Override
    public final String getModuleName() {
        return "ad_bakeoff";
    }

    @Override
    public final boolean isOrganicEligible() {
        return false;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return true;
    }

    static UserSession getSession(AdBakeOffFragment fragment) {
        return UserSessionManager.instance.getSession();
    }

    /** Fetches the survey; the reply binds it, a failure shows the retry panel. */
    static void loadSurvey(AdBakeOffFragment fragment) {
        String type = fragment.getArguments() != null ? fragment.getArguments().getString(ARGUMENT_SURVEY_TYPE) : null;
        ApiRequest<SurveyListResponse> request = SurveyFetcher.fetchSurvey(getSession(fragment),
                type != null ? type : SurveyType.BAKEOFF_FEED_ITEM.serverValue, fragment.extraData);
        request.callback = new SurveyLoadCallback(fragment);
        fragment.schedule(request);
    }

    /** Shows the page answered last, with nothing of it looked at yet. */
    static void resetState(AdBakeOffFragment fragment) {
        fragment.currentIndex = fragment.pageIndex;
        fragment.survey = fragment.response;
        fragment.answers.clear();
        fragment.selectedChoices.clear();
    }

    public static AlphaAnimation createFadeAnimation(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /** Shows the fetched survey's first page, or leaves when it has none. */
    static void bindSurvey(AdBakeOffFragment fragment) {
        if (fragment.surveyView == null) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        if (fragment.items.isEmpty() || fragment.survey == null) {
            fragment.getFragmentManager().popBackStack();
            return;
        }
        fragment.surveyView.setVisibility(View.VISIBLE);
        List<SurveyAnswer> page = fragment.items.get(fragment.currentIndex);
        FixedTabBar tabBar = (FixedTabBar) fragment.surveyView.findViewById(R.id.bakeoff_tab_bar);
        if (SurveyType.BAKEOFF_FEED_ITEM.equals(fragment.survey.type)) {
            BakeoffFeedPairSectionController controller = fragment.feedPairSectionController;
            controller.items = page;
            controller.viewPager = (BakeOffViewPager) fragment.surveyView.findViewById(R.id.bakeoff_view_pager);
            controller.viewPager.setVisibility(View.VISIBLE);
            controller.viewPager.setAdapter(controller.pagerAdapter);
            controller.viewPager.addOnPageChangeListener(new TabPageChangeListener(controller));
            controller.tabBar = tabBar;
            tabBar.setTabs(new TabItemList(controller), controller);
            selectPage(fragment, 0, true, false);
        } else if (SurveyType.BAKEOFF_REEL.equals(fragment.survey.type)) {
            SurveyPageHolder holder = fragment.reelController;
            holder.tabBar = tabBar;
            tabBar.setTabs(new com.bririnix.genericsurvey.bakeoff.TabItemList(holder), holder);
            holder.skipView.setVisibility(View.VISIBLE);
            holder.setItems(page);
            holder.refresh();
        }
        updateView(fragment, true, true);
    }

    /** The user looked at an ad page of the pair; fromTabBar tells that its tab is selected already. */
    static void selectPage(AdBakeOffFragment fragment, int position, boolean changed, boolean fromTabBar) {
        fragment.selectedChoices.add(position);
        BakeoffFeedPairSectionController controller = fragment.feedPairSectionController;
        if (!fromTabBar && changed && controller != null && controller.tabBar != null) {
            controller.tabBar.selectTab(position);
        }
        updateView(fragment, false, false);
    }

    /** Whether the user has looked at both ads of the page shown. */
    static boolean isPageSeen(AdBakeOffFragment fragment) {
        if (fragment.survey == null || fragment.items.isEmpty()) {
            return false;
        }
        if (SurveyType.BAKEOFF_REEL.equals(fragment.survey.type)) {
            for (SurveyAnswer answer : fragment.items.get(fragment.currentIndex)) {
                if (!fragment.answers.contains(answer.reelId)) {
                    return false;
                }
            }
            return true;
        }
        return fragment.selectedChoices.contains(0) && fragment.selectedChoices.contains(1);
    }

    /**
     * Opens the choices once both ads were looked at; fadeIn brings a new page in, refreshTitle
     * shows its number in the action bar.
     */
    static void updateView(AdBakeOffFragment fragment, boolean fadeIn, boolean refreshTitle) {
        if (fragment.choiceSection == null || fragment.survey == null) {
            return;
        }
        fragment.choiceSection.setChoicesEnabled(isPageSeen(fragment));
        if (fadeIn) {
            AlphaAnimation show = createFadeAnimation(0.0f, 1.0f);
            if (SurveyType.BAKEOFF_REEL.equals(fragment.survey.type)) {
                fragment.pageHolder.skipView.startAnimation(show);
            } else {
                fragment.questionSection.questionView.startAnimation(show);
            }
        }
        if (refreshTitle && fragment.getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) fragment.getActivity()).getActionBarService().refresh();
        }
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        this.actionBarController.setupActionBar(actionBar);
        if (this.survey != null) {
            this.actionBarController.updateTitleAndButtons(actionBar, getString(R.string.bakeoff_title), false, true, false);
            this.actionBarController.setPageIndicator(this.currentIndex, 0, Math.max(this.totalCount, this.items.size()));
        }
    }

    /** Done: leaves the survey. */
    @Override
    public final void onFirstClick() {
        getFragmentManager().popBackStack();
    }

    /** Skip: as the skip choice. */
    @Override
    public final void onSecondClick() {
        if (this.choiceSection != null) {
            this.choiceSection.choiceViews.get(2).performClick();
        }
    }

    /** Opens the tapped story in the viewer; watching it to the end counts it as looked at. */
    @Override
    public final void onPreviewClick(final CachedReel reel, PreviewViewHolder holder, final List<CachedReel> reels) {
        if (getActivity() == null) {
            return;
        }
        final UserSession session = getSession(this);
        ReelViewerAnimator animator = ReelViewerAnimator.forActivity(getActivity(), session);
        animator.viewerCallback = this.eventListener;
        RectF rect = DisplayUtil.getViewRect(holder.image);
        RectF tappedRect = new RectF(rect.centerX(), rect.centerY(), rect.centerX(), rect.centerY());
        animator.revealFromPosition(reel, 0, null, tappedRect, new TransitionListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onRevealComplete(String reelId) {
                if (!isResumed()) {
                    return;
                }
                ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(new ReelTrayArgs(reels, reel.id, session));
                builder.source = FeedSource.FEED_ITEM_HEADER;
                builder.viewerSessionId = UUID.randomUUID().toString();
                builder.userId = session.userId;
                BackStackRequest request = new BackStackRequest(getActivity());
                request.fragment = MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
                request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
                request.commit(BackStackTransition.PUSH);
            }

            @Override
            public void onRevealCancelled() {
            }
        }, false, FeedSource.FEED_ITEM_HEADER);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extraData = getArguments() != null ? getArguments().getString(ARGUMENT_EXTRA_DATA) : null;
        this.eventListener = new FragmentEventListener(this);
        this.actionBarController = new SurveyActionBarController(this, getResources());
        this.feedPairSectionController = new BakeoffFeedPairSectionController(this, getChildFragmentManager(), getSession(this), getContext());
        this.reelController = new SurveyPageHolder(this, getContext(), getSession(this));
        this.pageHolder = this.reelController;
        registerLifecycleListener(this.timer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_bakeoff_fragment, container, false);
        this.content = (ViewGroup) view;
        this.loadingView = view.findViewById(R.id.bakeoff_loading);
        this.surveyView = view.findViewById(R.id.bakeoff_survey);
        this.retryStub = (ViewStub) view.findViewById(R.id.bakeoff_retry_stub);
        this.surveyView.setVisibility(View.GONE);
        // The story page: the hint and the two previews, faded as one between pages.
        ViewGroup reelPage = (ViewGroup) view.findViewById(R.id.bakeoff_reel_page);
        ViewGroup previews = (ViewGroup) view.findViewById(R.id.bakeoff_reel_previews);
        View hint = inflater.inflate(R.layout.reel_preview_hint_view, reelPage, false);
        hint.setTag(HintViews.createHolder(hint));
        reelPage.addView(hint, 0);
        this.reelController.questionView = hint;
        this.reelController.firstChoiceView = PreviewViews.inflate4(getContext(), previews);
        this.reelController.secondChoiceView = PreviewViews.inflate4(getContext(), previews);
        previews.addView(this.reelController.firstChoiceView);
        previews.addView(this.reelController.secondChoiceView);
        this.reelController.skipView = reelPage;
        // The question and its three choices: first ad, second ad, skip.
        this.questionSection = new QuestionSectionHolder(this, getContext());
        this.choiceSection = this.questionSection;
        this.questionSection.addSection(view.findViewById(R.id.bakeoff_question_container));
        this.questionSection.questionView.setText(R.string.bakeoff_question);
        int[] labels = {R.string.first_ad, R.string.second_ad, R.string.skip_text};
        for (int i = 0; i < this.questionSection.choiceViews.size(); i++) {
            TextView choice = this.questionSection.choiceViews.get(i);
            choice.setText(labels[i]);
            choice.setOnClickListener(new ChoiceClickListener(this.questionSection, i));
            choice.setOnTouchListener(new ChoiceTouchListener(this.questionSection, choice, i));
        }
        this.questionSection.setChoicesEnabled(false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.response != null) {
            bindSurvey(this);
        } else {
            loadSurvey(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BakeoffFeedPairSectionController controller = this.feedPairSectionController;
        if (controller != null) {
            BakeoffFeedPairSectionControllerLifecycleUtil.cleanupReferences(controller);
        }
        AdBakeOffFragmentLifecycleUtil.cleanupReferences(this);
    }
}
